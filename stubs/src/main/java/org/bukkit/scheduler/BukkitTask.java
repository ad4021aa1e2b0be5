// Stand-in for the Bukkit API's BukkitTask (the real server can't be had here).
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
