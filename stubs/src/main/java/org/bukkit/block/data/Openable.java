// Stand-in for the Bukkit API's Openable (the real server can't be had here).
package org.bukkit.block.data;

public interface Openable extends BlockData {
    boolean isOpen();
    void setOpen(boolean open);
}
