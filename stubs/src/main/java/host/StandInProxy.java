// Stand-in for the Velocity proxy itself: servers, players, channels and event dispatch (the real proxy can't be had here).
package host;

import com.google.inject.Guice;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.ConnectionRequestBuilder;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.ChannelRegistrar;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.nio.charset.StandardCharsets;

public final class StandInProxy implements ProxyServer {
    private final PrintStream out;
    private final Set<ChannelIdentifier> channels = new LinkedHashSet<>();
    private final Map<String, Server> servers = new LinkedHashMap<>();
    private final Map<UUID, ProxiedPlayer> players = new LinkedHashMap<>();
    private final List<Object> listeners = new ArrayList<>();
    // Where the proxy's traffic to a backend goes, as that server's console-host lines (join, quit, incoming).
    private BiConsumer<Server, String> backends = (server, line) -> { };

    public StandInProxy(PrintStream out) { this.out = out; }

    public void setBackends(BiConsumer<Server, String> backends) { this.backends = backends; }

    // Creates the plugin as Velocity does: Guice injects this proxy (and a java.util.logging.Logger, built into Guice).
    public Object load(Class<?> pluginClass) {
        Object plugin = Guice.createInjector(binder -> binder.bind(ProxyServer.class).toInstance(this)).getInstance(pluginClass);
        Plugin info = pluginClass.getAnnotation(Plugin.class);
        out.println("[proxy] loaded plugin " + (info == null ? pluginClass.getName() : info.id() + " " + info.version()));
        listeners.add(plugin);
        return plugin;
    }

    // Calls every @Subscribe method of the loaded plugins that takes this event's type.
    public <E> E fire(E event) {
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run on the caller's thread, in plugin and reflection order, and the
                // order value of @Subscribe is ignored; Velocity sorts handlers by that PostOrder
                // and fires events asynchronously.
                if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterCount() != 1
                        || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    out.println("[proxy] error in " + method.getName() + ": " + (e.getCause() == null ? e : e.getCause()));
                }
            }
        }
        return event;
    }

    public Optional<ChannelIdentifier> channel(String id) {
        return channels.stream().filter(c -> c.getId().equals(id)).findFirst();
    }

    public Server addServer(String name) {
        return servers.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new Server(name));
    }

    // Offline-mode UUID, as a proxy without authentication gives.
    public ProxiedPlayer addPlayer(String name, Server server) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ProxiedPlayer player = players.computeIfAbsent(id, k -> new ProxiedPlayer(name));
        player.moveTo(server);
        out.println("[proxy] " + name + " (" + id + ") is on " + server.getName());
        return player;
    }

    public Optional<ProxiedPlayer> player(String name) {
        return players.values().stream().filter(p -> p.name.equalsIgnoreCase(name)).findFirst();
    }

    @Override
    public ChannelRegistrar getChannelRegistrar() {
        return ids -> {
            for (ChannelIdentifier id : ids) {
                if (channels.add(id)) out.println("[proxy] channel registered: " + id.getId());
            }
        };
    }

    @Override
    public Optional<RegisteredServer> getServer(String name) {
        return Optional.ofNullable(servers.get(name.toLowerCase(Locale.ROOT)));
    }

    @Override
    public Optional<Player> getPlayer(UUID uuid) {
        return Optional.ofNullable(players.get(uuid));
    }

    public final class Server implements RegisteredServer {
        private final String name;

        Server(String name) { this.name = name; }

        @Override
        public String getName() { return name; }

        // Like Velocity, a message reaches a backend only through a player connected to it.
        @Override
        public boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data) {
            Optional<ProxiedPlayer> via = players.values().stream().filter(p -> p.server == this).findFirst();
            out.println("[proxy] " + (via.isPresent() ? "sent to " : "not sent (no player) to ") + name + " on "
                    + identifier.getId() + ": " + HexFormat.of().formatHex(data));
            via.ifPresent(p -> backends.accept(this, "incoming " + p.name + " " + identifier.getId() + " " + HexFormat.of().formatHex(data)));
            return via.isPresent();
        }
    }

    // A player's connection to a backend, the source of that backend's plugin messages.
    public record Connection(Server server, ProxiedPlayer player) implements ServerConnection { }

    public final class ProxiedPlayer implements Player {
        private final String name;
        private Server server;

        ProxiedPlayer(String name) { this.name = name; }

        // Leaves the old backend and joins the new one.
        void moveTo(Server target) {
            if (server == target) return;
            if (server != null) backends.accept(server, "quit " + name);
            server = target;
            backends.accept(target, "join " + name);
        }

        public String getUsername() { return name; }

        @Override
        public ConnectionRequestBuilder createConnectionRequest(RegisteredServer target) {
            // Connecting moves the player at once and fires no events, unlike Velocity, which
            // fires ServerPreConnectEvent and others, and listeners there can refuse the
            // connection.
            return () -> {
                moveTo((Server) target);
                out.println("[proxy] connected " + name + " to " + target.getName());
            };
        }
    }
}
