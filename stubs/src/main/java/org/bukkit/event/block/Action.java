// Stand-in for the Bukkit API's block Action (the real server can't be had here).
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK, PHYSICAL
}
