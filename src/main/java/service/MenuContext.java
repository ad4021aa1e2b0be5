package service;

import access.AccessLevel;
import app.event2.PlayerSessionEvent;
import app.event3.CustomPlayerEvent;
import app.model.ClaimData;
import flag.FlagType;
import membership.MembershipAction;
import app.position.LocationSnapshot;
import chat2.MessageFormatter;
import commands.chat.ChatCommandHandler;
import effects.OutlineRenderer;
import flags.RegionFlag;
import gui.menu.MainMenu;
import gui3.MenuHolder;
import menu2.ActionMenu;
import menu3.ButtonMenu;
import menu4.PagedMenu;
import menu5.ShortcutMenu;
import menu7.PagedShopMenu;
import permissions.PermissionChecks;
import region.Region;
import storage.RegionManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * What the menu screens call: regions and access checks, inventories, the menus.yml settings, the
 * messenger, and the calls that open one screen from another. Created once by the plugin, which
 * registers it as the listener routing menu clicks and typed answers.
 */
public class MenuContext implements Listener {

    /**
     * Section-sign colour codes: titles are read with this serializer, and MenuConfig.render
     * writes them with it.
     */
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();

    private final AxoProtectionBlock plugin;
    private final MenuConfig menuConfig;
    private final OutlineRenderer outlines;
    /**
     * Concurrent because prompt writes on the main thread while onChat removes on the async chat
     * thread. Each player has at most one pending answer.
     */
    private final Map<UUID, Consumer<String>> prompts = new ConcurrentHashMap<>();

    public MenuContext(AxoProtectionBlock plugin, FileConfiguration menus, OutlineRenderer outlines) {
        this.plugin = plugin;
        // Takes the messenger now, so the plugin's messenger must exist before this context is
        // built.
        this.menuConfig = new MenuConfig(menus, plugin.messenger());
        this.outlines = outlines;
    }

    // ---- settings and messenger ----

    public MenuConfig menuConfig() { return menuConfig; }
    public MenuConfig getMenuConfig() { return menuConfig; }
    public MenuConfig config() { return menuConfig; }
    public MenuConfig menus() { return menuConfig; }

    public ChatCommandHandler chat() { return plugin.messenger(); }
    public ChatCommandHandler getMessenger() { return chat(); }

    // ---- regions and access ----

    public RegionManager getRegionManager() { return plugin.regionManager(); }

    public Optional<Region> findRegion(UUID regionId) {
        return plugin.regionManager().findById(regionId);
    }

    /** The regions the player owns. */
    public List<Region> regionsOf(Player player) {
        // Owned regions only, not those the player is a member of. Walks every region on each
        // call.
        return plugin.regionManager().getAll().stream().filter(r -> player.getUniqueId().equals(r.ownerId())).toList();
    }

    public boolean isAdmin(Player player) {
        return PermissionChecks.hasAdminPermission(player);
    }

    public boolean canBrowseAll(Player player) { return isAdmin(player); }

    /** Owner, members and admins see a region's menu. */
    public boolean canView(Player player, Region region) {
        // canEdit goes first and covers admins and the owner; members may look but not change.
        return canEdit(player, region) || region.getMembers().containsKey(player.getUniqueId());
    }

    /** Owner and admins change a region. */
    public boolean canEdit(Player player, Region region) {
        return isAdmin(player) || player.getUniqueId().equals(region.ownerId());
    }

    /** The web-map hook the map screen works through; no map plugin can be had here, so none. */
    public RegionActions getRegionActions() { return null; }

    /** What a web-map plugin offers for a region: show it on the map, or take it off. */
    public interface RegionActions {
        boolean isEnabled();
        Map<String, String> getPlaceholders(Region region, Player player);
        void accept(Player player, UUID regionId);
        void reject(Player player, UUID regionId);
    }

    // ---- inventories ----

