/*
 * Declares the custom-content operations: look up or test an item by id, and place or remove a
 * block. Each operation has a default that reports nothing loaded, no item and no success.
 */
package welsanex.compat;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public interface CustomContentApi {

    // No-op implementation handed out when no custom content plugin can be used.
    CustomContentApi DEFAULT = new DefaultCustomContentApi();

    default boolean isLoaded() {
        return false;
    }

    default ItemStack getCustomItem(String welsaNexId) {
        return null;
    }

    default boolean isCustomItem(ItemStack item, String welsaNexId) {
        return false;
    }

    default boolean placeCustomBlock(Block block, String welsaNexId) {
        return false;
    }

    default boolean removeCustomBlock(Block block, boolean dropItems) {
        return false;
    }

    /**
     * Always returns the shared DEFAULT instance, whose class overrides none of these defaults.
     */
    static CustomContentApi getInstance() {
        return DEFAULT;
    }
}
