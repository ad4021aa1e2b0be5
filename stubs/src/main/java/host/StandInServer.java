// Stand-in for the Bukkit server itself (the real server can't be had here): plugins, players, one world "world", and the actions a client would cause.
package host;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Container;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Openable;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.StandardMessenger;

public class StandInServer implements Server {
    private static final PlainTextComponentSerializer PLAIN = PlainTextComponentSerializer.plainText();

    // The console: what is sent to it goes to the log.
    private final class Console implements ConsoleCommandSender {
        @Override public void sendMessage(String message) { logger.info(message); }
        @Override public void sendMessage(Component message) { logger.info(PLAIN.serialize(message)); }
        @Override public String getName() { return "CONSOLE"; }
        @Override public boolean hasPermission(String permission) { return true; }
    }

    private final Logger logger = Logger.getAnonymousLogger();
    private final Thread mainThread = Thread.currentThread();
    private final File pluginsFolder;
    private final SimplePluginManager pluginManager = new SimplePluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final SimpleServicesManager servicesManager = new SimpleServicesManager();
    private final StandardMessenger messenger = new StandardMessenger();
    private final ConsoleCommandSender console = new Console();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<UUID, StandInPlayer> online = new LinkedHashMap<>();
    private final Map<UUID, String> known = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<UUID, ItemStack> cursors = new HashMap<>();

