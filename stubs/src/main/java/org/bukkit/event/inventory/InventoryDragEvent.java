// Stand-in for the Bukkit API's InventoryDragEvent (the real server can't be had here): items spread over raw slots.
package org.bukkit.event.inventory;

import java.util.Collections;
import java.util.Map;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final Map<Integer, ItemStack> addedItems;

    public InventoryDragEvent(InventoryView what, HumanEntity who, ItemStack newCursor, ItemStack oldCursor, boolean right, Map<Integer, ItemStack> slots) {
        super(what, who);
        // The cursors and the right-click flag are dropped; Bukkit keeps them.
        this.addedItems = slots;
    }

    // The items put into each raw slot.
    public Map<Integer, ItemStack> getNewItems() { return Collections.unmodifiableMap(addedItems); }
}
