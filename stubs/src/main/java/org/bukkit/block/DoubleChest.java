// Stand-in for the Bukkit API's DoubleChest (the real server can't be had here).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
    private final Chest left;
    private final Chest right;
    private final Inventory inventory;

    public DoubleChest(Chest left, Chest right, Inventory inventory) {
        this.left = left;
        this.right = right;
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() { return inventory; }

    // Midpoint between the two halves, as Bukkit reports it.
    public Location getLocation() {
        Location a = left.getLocation(), b = right.getLocation();
        return new Location(a.getWorld(), (a.getX() + b.getX()) / 2 + 0.5, (a.getY() + b.getY()) / 2 + 0.5, (a.getZ() + b.getZ()) / 2 + 0.5);
    }
}
