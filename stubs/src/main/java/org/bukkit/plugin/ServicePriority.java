// Stand-in for the Bukkit API's ServicePriority (the real server can't be had here).
package org.bukkit.plugin;

public enum ServicePriority {
    Normal
}
