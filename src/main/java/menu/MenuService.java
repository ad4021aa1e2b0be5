/*
 * Backs the settings and creator-flag menus. findConfig lazily loads a player's ConfigData from
 * settings/UUID.json into a cache. createInventory records the player's current menu holder and
 * guards the player, and onClose releases the guard and writes the data back when that same menu
 * closes. Number, text and list prompts go through MenuContext: the answer is parsed and applied,
 * then the reopen callback runs. Cached data is written on close, by forgetPlayer and by saveAll,
 * and only forgetPlayer drops it from the cache.
 */
package menu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import commands.chat.ChatCommandHandler;
import config.ConfigData;
import guard.GuardRules;
import gui3.MenuHolder;
import service.MenuContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.logging.Logger;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * What the settings and creator-flag menus call: each player's ConfigData (kept as JSON under the
 * data folder's settings/), their inventories and items, and the chat prompts. A player is guarded
 * from the menu's inventory being made until it closes.
 */
public final class MenuService implements Listener {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final ChatCommandHandler messenger;
    private final MenuContext context;
    private final GuardRules rules;
    private final File folder;
    private final Logger logger;
    /**
     * Per-player data cache. A failed load is not stored, because computeIfAbsent records nothing
     * for a null result, so the next findConfig tries the read again.
     */
    private final Map<UUID, ConfigData> players = new ConcurrentHashMap<>();
    /**
     * Holds the holder of each player's newest menu. onClose compares against it, so closing an
     * older or unrelated inventory releases nothing.
     */
    private final Map<UUID, MenuHolder> openMenus = new ConcurrentHashMap<>();

    public MenuService(AxoProtectionBlock plugin, MenuContext context, GuardRules rules) {
        this.messenger = plugin.messenger();
        this.context = context;
        this.rules = rules;
        // Each player's file is the UUID plus .json inside this subfolder.
        this.folder = new File(plugin.getDataFolder(), "settings");
        this.logger = plugin.getLogger();
    }

    /** The player's data, read from the data folder the first time; null when their file can't be read. */
    public ConfigData findConfig(Player player) {
        // Loading runs inside computeIfAbsent, so simultaneous calls for one player share a single
        // load. The file is read on the calling thread.
        return players.computeIfAbsent(player.getUniqueId(), id -> load(player));
    }

    public void onMissingConfig(Player player) {
        messenger.sendSimple(player, "settings-unreadable");
    }

    public ChatCommandHandler getMessenger() {
        return messenger;
    }

    public String formatBoolean(Player player, boolean value) {
        return messenger.translate(player, value ? "settings-on" : "settings-off");
    }

    /** A menu of the given size whose holder routes clicks; its title is the title key's text with placeholders. */
    public Inventory createInventory(Player player, String name, String titleKey, Map<String, String> placeholders, int size) {
        MenuHolder holder = new MenuHolder(name);
        // The title key is translated first and then filled, so its text may contain placeholders
        // from the map, such as <owner>.
        Inventory inventory = Bukkit.createInventory(holder, size, messenger.format(player, messenger.translate(player, titleKey), placeholders));
        holder.setInventory(inventory);
        // Putting the holder here replaces any earlier one, so only the newest menu's close ends
        // the guard.
        openMenus.put(player.getUniqueId(), holder);
        rules.guard(player);
        return inventory;
    }

    public ItemStack createItem(Player player, Material material, String nameKey, List<String> loreKeys, Map<String, String> placeholders) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(messenger.format(player, messenger.translate(player, nameKey), placeholders));
        // Each lore key becomes one lore line, in list order. An empty list gives no lore lines.
        meta.lore(loreKeys.stream().map(key -> messenger.format(player, messenger.translate(player, key), placeholders)).toList());
        item.setItemMeta(meta);
        return item;
    }

    public void promptInteger(Player player, Consumer<Integer> onValue, Runnable after) {
        // Parsing runs inside promptNumber's try. Non-numeric input sends settings-not-a-number
        // and skips onValue, but after still runs.
        promptNumber(player, text -> onValue.accept(Integer.parseInt(text)), after);
    }

    public void promptDouble(Player player, Consumer<Double> onValue, Runnable after) {
        promptNumber(player, text -> onValue.accept(Double.parseDouble(text)), after);
    }

    public void promptText(Player player, Consumer<String> onValue, Runnable after) {
        prompt(player, "settings-prompt-text", onValue, after);
    }

    /** The next chat line, split at commas, replaces the list. */
    public void editList(Player player, Consumer<List<String>> onValue, Runnable after) {
        // For example, " a, ,b " gives [a, b]: entries are trimmed and blank ones dropped, so an
        // answer of only commas clears the list.
        prompt(player, "settings-prompt-list", text -> onValue.accept(Arrays.stream(text.split(","))
                .map(String::trim).filter(entry -> !entry.isEmpty()).toList()), after);
    }

    private void promptNumber(Player player, Consumer<String> parse, Runnable after) {
        prompt(player, "settings-prompt-number", text -> {
            try {
                parse.accept(text.trim());
            } catch (NumberFormatException e) {
                messenger.sendSimple(player, "settings-not-a-number");
            }
        }, after);
    }

    /** Closes the menu and hands the player's next chat line to onAnswer, then runs after (which reopens the menu). */
    private void prompt(Player player, String key, Consumer<String> onAnswer, Runnable after) {
        // The prompt text gets no placeholders. onAnswer always runs before after, so the value is
        // applied before the menu reopens.
        context.prompt(player, key, Map.of(), text -> {
            onAnswer.accept(text);
            after.run();
        });
    }

    public void closeMenu(Player player) {
        // Closing fires onClose, which releases the guard and saves only if this is the player's
        // current menu.
        player.closeInventory();
    }

    /** The menu last made for the player closed: the guard ends and their data is saved. */
    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // The two-argument remove matches only when the closing inventory's holder is the stored
        // one, so the close of a replaced menu keeps the guard.
        if (event.getPlayer() instanceof Player player && openMenus.remove(player.getUniqueId(), event.getInventory().getHolder())) {
            rules.release(player);
            // Writes only data already in the cache.
            save(player.getUniqueId());
        }
    }

    public void forgetPlayer(Player player) {
        // The save comes before the cache entry is dropped, because save reads from the cache.
        openMenus.remove(player.getUniqueId());
        save(player.getUniqueId());
        players.remove(player.getUniqueId());
    }

    public void saveAll() {
        // Writes every cached player's file. onDisable calls this before the plugin stops.
        players.keySet().forEach(this::save);
    }

    private ConfigData load(Player player) {
        File file = new File(folder, player.getUniqueId() + ".json");
        try {
            // A missing file starts from a fresh ConfigData. name is overwritten from the live
            // player on each load.
            ConfigData data = file.exists() ? GSON.fromJson(Files.readString(file.toPath()), ConfigData.class) : new ConfigData();
            data.name = player.getName();
            return data;
        } catch (IOException | JsonParseException e) {
            // Returning null leaves the player out of the cache; see the players field.
            logger.warning("Could not read " + file + ": " + e.getMessage());
            return null;
        }
    }

    private void save(UUID id) {
        ConfigData data = players.get(id);
        // Nothing cached means nothing to save, so a file that could not be read is never
        // overwritten with fresh data.
        if (data == null) return;
        try {
            Files.createDirectories(folder.toPath());
            // The whole file is replaced with the current data.
            Files.writeString(new File(folder, id + ".json").toPath(), GSON.toJson(data));
        } catch (IOException e) {
            logger.warning("Could not save the settings of " + id + ": " + e.getMessage());
        }
    }
}
