// Stand-in for the Bukkit API's PluginMessageListener (the real server can't be had here).
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

public interface PluginMessageListener {
    void onPluginMessageReceived(String channel, Player player, byte[] message);
}