    // A server whose plugins keep their data under pluginsFolder/<name>/; it becomes Bukkit's server.
    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
            @Override
            public void publish(LogRecord r) {
                System.out.println("[" + time.format(new Date(r.getMillis())) + " " + r.getLevel() + "]: " + r.getMessage());
                if (r.getThrown() != null) r.getThrown().printStackTrace(System.out);
            }
            @Override public void flush() { System.out.flush(); }
            @Override public void close() { }
        });
        worlds.put("world", new StandInWorld("world"));
        Bukkit.setServer(this);
    }

    // ---- the plugin ----

    // Reads plugin.yml from the class path, creates its main class with its data folder, registers its commands and enables it.
    public JavaPlugin loadPlugin() {
        PluginDescriptionFile description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("No plugin.yml on the class path");
            description = new PluginDescriptionFile(in);
        } catch (java.io.IOException | InvalidDescriptionException e) {
            throw new IllegalStateException("Cannot read plugin.yml", e);
        }
        JavaPlugin plugin;
        try {
            plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot create main class " + description.getMain(), e);
        }
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        pluginManager.addPlugin(plugin);
        description.getCommands().forEach((name, values) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            if (values.get("usage") != null) command.setUsage(values.get("usage").toString());
            if (values.get("permission") != null) command.setPermission(values.get("permission").toString());
            List<String> aliases = new ArrayList<>();
            if (values.get("aliases") instanceof List<?> l) l.forEach(a -> aliases.add(a.toString()));
            else if (values.get("aliases") != null) aliases.add(values.get("aliases").toString());
            String prefix = description.getName().toLowerCase(Locale.ROOT) + ":";
            for (String label : concat(name, aliases)) {
                commands.put(label.toLowerCase(Locale.ROOT), command);
                commands.put(prefix + label.toLowerCase(Locale.ROOT), command);
            }
        });
        plugin.onLoad();
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    private static List<String> concat(String first, List<String> rest) {
        List<String> all = new ArrayList<>(List.of(first));
        all.addAll(rest);
        return all;
    }

    // Disables the plugin and forgets it and its commands.
    public void unloadPlugin(JavaPlugin plugin) {
        pluginManager.disablePlugin(plugin);
        commands.values().removeIf(c -> c.getPlugin() == plugin);
        pluginManager.removePlugin(plugin);
    }

    // Players leave, every plugin is disabled, the scheduler stops.
    public void shutdown() {
        for (StandInPlayer p : new ArrayList<>(online.values())) quit(p.getName());
        for (var plugin : pluginManager.getPlugins()) if (plugin instanceof JavaPlugin java) unloadPlugin(java);
        scheduler.shutdown();
    }

    // ---- what players do ----

    public StandInPlayer player(String name) {
        StandInPlayer p = (StandInPlayer) getPlayerExact(name);
        if (p == null) throw new IllegalArgumentException("No player online named " + name);
        return p;
    }

    // A player (offline-mode id from the name) joins at the world's spawn.
    public StandInPlayer join(String name) {
        if (getPlayerExact(name) != null) throw new IllegalArgumentException(name + " is already online");
        UUID id = offlineId(name);
        StandInPlayer player = new StandInPlayer(name, id, worlds.get("world").getSpawnLocation());
        // Whether the player has played before comes only from earlier joins to this object, while
        // the real server reads saved player data.
        player.setPlayedBefore(known.containsKey(id));
        online.put(id, player);
        known.put(id, name);
        PlayerJoinEvent event = new PlayerJoinEvent(player, Component.text(name + " joined the game"));
        // Only PlayerJoinEvent is fired; the real server fires AsyncPlayerPreLoginEvent and
        // PlayerLoginEvent first, and these can keep the player out.
        pluginManager.callEvent(event);
        if (event.joinMessage() != null) logger.info(PLAIN.serialize(event.joinMessage()));
        return player;
    }

    private static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void quit(String name) {
        StandInPlayer player = player(name);
        PlayerQuitEvent event = new PlayerQuitEvent(player, Component.text(name + " left the game"));
        pluginManager.callEvent(event);
        if (event.quitMessage() != null) logger.info(PLAIN.serialize(event.quitMessage()));
        player.closeInventory();
        online.remove(player.getUniqueId());
        cursors.remove(player.getUniqueId());
        player.setOnline(false);
    }

    // A command line as typed in chat (leading '/' optional).
    public boolean command(String name, String line) {
        CommandSender sender = name == null ? console : player(name);
        // No PlayerCommandPreprocessEvent or ServerCommandEvent is fired before dispatch, unlike
        // the server, so listeners to those never see these commands.
        return dispatchCommand(sender, line.startsWith("/") ? line.substring(1) : line);
    }

    // Completions for a partly typed command line.
    public List<String> tabComplete(String name, String line) {
        String[] parts = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase(Locale.ROOT));
        if (command == null) return List.of();
        // Completions come straight from the command, with no TabCompleteEvent fired, unlike the
        // server, where listeners can change them.
        return command.tabComplete(player(name), parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    // The item in the player's hand: the first hotbar slot, which a client holds until it scrolls.
    private static ItemStack hand(Player player) { return player.getInventory().getItem(0); }

    // Places a block of the material as the player; the item used is the hand item, else the first matching stack, else a fresh one.
    // Like the server, the block is set first and put back when the event is cancelled.
    public boolean place(String name, Material material, int x, int y, int z) {
        StandInPlayer player = player(name);
        Block block = player.getWorld().getBlockAt(x, y, z);
        ItemStack item = hand(player);
        if (item == null || item.getType() != material) {
            item = null;
            for (ItemStack stack : player.getInventory().getContents()) if (stack != null && stack.getType() == material) { item = stack; break; }
        }
        boolean owned = item != null;
        if (!owned) item = new ItemStack(material);
        BlockState replaced = block.getState();
        block.setType(material);
        // The block placed against is always the one below, whereas the server passes the block
        // the player clicked on.
        BlockPlaceEvent event = new BlockPlaceEvent(block, replaced, block.getRelative(BlockFace.DOWN), item, player, true);
        pluginManager.callEvent(event);
        if (event.isCancelled() || !event.canBuild()) {
            replaced.update(true, false);
            return false;
        }
        if (owned) item.setAmount(item.getAmount() - 1);
        if (owned && item.getAmount() <= 0) removeStack(player.getInventory(), item);
        return true;
    }

    private static void removeStack(Inventory inventory, ItemStack stack) {
        for (int i = 0; i < inventory.getSize(); i++) if (inventory.getItem(i) == stack) inventory.setItem(i, null);
    }

    public boolean breakBlock(String name, int x, int y, int z) {
        StandInPlayer player = player(name);
        Block block = player.getWorld().getBlockAt(x, y, z);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return false;
        // Only the block is removed: drops and experience, along with the event's setDropItems and
        // setExpToDrop, are ignored, while the server drops items and experience as the event
        // leaves them.
        block.setType(Material.AIR);
        return true;
    }

    // Right-clicks a block: unless cancelled, doors and gates toggle and containers open.
    public boolean click(String name, int x, int y, int z) {
        StandInPlayer player = player(name);
        Block block = player.getWorld().getBlockAt(x, y, z);
        // The clicked face is always UP here, whereas the server passes the face actually hit.
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand(player), block, BlockFace.UP);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return false;
        BlockData data = block.getBlockData();
        if (data instanceof Openable openable) {
            openable.setOpen(!openable.isOpen());
            block.setBlockData(openable);
        } else if (block.getState() instanceof Container container) {
            player.openInventory(container.getInventory());
        }
        return true;
    }

    // Walks to a place in the same world; applied (to the event's destination) unless cancelled.
    public boolean move(String name, double x, double y, double z) {
        StandInPlayer player = player(name);
        Location from = player.getLocation();
        Location to = new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch());
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return false;
        player.setLocation(event.getTo());
        return true;
    }

    // Teleports as a command would: PlayerTeleportEvent first.
    public boolean teleport(String name, double x, double y, double z) {
        StandInPlayer player = player(name);
        Location from = player.getLocation();
        Location to = new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch());
        return player.teleport(to, PlayerTeleportEvent.TeleportCause.COMMAND);
    }

    // Clicks a raw slot of the open view (top inventory first, then the player's own 36 slots).
    // Unless cancelled, the click moves items as the client would: pick up, place, swap, or shift-move.
    public boolean clickSlot(String name, int rawSlot, ClickType click) {
        StandInPlayer player = player(name);
        InventoryView view = player.getOpenInventory();
        Inventory top = view.getTopInventory();
        Inventory clicked = rawSlot < top.getSize() ? top : player.getInventory();
        // Raw slots past the top map straight to player inventory indexes, hotbar first; in a real
        // view they run through the main rows 9 to 35 and end with the hotbar 0 to 8.
        int slot = rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
        if (rawSlot < 0 || slot >= clicked.getSize()) throw new IllegalArgumentException("No slot " + rawSlot + " in the open view");
        ItemStack current = clicked.getItem(slot);
        ItemStack cursor = cursors.get(player.getUniqueId());
        InventoryAction action = actionOf(click, current, cursor);
        InventoryClickEvent event = new InventoryClickEvent(view, player, rawSlot, click, action);
        event.setCursor(cursor);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return false;
        switch (action) {
            case PICKUP_ALL -> { cursor = current; current = null; }
            case PICKUP_HALF -> {
                cursor = current.clone();
                cursor.setAmount((current.getAmount() + 1) / 2);
                current.setAmount(current.getAmount() - cursor.getAmount());
                if (current.getAmount() == 0) current = null;
            }
            case PLACE_ALL, PLACE_ONE -> {
                // Stacks are capped at 64 for every material, where the server uses the item's own
                // maximum stack size, such as 16 or 1 for some items.
                int room = current == null ? 64 : 64 - current.getAmount();
                int moved = Math.min(room, action == InventoryAction.PLACE_ONE ? 1 : cursor.getAmount());
                if (current == null) { current = cursor.clone(); current.setAmount(0); }
                current.setAmount(current.getAmount() + moved);
                cursor.setAmount(cursor.getAmount() - moved);
                if (cursor.getAmount() == 0) cursor = null;
            }
            case SWAP_WITH_CURSOR -> { ItemStack held = cursor; cursor = current; current = held; }
            case MOVE_TO_OTHER_INVENTORY -> {
                Inventory other = clicked == top ? player.getInventory() : top;
                Map<Integer, ItemStack> left = other.addItem(current);
                current = left.isEmpty() ? null : left.get(0);
            }
            default -> { }
        }
        clicked.setItem(slot, current);
        if (cursor == null) cursors.remove(player.getUniqueId()); else cursors.put(player.getUniqueId(), cursor);
        return true;
    }

    private static InventoryAction actionOf(ClickType click, ItemStack current, ItemStack cursor) {
        boolean hasCurrent = current != null && !current.getType().isAir();
        boolean hasCursor = cursor != null && !cursor.getType().isAir();
        if (click.isShiftClick()) return hasCurrent ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.NOTHING;
        if (!hasCursor) return hasCurrent ? (click.isRightClick() ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL) : InventoryAction.NOTHING;
        if (hasCurrent && !current.isSimilar(cursor)) return InventoryAction.SWAP_WITH_CURSOR;
        return click.isRightClick() ? InventoryAction.PLACE_ONE : InventoryAction.PLACE_ALL;
    }

    // The player closes the open menu (closeInventory fires InventoryCloseEvent, as the server's does).
    public void close(String name) {
        player(name).closeInventory();
    }

    // The player says a line: AsyncPlayerChatEvent off the main thread, then (unless cancelled) every
    // recipient sees it; one tick then passes, as the running server would, so work handed back runs.
    public boolean chat(String name, String message) {
        StandInPlayer player = player(name);
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, message, new LinkedHashSet<>(online.values()));
        Thread chat = new Thread(() -> pluginManager.callEvent(event), "Async Chat Thread");
        chat.start();
        try {
            chat.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!event.isCancelled()) {
            logger.info("<" + name + "> " + message);
            // The original line is logged and sent, so a message or format changed by a listener
            // is ignored, unlike the server, which sends the event's formatted message.
            for (Player p : event.getRecipients()) p.sendMessage("<" + name + "> " + message);
        }
        tick(1);
        return !event.isCancelled();
    }

    // Time passes: n server ticks (20 a second).
    public void tick(int n) {
        for (int i = 0; i < n; i++) scheduler.tick();
        scheduler.awaitAsync(5000);
    }

    // ---- Server ----

    @Override public String getMinecraftVersion() { return "1.21.4"; }
    @Override public Logger getLogger() { return logger; }
    @Override public boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }
    @Override public SimplePluginManager getPluginManager() { return pluginManager; }
    @Override public StandInScheduler getScheduler() { return scheduler; }
    @Override public SimpleServicesManager getServicesManager() { return servicesManager; }
    @Override public StandardMessenger getMessenger() { return messenger; }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }
    @Override public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(online.values()); }
    @Override public Player getPlayer(UUID id) { return online.get(id); }

    public Player getPlayerExact(String name) {
        for (StandInPlayer p : online.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayerExact(name);
        UUID id = offlineId(name);
        return p != null ? p : new StandInOfflinePlayer(name, id, known.containsKey(id));
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = getPlayer(id);
        return p != null ? p : new StandInOfflinePlayer(known.get(id), id, known.containsKey(id));
    }

    @Override public World getWorld(String name) { return worlds.get(name); }

    @Override public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    @Override public Inventory createInventory(InventoryHolder owner, int size, Component title) { return new StandInInventory(owner, size, title); }
    @Override public BlockData createBlockData(String data) { return StandInBlockData.parse(data); }
    @Override public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = commands.get(parts[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (CommandException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Command exception: /" + commandLine, e.getCause() != null ? e.getCause() : e);
        }
        return true;
    }
}
