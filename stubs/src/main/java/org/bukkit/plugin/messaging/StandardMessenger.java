// Stand-in for the Bukkit API's StandardMessenger (the real server can't be had here): channels per plugin, messages really delivered.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class StandardMessenger implements Messenger {
    // Where a message a player's connection carries out goes (the proxy's side).
    public interface Outgoing {
        void send(Player player, String channel, byte[] message);
    }

    private record Incoming(Plugin plugin, String channel, PluginMessageListener listener) { }

    private final Map<Plugin, Set<String>> outgoing = new HashMap<>();
    private final List<Incoming> incoming = new ArrayList<>();
    private volatile Outgoing sink = (player, channel, message) ->
            System.out.println("[plugin message " + player.getName() + "] " + channel + " (" + message.length + " bytes)");

    public void setOutgoing(Outgoing sink) { this.sink = sink; }

    @Override
    public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.computeIfAbsent(plugin, p -> new HashSet<>()).add(validate(channel));
    }

    @Override public synchronized void unregisterOutgoingPluginChannel(Plugin plugin) { outgoing.remove(plugin); }

    public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.getOrDefault(plugin, Set.of()).contains(channel);
    }

    @Override
    public synchronized void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // A repeated registration is kept and gets each message twice; Bukkit throws instead.
        incoming.add(new Incoming(plugin, validate(channel), listener));
    }

    @Override public synchronized void unregisterIncomingPluginChannel(Plugin plugin) { incoming.removeIf(i -> i.plugin == plugin); }

    // A message arriving for a player: each listener of that channel gets it.
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        List<Incoming> targets;
        synchronized (this) { targets = incoming.stream().filter(i -> i.channel.equals(channel)).toList(); }
        for (Incoming i : targets) {
            try {
                i.listener.onPluginMessageReceived(channel, source, message);
            } catch (Throwable t) {
                Bukkit.getLogger().log(Level.WARNING, "Could not pass incoming plugin message to " + i.plugin.getName(), t);
            }
        }
    }

    // What Player.sendPluginMessage does: the plugin must have registered the channel.
    public void sendOutgoing(Plugin source, Player player, String channel, byte[] message) {
        if (!source.isEnabled()) throw new IllegalArgumentException("Plugin must be enabled to send messages");
        if (!isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin " + source.getName() + " is not registered to send messages on " + channel);
        }
        sink.send(player, channel, message);
    }

    // Channels are namespaced ("namespace:name") as in Bukkit; "BungeeCord" is the one allowed legacy name.
    private static String validate(String channel) {
        // Reserved register and unregister channels pass here; Bukkit rejects them.
        if (channel == null || channel.length() > 64 || (!channel.contains(":") && !channel.equals("BungeeCord"))) {
            throw new IllegalArgumentException("Channel must contain : and be at most 64 chars: " + channel);
        }
        return channel;
    }
}
