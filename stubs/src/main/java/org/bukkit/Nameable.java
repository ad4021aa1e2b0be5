// Stand-in for the Bukkit API's Nameable (the real server can't be had here).
package org.bukkit;

public interface Nameable {
    String getCustomName();
    void setCustomName(String name);
}
