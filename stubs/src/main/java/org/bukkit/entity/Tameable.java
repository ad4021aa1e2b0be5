// Stand-in for the Bukkit API's Tameable (the real server can't be had here).
package org.bukkit.entity;

public interface Tameable extends LivingEntity {
    AnimalTamer getOwner();
    void setOwner(AnimalTamer owner);
}
