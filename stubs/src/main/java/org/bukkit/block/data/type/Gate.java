// Stand-in for the Bukkit API's Gate block data (the real server can't be had here).
package org.bukkit.block.data.type;

import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Powerable;

public interface Gate extends Openable, Powerable {
}
