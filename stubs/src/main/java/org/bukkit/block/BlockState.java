// Stand-in for the Bukkit API's BlockState (the real server can't be had here).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface BlockState {
    Material getType();
    Location getLocation();
    boolean update(boolean force, boolean applyPhysics);
}
