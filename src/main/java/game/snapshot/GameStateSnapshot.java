package game.snapshot;

import java.util.List;
import java.util.Map;

/** A block's tile state: plain values, sign lines, inventory slots and banner patterns. */
public record GameStateSnapshot(
        String stateType,
        Map<String, String> values,
        List<String> lines,
        List<InventoryItemSnapshot> inventory,
        List<BannerPatternSnapshot> bannerPatterns) {

    /**
     * stateType is not checked. None of the four parts may be null, or this throws.
     */
    public boolean empty() {
        return values.isEmpty() && lines.isEmpty() && inventory.isEmpty() && bannerPatterns.isEmpty();
    }

    public record InventoryItemSnapshot(int slot, String item) {
    }

    public record BannerPatternSnapshot(String color, String pattern) {
    }
}
