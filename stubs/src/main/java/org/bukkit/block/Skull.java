// Stand-in for the Bukkit API's Skull (the real server can't be had here).
package org.bukkit.block;

import org.bukkit.OfflinePlayer;

public interface Skull extends BlockState {
    OfflinePlayer getOwningPlayer();
    void setOwningPlayer(OfflinePlayer player);
}
