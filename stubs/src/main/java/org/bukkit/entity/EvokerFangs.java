// Stand-in for the Bukkit API's EvokerFangs (the real server can't be had here).
package org.bukkit.entity;

public interface EvokerFangs extends Entity {
    LivingEntity getOwner();
}
