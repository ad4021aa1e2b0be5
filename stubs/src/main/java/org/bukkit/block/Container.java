// Stand-in for the Bukkit API's Container (the real server can't be had here).
package org.bukkit.block;

import org.bukkit.Nameable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Container extends BlockState, InventoryHolder, Lockable, Nameable {
    @Override
    Inventory getInventory();
}
