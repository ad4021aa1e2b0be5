// Stand-in for the Bukkit API's Inventory (the real server can't be had here).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    ItemStack[] getContents();
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    void clear();
    InventoryHolder getHolder();
}
