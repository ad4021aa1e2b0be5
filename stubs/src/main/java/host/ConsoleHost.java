// Stand-in for a Bukkit server's console (the real server can't be had here): starts the plugin, then plays stdin lines.
//
// Lines (one action each; NAME is a player, coordinates are in the world "world"):
//   join NAME                      a player joins (at spawn)
//   quit NAME                      the player leaves
//   cmd NAME /label args...        the player runs a command (NAME "console" runs it as the console)
//   tab NAME /label args...        completions for a partly typed command
//   place NAME MATERIAL x y z      places a block (BlockPlaceEvent with the item in hand; undone if cancelled)
//   break NAME x y z               breaks a block (BlockBreakEvent)
//   click NAME x y z               right-clicks a block (PlayerInteractEvent; doors toggle, containers open)
//   move NAME x y z                walks there (PlayerMoveEvent; applied unless cancelled)
//   tp NAME x y z                  teleports there (PlayerTeleportEvent)
//   slot NAME N [left|right|shift] clicks raw slot N of the open menu (InventoryClickEvent)
//   close NAME                     the player closes the open menu (InventoryCloseEvent)
//   chat NAME text...              the player chats (AsyncPlayerChatEvent off the main thread), then one tick passes
//   tick N                         N server ticks pass (20 a second); scheduled tasks run
//   perm NAME node true|false      sets a permission
//   op NAME                        makes the player an operator
//   incoming NAME CHANNEL HEX      a plugin message reaches the server through the player's connection
//   papi NAME text...              the text with PlaceholderAPI's %identifier_key% placeholders filled for the player
//   money NAME [amount]            puts the amount into the player's account at the economy behind Vault; prints the balance
//   call OBJECT.METHOD args...     calls METHOD on what the plugin's OBJECT() returns (args: player names, numbers, words, ids (a player name gives theirs), enum constants); prints the result
//   # ...                          a comment
// Players print what they see (chat, titles, action bars, menus); the console prints its log.
// Started with a server name (as the proxy host starts it), plugin messages the server sends out are
// printed as the proxy host's line "message SERVER PLAYER CHANNEL HEX".
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Locale;
import java.util.UUID;
import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConsoleHost {
    private ConsoleHost() { }

    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        if (args.length > 0) server.getMessenger().setOutgoing((player, channel, message) ->
                System.out.println("message " + args[0] + " " + player.getName() + " " + channel + " " + HexFormat.of().formatHex(message)));
        Plugins.installAll(server);
        plugin = server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(server, line.split("\\s+"), line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            // Async tasks are awaited after every line; a Bukkit console does not wait for them
            // between commands.
            server.getScheduler().awaitAsync(5000);
        }
        server.shutdown();
    }

    private static void run(StandInServer server, String[] w, String line) {
        String result = switch (w[0].toLowerCase(Locale.ROOT)) {
            case "join" -> { server.join(w[1]); yield null; }
            case "quit" -> { server.quit(w[1]); yield null; }
            case "cmd" -> {
                String command = line.substring(line.indexOf(w[2], line.indexOf(w[1]) + w[1].length()));
                server.command(w[1].equalsIgnoreCase("console") ? null : w[1], command);
                yield null;
            }
            case "tab" -> String.join(" ", server.tabComplete(w[1], line.substring(line.indexOf(w[2], line.indexOf(w[1]) + w[1].length()))));
            case "place" -> done(server.place(w[1], Material.valueOf(w[2].toUpperCase(Locale.ROOT)), i(w[3]), i(w[4]), i(w[5])));
            case "break" -> done(server.breakBlock(w[1], i(w[2]), i(w[3]), i(w[4])));
            case "click" -> done(server.click(w[1], i(w[2]), i(w[3]), i(w[4])));
            case "move" -> done(server.move(w[1], d(w[2]), d(w[3]), d(w[4])));
            case "tp" -> done(server.teleport(w[1], d(w[2]), d(w[3]), d(w[4])));
            case "slot" -> done(server.clickSlot(w[1], i(w[2]), clickType(w.length > 3 ? w[3] : "left")));
            case "close" -> { server.close(w[1]); yield null; }
            case "chat" -> done(server.chat(w[1], line.substring(line.indexOf(w[2], line.indexOf(w[1]) + w[1].length()))));
            case "tick" -> { server.tick(i(w[1])); yield null; }
            case "perm" -> { server.player(w[1]).setPermission(w[2], Boolean.parseBoolean(w[3])); yield null; }
            case "op" -> { server.player(w[1]).setOp(true); yield null; }
            case "incoming" -> { server.getMessenger().dispatchIncomingMessage(server.player(w[1]), w[2], HexFormat.of().parseHex(w.length > 3 ? w[3] : "")); yield null; }
            case "papi" -> PlaceholderAPI.setPlaceholders(server.getOfflinePlayer(w[1]), line.substring(line.indexOf(w[2], line.indexOf(w[1]) + w[1].length())));
            case "money" -> money(server, w);
            case "call" -> call(server, w);
            default -> "unknown line: " + Arrays.toString(w);
        };
        if (result != null) System.out.println("  " + result);
    }

    private static String done(boolean went) { return went ? "done" : "cancelled"; }

    private static ClickType clickType(String word) {
        return switch (word.toLowerCase(Locale.ROOT)) {
            case "right" -> ClickType.RIGHT;
            case "shift" -> ClickType.SHIFT_LEFT;
            default -> ClickType.LEFT;
        };
    }

    // As an economy plugin's admin command: money into the player's account.
    private static String money(StandInServer server, String[] w) {
        Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
        OfflinePlayer player = server.getOfflinePlayer(w[1]);
        if (w.length > 2) economy.depositPlayer(player, d(w[2]));
        return w[1] + " has " + economy.getBalance(player);
    }

    // plugin.OBJECT().METHOD(args), each word read as its parameter's type.
    private static String call(StandInServer server, String[] w) {
        String[] path = w[1].split("\\.");
        try {
            Object target = plugin.getClass().getMethod(path[0]).invoke(plugin);
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(path[1]) || m.getParameterCount() != w.length - 2) continue;
                Object[] values = new Object[m.getParameterCount()];
                for (int k = 0; k < values.length; k++) values[k] = value(server, m.getParameterTypes()[k], w[k + 2]);
                Object result = m.invoke(target, values);
                return m.getReturnType() == void.class ? "done" : String.valueOf(result);
            }
            return "no method " + w[1] + " taking " + (w.length - 2) + " arguments";
        } catch (ReflectiveOperationException e) {
            return "! " + (e.getCause() != null ? e.getCause() : e);
        }
    }

    private static Object value(StandInServer server, Class<?> type, String word) {
        if (type == double.class || type == Double.class) return d(word);
        if (type == long.class || type == Long.class) return Long.parseLong(word);
        if (type == int.class || type == Integer.class) return i(word);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(word);
        if (type == String.class) return word;
        if (type == UUID.class) return server.getPlayerExact(word) != null ? server.getPlayerExact(word).getUniqueId() : UUID.fromString(word);
        if (type.isEnum()) return Arrays.stream(type.getEnumConstants()).filter(c -> ((Enum<?>) c).name().equalsIgnoreCase(word)).findFirst().orElseThrow();
        return word.equalsIgnoreCase("console") ? server.getConsoleSender() : server.player(word);
    }

    private static int i(String s) { return Integer.parseInt(s); }
    private static double d(String s) { return Double.parseDouble(s); }
}
