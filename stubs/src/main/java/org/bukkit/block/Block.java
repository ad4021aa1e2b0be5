// Stand-in for the Bukkit API's Block (the real server can't be had here).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();
    void setType(Material type);
    void setType(Material type, boolean applyPhysics);
    int getX();
    int getY();
    int getZ();
    World getWorld();
    Location getLocation();
    BlockData getBlockData();
    void setBlockData(BlockData data);
    void setBlockData(BlockData data, boolean applyPhysics);
    BlockState getState();
    Block getRelative(BlockFace face);
    boolean isLiquid();
    boolean isPassable();
}
