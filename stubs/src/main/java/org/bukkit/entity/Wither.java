// Stand-in for the Bukkit API's Wither (the real server can't be had here).
package org.bukkit.entity;

public interface Wither extends LivingEntity {
}
