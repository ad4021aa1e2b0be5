// Stand-in for the Bukkit API's AreaEffectCloud (the real server can't be had here).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface AreaEffectCloud extends Entity {
    ProjectileSource getSource();
}
