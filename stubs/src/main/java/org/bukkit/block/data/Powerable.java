// Stand-in for the Bukkit API's Powerable (the real server can't be had here).
package org.bukkit.block.data;

public interface Powerable extends BlockData {
}
