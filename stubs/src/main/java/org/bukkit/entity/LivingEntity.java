// Stand-in for the Bukkit API's LivingEntity (the real server can't be had here).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
}
