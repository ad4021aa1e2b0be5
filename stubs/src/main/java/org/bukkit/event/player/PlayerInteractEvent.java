// Stand-in for the Bukkit API's PlayerInteractEvent (the real server can't be had here).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final Action action;
    private final Block blockClicked;
    private boolean cancel;

    @Override public boolean isCancelled() { return cancel; }
    /**
     * A plain flag here; in Bukkit, cancelling denies both block and item use.
     */
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace) {
        super(who);
        this.action = action;
        // item and clickedFace are not stored, whereas Bukkit returns them from getItem and
        // getBlockFace.
        this.blockClicked = clickedBlock;
    }

    public Action getAction() { return action; }
    public Block getClickedBlock() { return blockClicked; }
}
