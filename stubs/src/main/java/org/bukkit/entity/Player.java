// Stand-in for the Bukkit API's Player (Paper flavour; the real server can't be had here).
package org.bukkit.entity;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    @Override
    String getName();
    Locale locale();
    CompletableFuture<Boolean> teleportAsync(Location location);
    CompletableFuture<Boolean> teleportAsync(Location location, PlayerTeleportEvent.TeleportCause cause);
    void sendPluginMessage(Plugin source, String channel, byte[] message);
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
}
