// Stand-in for the Bukkit API's Chest (the real server can't be had here).
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends Container {
    Inventory getBlockInventory();
}
