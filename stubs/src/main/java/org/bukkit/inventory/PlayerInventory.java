// Stand-in for the Bukkit API's PlayerInventory (the real server can't be had here).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    @Override
    HumanEntity getHolder();
}
