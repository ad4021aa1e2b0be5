// Stand-in for the Bukkit API's AnimalTamer (the real server can't be had here).
package org.bukkit.entity;

public interface AnimalTamer {
}
