// Stand-in for the Bukkit API's Sign (the real server can't be had here).
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);
    void setLine(int index, String line);
}
