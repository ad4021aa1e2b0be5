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
//   papi NAME text...              the text with PlaceholderAPI's %identifier_key% placeholders filled for the player
//   # ...                          a comment
// Players print what they see (chat, titles, action bars, menus); the console prints its log.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;

public final class ConsoleHost {
    private ConsoleHost() { }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        Plugins.installAll(server);
        server.loadPlugin();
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
            case "papi" -> PlaceholderAPI.setPlaceholders(server.getOfflinePlayer(w[1]), line.substring(line.indexOf(w[2], line.indexOf(w[1]) + w[1].length())));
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

    private static int i(String s) { return Integer.parseInt(s); }
    private static double d(String s) { return Double.parseDouble(s); }
}
