// Stand-in for the Bukkit API's ProjectileSource (the real server can't be had here).
package org.bukkit.projectiles;

public interface ProjectileSource {
}
