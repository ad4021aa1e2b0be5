// Console host standing in for the Velocity proxy: loads the proxy plugin and feeds it stdin lines.
package host;

import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Lines: "server NAME", "player NAME SERVER", "message SERVER PLAYER CHANNEL HEXBYTES" (a plugin message from that server).
// A network on this machine: "start NAME" runs a console host for server NAME (folder NAME/) whose plugin messages
// come here and which gets the proxy's joins, quits and messages; "on NAME LINE" hands it a console line; "wait MS".
public final class ProxyHost {
    private static final Map<StandInProxy.Server, Process> consoles = new ConcurrentHashMap<>();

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
        proxy.setBackends((server, line) -> {
            Process console = consoles.get(server);
            if (console != null) send(console, line);
        });
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            if (a[0].equals("wait")) {
                Thread.sleep(Long.parseLong(a[1]));
                continue;
            }
            try {
                synchronized (proxy) {
                    run(proxy, out, a, line);
                }
            } catch (RuntimeException e) {
                out.println("[proxy] bad line '" + line + "': " + e);
            }
        }
        for (Process console : consoles.values()) console.getOutputStream().close();
        for (Process console : consoles.values()) console.waitFor();
    }

    private static void run(StandInProxy proxy, PrintStream out, String[] a, String line) throws IOException {
        switch (a[0]) {
            case "", "#" -> { }
            case "server" -> out.println("[proxy] server " + proxy.addServer(a[1]).getName() + " registered");
            case "player" -> proxy.addPlayer(a[1], proxy.addServer(a[2]));
            case "message" -> message(proxy, out, a[1], a[2], a[3], a.length > 4 ? a[4] : "");
            case "start" -> start(proxy, out, a[1]);
            case "on" -> send(consoles.get(proxy.getServer(a[1]).orElseThrow()), line.trim().split("\\s+", 3)[2]);
            default -> out.println("[proxy] unknown line: " + line);
        }
    }

    // Runs the console host for NAME in a JVM of its own, with this class path; its "message" lines come to the proxy.
    private static void start(StandInProxy proxy, PrintStream out, String name) throws IOException {
        File folder = new File(name);
        folder.mkdirs();
        Process console = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"), "-cp",
                System.getProperty("java.class.path"), ConsoleHost.class.getName(), name).directory(folder).redirectErrorStream(true).start();
        consoles.put(proxy.addServer(name), console);
        Thread reader = new Thread(() -> console.inputReader().lines().forEach(l -> {
            synchronized (proxy) {
                out.println("[" + name + "] " + l);
                String[] m = l.split(" ");
                if (m[0].equals("message")) {
                    try {
                        message(proxy, out, m[1], m[2], m[3], m.length > 4 ? m[4] : "");
                    } catch (RuntimeException e) {
                        out.println("[proxy] bad message from " + name + ": " + e);
                    }
                }
            }
        }));
        reader.start();
    }

    private static void send(Process console, String line) {
        PrintStream in = new PrintStream(console.getOutputStream(), true);
        in.println(line);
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
        PluginMessageEvent event = proxy.fire(new PluginMessageEvent(new StandInProxy.Connection(source, target), target, id, HexFormat.of().parseHex(hex)));
        out.println("[proxy] message " + (event.getResult().isAllowed() ? "passed to " + target.getUsername() + "'s client" : "handled by the proxy"));
    }
}
