/*
 * Declares protection checks whose defaults report inactive, find no item and answer false;
 * DEFAULT is built once when the interface initializes, and getInstance always returns that same
 * object.
 */
package guard.api;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public interface ProtectionHooks {
    ProtectionHooks DEFAULT = new DefaultProtectionHooks();

    default boolean isActive() {
        return false;
    }

    default ItemStack findItem(String id) {
        return null;
    }

    default boolean checkItem(ItemStack item, String id) {
        return false;
    }

    default boolean checkBlock(Block block, String id) {
        return false;
    }

    default boolean checkBlockState(Block block, boolean state) {
        return false;
    }

    static ProtectionHooks getInstance() {
        return DEFAULT;
    }
}
