// Stand-in for PlaceholderAPI's PlaceholderExpansion (the real plugin can't be had here).
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();

    public boolean persist() { return false; }

    public boolean register() { return PlaceholderAPI.register(this); }

    // As in PlaceholderAPI: an online player is handed to onPlaceholderRequest, anyone else as null.
    public String onRequest(OfflinePlayer player, String params) {
        return onPlaceholderRequest(player != null && player.isOnline() ? player.getPlayer() : null, params);
    }

    public String onPlaceholderRequest(Player player, String params) { return null; }
}