    /** A chest of the configured rows, bound to its holder so clicks reach the holder's handlers. */
    public Inventory createInventory(MenuHolder holder, String title) {
        // rows() is clamped to 2..6, so the chest has 18 to 54 slots.
        Inventory inventory = Bukkit.createInventory(holder, menuConfig.rows() * 9, LEGACY.deserialize(title));
        // Bound back so the holder holds the inventory made for it.
        holder.setInventory(inventory);
        return inventory;
    }

    /** Fills every slot with the configured filler item; buttons placed later replace it. */
    public void decorate(Inventory inventory) {
        ItemStack filler = menuConfig.filler();
        // With no filler configured, the slots stay empty.
        if (filler == null) return;
        // A fresh clone per slot, so no two slots share one stack.
        for (int slot = 0; slot < inventory.getSize(); slot++) inventory.setItem(slot, filler.clone());
    }

    public void prepareInventory(Inventory inventory) { decorate(inventory); }

    /** The slots above the last row, where lists go; the last row holds the navigation. */
    public int pageSize(Inventory inventory) {
        // Menus made here have at least two rows and so at least 9 list slots; max keeps any
        // smaller inventory at 0.
        return Math.max(0, inventory.getSize() - 9);
    }

    public void open(Player player, Inventory inventory) {
        player.openInventory(inventory);
    }

    /** Menu clicks never move items; the holder routes them to the slot's handler. */
    @EventHandler(priority = EventPriority.HIGH)
    public void onClick(InventoryClickEvent event) {
        // Only inventories held by a MenuHolder are handled; every other inventory is left alone.
        if (!(event.getInventory().getHolder() instanceof MenuHolder holder)) return;
        // Cancelled before the handler runs, so items stay put even when the clicker is not a
        // player or the handler fails.
        event.setCancelled(true);
        if (event.getWhoClicked() instanceof Player player) holder.handleClick(player, event);
    }

    /** Asks for a line of chat; the answer goes to then on the main thread. */
    public void prompt(Player player, String messageKey, Map<String, String> placeholders, Consumer<String> then) {
        // Closed first so the player can type the answer in chat. A new prompt replaces any
        // pending one.
        player.closeInventory();
        prompts.put(player.getUniqueId(), then);
        chat().sendComponents(player, messageKey, placeholders);
    }

