// Stand-in for the Bukkit API's BlockData (the real server can't be had here).
package org.bukkit.block.data;

public interface BlockData extends Cloneable {
    String getAsString();
}
