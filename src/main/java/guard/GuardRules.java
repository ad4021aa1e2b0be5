package guard;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// Which players a settings or flag menu guards: set while the menu is open, released when it closes or they quit.
public final class GuardRules {
    private final Set<UUID> guarded = ConcurrentHashMap.newKeySet();

    public void guard(Player player) {
        guarded.add(player.getUniqueId());
    }

    public boolean isGuarded(Player player) {
        return guarded.contains(player.getUniqueId());
    }

    // Reaching for a real item (not an empty slot) while guarded closes the menu.
    public boolean shouldBlock(Player player, ItemStack item) {
        // Reads neither the guard set nor the player, so callers check isGuarded first. Null and
        // air both give false.
        return item != null && !item.getType().isAir();
    }

    public void release(Player player) {
        guarded.remove(player.getUniqueId());
    }
}
