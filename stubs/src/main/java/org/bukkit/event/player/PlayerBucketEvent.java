// Stand-in for the Bukkit API's PlayerBucketEvent (the real server can't be had here).
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public abstract class PlayerBucketEvent extends PlayerEvent implements Cancellable {
    private final Block block;
    private boolean cancel;

    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }

    public PlayerBucketEvent(Player who, Block block, Block blockClicked, BlockFace blockFace, Material bucket, ItemStack itemInHand) {
        super(who);
        // The other arguments are dropped; Bukkit keeps them and has getters for them.
        this.block = block;
    }

    // The block the liquid goes into (empty) or comes from (fill).
    public final Block getBlock() { return block; }
}
