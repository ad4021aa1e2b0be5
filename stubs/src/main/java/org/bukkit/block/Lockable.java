// Stand-in for the Bukkit API's Lockable (the real server can't be had here).
package org.bukkit.block;

public interface Lockable {
    String getLock();
    void setLock(String key);
}
