// Stand-in for the Bukkit API's PlayerTeleportEvent (the real server can't be had here).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerTeleportEvent extends PlayerMoveEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }

    public enum TeleportCause { COMMAND, PLUGIN }

    public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
        // The cause is dropped; Bukkit keeps it for getCause.
        super(player, from, to);
    }
}
