// Stand-in for the Bukkit/Paper API's InventoryView (the real server can't be had here).
package org.bukkit.inventory;

public interface InventoryView {
    Inventory getTopInventory();
}
