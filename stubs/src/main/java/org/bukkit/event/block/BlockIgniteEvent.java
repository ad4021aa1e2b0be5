// Stand-in for the Bukkit API's BlockIgniteEvent (the real server can't be had here).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockIgniteEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final IgniteCause cause;
    private final Entity ignitingEntity;
    private boolean cancel;

    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }

    /**
     * Bukkit's IgniteCause has more constants, such as EXPLOSION and ARROW, than these five.
     */
    public enum IgniteCause { LAVA, FLINT_AND_STEEL, SPREAD, LIGHTNING, FIREBALL }

    public BlockIgniteEvent(Block theBlock, IgniteCause cause, Entity ignitingEntity, Block ignitingBlock) {
        super(theBlock);
        this.cause = cause;
        // ignitingBlock is not stored, unlike Bukkit, which returns it from getIgnitingBlock.
        this.ignitingEntity = ignitingEntity;
    }

    public IgniteCause getCause() { return cause; }
    public Entity getIgnitingEntity() { return ignitingEntity; }

    // The igniting entity when it is a player, else null.
    public Player getPlayer() { return ignitingEntity instanceof Player p ? p : null; }
}
