// Stand-in for the Bukkit API's Ghast (the real server can't be had here).
package org.bukkit.entity;

public interface Ghast extends LivingEntity {
}
