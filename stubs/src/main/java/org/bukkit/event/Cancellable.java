// Stand-in for the Bukkit API's Cancellable (the real server can't be had here).
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
