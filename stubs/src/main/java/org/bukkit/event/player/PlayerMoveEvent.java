// Stand-in for the Bukkit (Paper) API's PlayerMoveEvent (the real server can't be had here).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    /**
     * Fixed here; Bukkit's event also has setFrom.
     */
    private final Location from;
    private Location to;
    private boolean cancel;

    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() { return from; }
    public Location getTo() { return to; }
    /**
     * Stores any value, null included, whereas Bukkit's setTo rejects a null location or one
     * without a world.
     */
    public void setTo(Location to) { this.to = to; }

    // Paper: whether the move crosses into another block (or world).
    public boolean hasChangedBlock() {
        return from.getWorld() != to.getWorld() || from.getBlockX() != to.getBlockX()
                || from.getBlockY() != to.getBlockY() || from.getBlockZ() != to.getBlockZ();
    }
}
