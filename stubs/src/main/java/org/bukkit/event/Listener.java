// Stand-in for the Bukkit API's Listener (the real server can't be had here).
package org.bukkit.event;

public interface Listener {
}
