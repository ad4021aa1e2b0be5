// Stand-in for the Bukkit API's TNTPrimed (the real server can't be had here).
package org.bukkit.entity;

public interface TNTPrimed extends Entity {
    Entity getSource();
}