    /**
     * LOWEST runs before other listeners, so the answer is cancelled before they see it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent event) {
        // Removed on the first message, so each prompt takes exactly one answer; a player without
        // a prompt chats normally.
        Consumer<String> then = prompts.remove(event.getPlayer().getUniqueId());
        if (then == null) return;
        event.setCancelled(true);
        // Chat arrives off the main thread, so the answer is handed to the main thread before it
        // touches regions or menus.
        plugin.scheduler().runSync(() -> then.accept(event.getMessage()));
    }

    /** A question a player left unanswered is not theirs to answer after joining again. */
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        prompts.remove(event.getPlayer().getUniqueId());
    }

    // ---- screens ----

    /** The hub. */
    public void openMainMenu(Player player) {
        new ShortcutMenu().populate(this, player);
    }

    /** A region's menu. */
    public void openRegionMenu(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        new MainMenu(regionId, manager, page, level).openMenu(this, player);
    }

    /** The player's regions, to manage. */
    public void openRegionList(Player player, int page) {
        new PagedShopMenu(page).openPage(this, player);
    }

    public void openRegionList(Player player, boolean manager, int page, AccessLevel level) { openRegionList(player, page); }

    /** The player's regions, to go to. */
    public void showPage(Player player, int page) {
        new PagedMenu(page).openPage(this, player);
    }

    /** The region's web-map screen. */
    public void openMap(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        new ActionMenu(regionId, manager, page, level).openMenu(this, player);
    }

    /** Back from a region's menu to where it was opened from. */
    public void goBack(Player player, boolean manager, int page, AccessLevel level) {
        // Region menus opened from the region list return there; any other level returns to the
        // hub.
        if (level == AccessLevel.PROTECTIONS) openRegionList(player, page);
        else openMainMenu(player);
    }

    /** Back from a region's sub-screen to the region's menu. */
    public void goBack(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        openRegionMenu(player, regionId, manager, page, level);
    }

    // No screen of its own: all regions are browsed through the region list.
    public void openBrowser(Player player, UUID regionId, boolean manager, int page, AccessLevel level) { openRegionList(player, page); }
    public void openAdminMenu(Player player, int page, AccessLevel level) { openRegionList(player, page); }

    public void teleport(Player player, Region region) {
        LocationSnapshot home = region.getLocation();
        player.closeInventory();
        plugin.teleports().handleTeleportCommand(player, plugin.teleports().getChannelName(), home);
    }

    /** Tells where the region lies. */
    public void locate(Player player, Region region) {
        chat().sendComponents(player, "menu-locate", Map.of("name", region.displayName(), "world", region.worldName(),
            "x", region.centerX(), "y", region.centerY(), "z", region.centerZ()));
    }

    /** Goes to the region's spawn. */
    public void openSpawnMenu(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        findRegion(regionId).ifPresent(region -> teleport(player, region));
    }

    /** Shows the region's outline. */
    public void openPreview(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        findRegion(regionId).ifPresent(region -> {
            player.closeInventory();
            outlines.tryShowOutline(player, region);
        });
    }

    public void openMembers(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        openPage(player, regionId, manager, 0, page, level);
    }

    /** Lists what the region allows strangers in chat. */
    public void openSettings(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        findRegion(regionId).ifPresent(region -> chat().sendComponents(player, "menu-settings",
            Map.of("name", region.displayName(), "flags", Arrays.stream(RegionFlag.values()).filter(region::hasFlag)
                .map(Enum::name).collect(Collectors.joining(", ")))));
    }

    /** Sends the guide text. */
    public void openGuideMenu(Player player) {
        player.closeInventory();
        chat().sendSimple(player, "menu-guide");
    }

    /** Sends the tail of the region's action log, ten lines a page. */
    public void openLogs(Player player, UUID regionId, boolean manager, int page, AccessLevel level, int logPage) {
        findRegion(regionId).ifPresent(region -> {
            player.closeInventory();
            List<String> lines = plugin.logManager().lines(region);
            // Page 0 is the newest ten lines. With 25 lines, page 0 shows 15..24, page 1 shows
            // 5..14, page 2 shows 0..4, and page 3 on shows nothing.
            int end = Math.max(0, lines.size() - logPage * 10);
            chat().sendComponents(player, "menu-logs", Map.of("name", region.displayName(),
                "lines", String.join("\n", lines.subList(Math.max(0, end - 10), end))));
        });
    }

    /** Flips the region's entry (true) or exit title and shows the menu again. */
    public void toggleOption(Player player, UUID regionId, boolean manager, int page, AccessLevel level, boolean entry) {
        findRegion(regionId).ifPresent(region -> {
            // Flips only the title switch; the stored message text is kept.
            if (entry) region.setEnterTitleEnabled(!region.isEnterTitleEnabled());
            else region.setLeaveTitleEnabled(!region.isLeaveTitleEnabled());
            plugin.regionManager().save();
            openRegionMenu(player, regionId, manager, page, level);
        });
    }

    /** Asks for the region's new name in chat. */
    public void openRename(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        findRegion(regionId).filter(region -> canEdit(player, region)).ifPresent(region -> prompt(player, "menu-rename-prompt", Map.of("name", region.displayName()), text -> {
            // Stored as typed; a blank answer makes the region show its name again.
            region.setDisplayName(text);
            plugin.regionManager().save();
            openRegionMenu(player, regionId, manager, page, level);
        }));
    }

    /** Asks for the region's new entry (true) or exit message in chat. */
    public void openMessageEditor(Player player, UUID regionId, boolean manager, int page, AccessLevel level, boolean entry) {
        findRegion(regionId).ifPresent(region -> prompt(player, "menu-message-prompt", Map.of("name", region.displayName()), text -> {
            // A blank answer turns that message off, since the enabled checks need non-blank text.
            if (entry) region.setEntryMessage(text);
            else region.setExitMessage(text);
            plugin.regionManager().save();
            openRegionMenu(player, regionId, manager, page, level);
        }));
    }

    /** Asks to confirm, then gives the region up (owner and admins only). */
    public void openDelete(Player player, UUID regionId, boolean manager, int page, AccessLevel level) {
        // Checked before the confirm screen, so players who may not edit never see it.
        if (findRegion(regionId).filter(region -> canEdit(player, region)).isEmpty()) {
            chat().sendSimple(player, "no-permission");
            return;
        }
        // Looked up and checked again on confirm: the region may be gone or have changed owner
        // since the screen opened.
        new ButtonMenu(null, () -> findRegion(regionId).filter(region -> canEdit(player, region)).ifPresent(region -> {
            plugin.regionManager().remove(region);
            plugin.regionManager().save();
            // region still refers to the removed region, so its name can be used after removal.
            chat().sendComponents(player, "menu-deleted", Map.of("name", region.displayName()));
            goBack(player, manager, page, level);
        }), () -> openRegionMenu(player, regionId, manager, page, level)).open(this, player);
    }

    // ---- members and flags ----

    public MenuConfig items() { return menuConfig; }
    public ChatCommandHandler messenger() { return chat(); }

    /** Owner and admins open a member's flags. */
    public boolean canOpen(Player player, Region region) { return canEdit(player, region); }

    /** The flags the member and flag screens list. */
    public List<RegionFlag> flagsOf(Region region) { return List.of(RegionFlag.values()); }

    /** One placeholder and its value, for a message. */
    public Map<String, String> format(String placeholder, String value) { return Map.of(placeholder, value); }

    /** A chest with room for count buttons above a navigation row. */
    public Inventory createInventory(MenuHolder holder, String title, int count) {
        // (count + 8) / 9 rounds count up to whole rows; one navigation row is added and the total
        // clamped to 2..6. So 0 gives 2 rows, 10 gives 3, and 60 gives 6.
        Inventory inventory = Bukkit.createInventory(holder, Math.max(2, Math.min(6, (count + 8) / 9 + 1)) * 9, LEGACY.deserialize(title));
        holder.setInventory(inventory);
        return inventory;
    }

    // A new screen is decorated before its buttons go in, and opened once they are all set.
    public void registerInventory(Inventory inventory) { decorate(inventory); }
    public void show(Inventory inventory) { decorate(inventory); }
    public void showInventory(Player player, Inventory inventory) { open(player, inventory); }
    public void finish(Player player, Inventory inventory) { open(player, inventory); }
    public int slotCount(Inventory inventory) { return pageSize(inventory); }

    /** A region's members list (its flags while it has no members), at a page. */
    public void openPage(Player player, UUID regionId, boolean manager, int filter, int page, AccessLevel level) {
        new menu6.PlayerListMenu(regionId, manager, filter, page, level).openPlayerList(this, player);
    }

    public void openPrevious(Player player, UUID regionId, boolean manager, int page, int filter, AccessLevel level) { openPage(player, regionId, manager, filter, page, level); }
    public void openList(Player player, UUID regionId, UUID member, boolean manager, int page, int filter, AccessLevel level) { openPage(player, regionId, manager, filter, page, level); }

    /** Back from a member's flags not opened from the list: the region's menu. */
    public void openNext(Player player, UUID regionId, boolean manager, int page, int filter, AccessLevel level) { goBack(player, regionId, manager, page, level); }

    /** One member's flags. */
    public void openDetails(Player player, UUID regionId, UUID member, boolean manager, int filter, int page, AccessLevel level, boolean fromList) {
        new menus.PlayerListMenu(regionId, member, manager, page, filter, level, fromList).open(this, player);
    }

    /** Switches the list's filter and shows its first page. */
    public void toggleFilter(Player player, UUID regionId, boolean manager, int filter, AccessLevel level) {
        // The filter is 0 or 1: 0 becomes 1 and anything else becomes 0. The new filter starts at
        // page 0.
        openPage(player, regionId, manager, filter == 0 ? 1 : 0, 0, level);
    }

    /** Every region has the feather switch and a toggle per member. */
    public boolean featherAvailable(Region region) { return true; }
    public boolean hasToggle(Region region) { return featherAvailable(region); }

    /** Flips the region's feather switch and shows the list again. */
    public void toggleFeather(Player player, UUID regionId, boolean manager, int filter, int page, AccessLevel level) {
        findRegion(regionId).filter(region -> canEdit(player, region)).ifPresent(region -> {
            region.setFeatherOn(!region.featherOn());
            plugin.regionManager().save();
        });
        // The list is shown again whether or not the region was found or the flip allowed.
        openPage(player, regionId, manager, filter, page, level);
    }

    /** No screen of its own: flips the member's toggle and shows their flags again. */
    public void openToggle(Player player, UUID regionId, UUID member, boolean manager, int page, int filter, AccessLevel level, boolean fromList) {
        findRegion(regionId).filter(region -> canEdit(player, region)).ifPresent(region -> {
            // An unset toggle counts as on, so the first flip stores false.
            region.memberToggles().put(member, !region.isEnabled(member).orElse(true));
            plugin.regionManager().save();
        });
        openDetails(player, regionId, member, manager, filter, page, level, fromList);
    }

    /** Flips a region-wide flag and shows the list again. */
    public void toggleFlag(Player player, UUID regionId, RegionFlag flag, boolean manager, int filter, int page, AccessLevel level) {
        // The current value comes from hasFlag, so an unset flag flips from its defaultState.
        findRegion(regionId).ifPresent(region -> setFlag(player, region, null, flag, !region.hasFlag(flag)));
        openPage(player, regionId, manager, filter, page, level);
    }

    /** Flips one member's flag and shows their flags again. */
    public void toggleFlag(Player player, UUID regionId, UUID member, RegionFlag flag, boolean manager, int page, int filter, AccessLevel level, boolean fromList) {
        // An unset member flag counts as allowed, as ProtectionManager reads it, so the first flip
        // stores false.
        findRegion(regionId).ifPresent(region -> setFlag(player, region, member, flag, !region.flagValue(member, flag).orElse(true)));
        openDetails(player, regionId, member, manager, filter, page, level, fromList);
    }

    /** Sets the region-wide (member null) or a member's flag unless the actor may not or CustomPlayerEvent is cancelled. */
    public boolean setFlag(Player actor, Region region, UUID member, RegionFlag flag, boolean value) {
        // null when unset; listeners see that as the old value.
        Boolean old = member == null ? region.flags().get(flag) : region.flagValue(member, flag).orElse(null);
        CustomPlayerEvent event = new CustomPlayerEvent(actor, ClaimData.fromSource(region), new FlagType(flag, member), old, value);
        // canEdit goes first, so the event fires only for actors who may edit.
        if (!canEdit(actor, region) || !call(event)) return false;
        (member == null ? region.flags() : region.memberFlags().computeIfAbsent(member, id -> new HashMap<>())).put(flag, value);
        plugin.regionManager().save();
        return true;
    }

    /** Adds or removes a member unless the actor may not (a member may leave), nothing would change or PlayerSessionEvent is cancelled. */
    public boolean setMember(Player actor, Region region, UUID member, String name, boolean add) {
        // Without edit rights, an actor may only remove themselves.
        return (canEdit(actor, region) || !add && member.equals(actor.getUniqueId())) && changeMember(actor, region, member, name, add);
    }

    /** As setMember without asking whether the actor may: a rent gives and takes its renter's membership. */
    public boolean changeMember(Player actor, Region region, UUID member, String name, boolean add) {
        // The owner is never a member. Adding a member twice or removing a non-member returns
        // false before any event fires.
        if (member.equals(region.ownerId()) || add == region.getMembers().containsKey(member)) return false;
        if (!call(new PlayerSessionEvent(actor, ClaimData.fromSource(region), add ? MembershipAction.ADD : MembershipAction.REMOVE, member, name))) return false;
        if (add) {
            region.getMembers().put(member, name);
        } else {
            region.getMembers().remove(member);
            // Flags and toggle go with the member, so a member added again starts with none.
            region.memberFlags().remove(member);
            region.memberToggles().remove(member);
        }
        plugin.regionManager().save();
        return true;
    }

    /** Fires the event; true unless a listener cancelled it. */
    private static <E extends org.bukkit.event.Event & org.bukkit.event.Cancellable> boolean call(E event) {
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    /** The menus.yml settings: titles, button slots and items, keyed by a menu's section and a button's key. */
    public static class MenuConfig {

        private final FileConfiguration config;
        private final ChatCommandHandler chat;

        public MenuConfig(FileConfiguration config, ChatCommandHandler chat) {
            this.config = config;
            this.chat = chat;
        }

        /**
         * Unset gives 6 rows; any value is clamped to 2..6.
         */
        public int rows() { return Math.max(2, Math.min(6, config.getInt("rows", 6))); }

        /** The filler item decorate lays out, or null when none is set. */
        public ItemStack filler() {
            // An unset, unknown or air material means no filler.
            Material material = Material.matchMaterial(config.getString("filler.material", ""));
            if (material == null || material.isAir()) return null;
            ItemStack item = new ItemStack(material);
            ItemMeta meta = item.getItemMeta();
            meta.displayName(MessageFormatter.toComponent(config.getString("filler.name", " ")));
            item.setItemMeta(meta);
            return item;
        }

        /** A button shows unless its entry sets enabled: false. */
        public boolean isEnabled(String section, String key) {
            // Defaults to true, so a missing entry still shows.
            return config.getBoolean(section + "." + key + ".enabled", true);
        }

        public boolean contains(String section, String key) { return isEnabled(section, key); }
        public boolean hasItem(String section, String key) { return isEnabled(section, key); }
        public boolean hasButton(String section, String key) { return isEnabled(section, key); }

        /** The entry's slot, or the screen's own when none is set; a negative slot hides the button. */
        public int slot(String section, String key, int fallback) {
            return config.getInt(section + "." + key + ".slot", fallback);
        }

        public int getSlot(String section, String key, int fallback) { return slot(section, key, fallback); }
        public int slotOf(String section, String key, int fallback) { return slot(section, key, fallback); }
        public int buttonSlot(String section, String key, int fallback) { return slot(section, key, fallback); }

        /** The set title text, or else the text of the key's message, with placeholders filled. */
        public String title(Player player, String section, String key, Map<String, String> placeholders) {
            String text = config.getString(section + "." + key);
            // A title set in menus.yml wins; otherwise the message text of the key is used.
            // Placeholders are filled in either.
            return render(player, text != null ? text : chat.translate(player, key), placeholders);
        }

        public String getTitle(Player player, String section, String key, Map<String, String> placeholders) {
            return title(player, section, key, placeholders);
        }

        /** Text with placeholders filled, colours kept as section codes. */
        public String render(Player player, String text, Map<String, String> placeholders) {
            // Serialized back to section-sign text so createInventory can read it again as a
            // title.
            return LEGACY.serialize(chat.format(player, text, placeholders));
        }

        /**
         * A button item: its entry may set material, name and lore; otherwise the screen's material
         * and the texts of its name and lore message keys are used.
         */
        public ItemStack buildItem(Player player, String section, String key, Material material, String nameKey,
                                   List<String> loreKeys, Map<String, String> placeholders) {
            // Goes to the private overload, which is picked by its boolean. The public item
            // delegates here, so the two must not swap targets or they call each other endlessly.
            return item(player, section + "." + key, material, true, nameKey, loreKeys, placeholders);
        }

        public ItemStack item(Player player, String section, String key, Material material, String nameKey,
                              List<String> loreKeys, Map<String, String> placeholders) {
            return buildItem(player, section, key, material, nameKey, loreKeys, placeholders);
        }

        public ItemStack createItem(Player player, String section, String key, Material material, String nameKey,
                                    List<String> loreKeys, Map<String, String> placeholders) {
            return buildItem(player, section, key, material, nameKey, loreKeys, placeholders);
        }

        public ItemStack buttonItem(Player player, String section, String key, Material material, String nameKey,
                                    List<String> loreKeys, Map<String, String> placeholders) {
            return buildItem(player, section, key, material, nameKey, loreKeys, placeholders);
        }

        /** Like buildItem, but the material shows the toggle's state, so the entry can't change it. */
        public ItemStack toggleItem(Player player, String section, String key, Material stateMaterial, String nameKey,
                                    List<String> loreKeys, Map<String, String> placeholders) {
            // With configurable false the entry's material is ignored, but its name and lore still
            // apply.
            return item(player, section + "." + key, stateMaterial, false, nameKey, loreKeys, placeholders);
        }

        public ItemStack button(Player player, String section, String key, Material material, String nameKey,
                                List<String> loreKeys, Map<String, String> placeholders) {
            return buildItem(player, section, key, material, nameKey, loreKeys, placeholders);
        }

        public int findSlot(String section, String key, int fallback) { return slot(section, key, fallback); }
        public boolean hasAction(String section, String key) { return isEnabled(section, key); }
        public boolean hasSlot(String section, String key) { return isEnabled(section, key); }

        /** Flags listed under hidden-flags are left out of the member and flag screens. */
        public boolean isHidden(RegionFlag flag) { return config.getStringList("hidden-flags").contains(flag.name()); }
        /**
         * True when every flag is hidden, which leaves the member and flag screens with no flags.
         */
        public boolean noFlags() { return Arrays.stream(RegionFlag.values()).allMatch(this::isHidden); }
        /**
         * Unset means the feather is on.
         */
        public boolean featherDisabled() { return !config.getBoolean("feather", true); }

        /** The item flag-materials sets for the flag, else the screen's own. */
        public Material flagMaterial(RegionFlag flag, Material fallback) {
            // Unset or unknown names fall back.
            Material set = Material.matchMaterial(config.getString("flag-materials." + flag.name(), ""));
            return set != null ? set : fallback;
        }

        private ItemStack item(Player player, String path, Material material, boolean configurable, String nameKey,
                               List<String> loreKeys, Map<String, String> placeholders) {
            ConfigurationSection entry = config.getConfigurationSection(path);
            // An unknown material in the entry falls back to the given one.
            Material set = entry != null && configurable ? Material.matchMaterial(entry.getString("material", "")) : null;
            // An entry's name or lore is used once it is set at all; otherwise the message texts
            // of the keys are used.
            String name = entry != null && entry.isSet("name") ? entry.getString("name") : chat.translate(player, nameKey);
            List<String> lore = entry != null && entry.isSet("lore") ? entry.getStringList("lore")
                : loreKeys.stream().map(k -> chat.translate(player, k)).toList();
            ItemStack item = new ItemStack(set != null ? set : material);
            ItemMeta meta = item.getItemMeta();
            // Placeholders are filled in configured and translated text alike.
            meta.displayName(chat.format(player, name, placeholders));
            meta.lore(lore.stream().map(line -> chat.format(player, line, placeholders)).toList());
            item.setItemMeta(meta);
            return item;
        }
    }
}
