// Console host standing in for the Velocity proxy: loads the proxy plugin and feeds it stdin lines.
package host;

import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HexFormat;

// Lines: "server NAME", "player NAME SERVER", "message SERVER PLAYER CHANNEL HEXBYTES" (a plugin message from that server).
public final class ProxyHost {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        PrintStream out = System.out;
        StandInProxy proxy = new StandInProxy(out);
        try {
            proxy.load(Class.forName(args.length > 0 ? args[0] : "org.bralevan.axoprotectionblock.velocity.AxoVelocityPlugin"));
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            out.println("[proxy] unable to load the plugin: " + cause);
        }
        proxy.fire(new ProxyInitializeEvent());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            try {
                switch (a[0]) {
                    case "", "#" -> { }
                    case "server" -> out.println("[proxy] server " + proxy.addServer(a[1]).getName() + " registered");
                    case "player" -> proxy.addPlayer(a[1], proxy.addServer(a[2]));
                    case "message" -> message(proxy, out, a[1], a[2], a[3], a.length > 4 ? a[4] : "");
                    default -> out.println("[proxy] unknown line: " + line);
                }
            } catch (RuntimeException e) {
                out.println("[proxy] bad line '" + line + "': " + e);
            }
        }
    }

    // Velocity raises PluginMessageEvent only for registered channels; any other message goes straight to the client.
    private static void message(StandInProxy proxy, PrintStream out, String server, String player, String channel, String hex) {
        StandInProxy.Server source = (StandInProxy.Server) proxy.getServer(server).orElseThrow(() -> new IllegalArgumentException("no server " + server));
        StandInProxy.ProxiedPlayer target = proxy.player(player).orElseThrow(() -> new IllegalArgumentException("no player " + player));
        ChannelIdentifier id = proxy.channel(channel).orElse(null);
        if (id == null) {
            out.println("[proxy] passed to " + target.getUsername() + "'s client (channel not registered)");
            return;
        }
        PluginMessageEvent event = proxy.fire(new PluginMessageEvent(source, target, id, HexFormat.of().parseHex(hex)));
        out.println("[proxy] message " + (event.getResult().isAllowed() ? "passed to " + target.getUsername() + "'s client" : "handled by the proxy"));
    }
}
