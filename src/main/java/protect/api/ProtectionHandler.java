package protect.api;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * Hooks for external protection mechanisms. The default implementations allow nothing and provide no item.
 */
public interface ProtectionHandler {
    /**
     * Shared instance that getDefault returns. This type overrides no default here, so it denies
     * every check and hands out no items.
     */
    ProtectionHandler instance = new NoOpProtectionHooks();

    /**
     * @return whether the hooks allow anything; false by default
     */
    default boolean isAllowed() {
        return false;
    }

    /**
     * @param player player the item is meant for
     * @return an item for the player, or null by default
     */
    default ItemStack getItemFor(String player) {
        return null;
    }

    /**
     * @param item item to check
     * @param player player that wants to use the item
     * @return whether the player may use the item; false by default
     */
    default boolean canUseItem(ItemStack item, String player) {
        return false;
    }

    /**
     * @param block block to check
     * @param breaker player breaking the block
     * @return whether the block may be broken; false by default
     */
    default boolean canBreak(Block block, String breaker) {
        return false;
    }

    /**
     * @param block block interacted with
     * @return whether the block may be interacted with; false by default
     */
    default boolean canInteract(Block block, boolean right) {
        // The right flag is ignored by the default, so any interaction returns false.
        return false;
    }

    /**
     * @return the shared default instance
     */
    static ProtectionHandler getDefault() {
        // Always the same object, so callers may compare it by identity.
        return instance;
    }
}
