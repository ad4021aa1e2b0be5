// Stand-in for the Bukkit API's InventoryInteractEvent (the real server can't be had here).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    /**
     * This is a plain flag; Bukkit derives cancellation from an Event.Result.
     */
    private boolean cancel;

    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }

    private final HumanEntity who;

    // The stand-in's views don't name their player, so the clicker comes with the event.
    public InventoryInteractEvent(InventoryView transaction, HumanEntity who) {
        super(transaction);
        this.who = who;
    }

    public final HumanEntity getWhoClicked() { return who; }
}
