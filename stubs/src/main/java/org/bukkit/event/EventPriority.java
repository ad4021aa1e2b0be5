// Stand-in for the Bukkit API's EventPriority (the real server can't be had here); handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
    /**
     * No LOW, which Bukkit runs between LOWEST and NORMAL.
     */
    LOWEST, NORMAL, HIGH, HIGHEST, MONITOR
}
