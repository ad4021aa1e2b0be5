// Stand-in for the Bukkit API's TileState (the real server can't be had here).
package org.bukkit.block;

public interface TileState extends BlockState {
}
