// Stand-in for the Bukkit API's InventoryCloseEvent (the real server can't be had here).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {
    private static final HandlerList handlers = new HandlerList();
    private final HumanEntity player;

    // The stand-in's views don't name their player, so the player comes with the event.
    public InventoryCloseEvent(InventoryView transaction, HumanEntity player) {
        super(transaction);
        this.player = player;
    }

    public final HumanEntity getPlayer() { return player; }

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
