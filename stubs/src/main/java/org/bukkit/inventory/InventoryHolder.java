// Stand-in for the Bukkit API's InventoryHolder (the real server can't be had here).
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
