/*
 * Carries a player, a list of regions and a reason text to Bukkit listeners, which may read them
 * and cancel the event; the code that fires it reads isCancelled afterwards.
 */
package app.event;

import app.model.ClaimData;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired when a player's entry into regions is denied; cancelling it hides the region outlines. */
public final class PlayerPayloadEvent extends Event implements Cancellable {

    /**
     * Bukkit looks listeners up through the static getHandlerList, so it and getHandlers must
     * return this one shared list.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final List<ClaimData> regions;
    private final String reason;
    private boolean cancelled;

    public PlayerPayloadEvent(Player player, List<ClaimData> regions, String reason) {
        this.player = player;
        // Stored as passed, without a copy, so the list getRegions returns is the caller's own.
        this.regions = regions;
        this.reason = reason;
    }

    public Player getPlayer() {
        return player;
    }

    public List<ClaimData> getRegions() {
        return regions;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
