/*
 * Builds the plugin's services in dependency order on enable, registers the listeners and the axo
 * command, and publishes a RegionService through the server's services manager. Shared objects are
 * created once and handed to every consumer. These include the PluginConfig, the
 * ChatCommandHandler, the RegionManager and the TaskScheduler, which is why reloadAll can refresh
 * settings in place. onCommand routes the first argument to private handlers, and most of them
 * find their target through region. onDisable withdraws the service first, cancels scheduled tasks
 * last, and skips any step whose object was never created.
 */
package org.bralevan.axoprotectionblock;

import access.AccessLevel;
import accounts.AccountManager;
import api.RegionService;
import api.RegionServiceImpl;
import app.backup.BackupManager;
import app.fenbevex.FenbeVexListener;
import app.piston.PistonListener;
import app.portal.PlayerListener;
import bl.FlagChecker;
import claim.ClaimListener;
import combattag.CombatTagListener;
import completion.PermissionCompletions;
import commands.chat.ChatCommandHandler;
import config.ConfigLoader;
import config.PluginConfig;
import economy.EconomyCommand;
import economy.vault.VaultEconomy;
import effects.OutlineRenderer;
import guard.GuardRules;
import gui.settings.SettingsMenu;
import hook.EternalCombatHook;
import landera.LandeRaListener;
import locale.PlayerLocaleService;
import logging.LogManager;
import menu.MenuOpener;
import menu.MenuService;
import permissions.PermissionChecks;
import placeholders.PlaceholderHook;
import player.join.PlayerJoinListener;
import protection.BlockProtectionListener;
import protection.ProtectionManager;
import region.Region;
import scheduler.TaskScheduler;
import service.MenuContext;
import shop.ShopMenu;
import selbefen.SelbeFenBridge;
import storage.RegionManager;
import teleport.CrossServerTeleportListener;
import update.UpdateChecker;
import welsanex.loader.WelsaNexIntegration;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/** The plugin: reads config.yml, keeps the regions, and joins the listeners and the axo command. */
public final class AxoProtectionBlock extends JavaPlugin {

    /**
     * Assigned in onEnable and null before then. If enable stops partway, later fields stay null,
     * which is why onDisable checks each one.
     */
    private ConfigLoader configLoader;
    private PluginConfig pluginConfig;
    private TaskScheduler scheduler;
    private ChatCommandHandler messenger;
    private PlayerLocaleService locales;
    private RegionManager regionManager;
    private FlagChecker flagChecker;
    private ProtectionManager protectionManager;
    private LogManager logManager;
    private BackupManager backupManager;
    private MenuContext menuContext;
    private GuardRules guardRules;
    private MenuService menuService;
    private SettingsMenu settingsMenu;
    private MenuOpener menuOpener;
    private CrossServerTeleportListener teleports;
    private VaultEconomy vault;
    private AccountManager accounts;
    private EconomyCommand economyCommand;
    private RegionService regionService;

    @Override
    public void onEnable() {
        configLoader = new ConfigLoader(this);
        // config.yml is read before anything that takes the PluginConfig, such as locales, the
        // messenger and the flag checks.
        pluginConfig = new PluginConfig(configLoader.loadOrCreate("config.yml", new File(getDataFolder(), "config.yml")));
        scheduler = new TaskScheduler(this);
        locales = new PlayerLocaleService(this, pluginConfig);
        // ChatCommandHandler looks texts up through the locale service, so the service is built
        // and enabled first.
        locales.enable();
        messenger = new ChatCommandHandler(pluginConfig, locales);
        regionManager = new RegionManager(getDataFolder(), getLogger());
        // Regions are loaded before any manager or listener that queries them is built.
        regionManager.load();
        flagChecker = new FlagChecker(pluginConfig, WelsaNexIntegration.createHook(this));
        backupManager = new BackupManager(this, pluginConfig, messenger, regionManager, scheduler);
        // refreshConfig runs right after construction, before any listener or command can reach
        // the backup manager.
        backupManager.refreshConfig();

        PluginManager plugins = getServer().getPluginManager();
        // Each listener is registered only after the objects it takes are built above it.
        plugins.registerEvents(new PlayerJoinListener(pluginConfig, flagChecker, scheduler), this);
        plugins.registerEvents(new ClaimListener(pluginConfig, flagChecker, regionManager, messenger, backupManager), this);
        protectionManager = new ProtectionManager(regionManager, pluginConfig);
        logManager = new LogManager(getDataFolder(), getLogger());
        // Combat state is asked of both hooks, in list order. CombatTagListener is not itself a
        // Bukkit listener; it is only handed to PlayerListener.
        CombatTagListener combatTags = new CombatTagListener(List.of(new EternalCombatHook(getLogger()), new SelbeFenBridge(getLogger())));
        OutlineRenderer outlines = new OutlineRenderer(pluginConfig, scheduler);
        // menus.yml is read separately from config.yml and goes only to MenuContext; reloadAll
        // does not read it again.
        menuContext = new MenuContext(this, configLoader.loadOrCreate("menus.yml", new File(getDataFolder(), "menus.yml")), outlines);
        plugins.registerEvents(menuContext, this);
        vault = new VaultEconomy(this);
        // The economy is looked up before AccountManager, which takes it, is built and enabled.
        vault.reloadEconomy();
        accounts = new AccountManager(getDataFolder(), getLogger(), regionManager, vault, messenger, scheduler, menuContext);
        accounts.enable();
        economyCommand = new EconomyCommand(messenger, accounts, new ShopMenu(menuContext, accounts));
        // One GuardRules is shared by MenuService and LandeRaListener, so both see the same
        // guarded players.
        guardRules = new GuardRules();
        menuService = new MenuService(this, menuContext, guardRules);
        settingsMenu = new SettingsMenu(menuService);
        menuOpener = new MenuOpener(menuService);
        // MenuService must be registered for its close handler to release guards and save
        // settings.
        plugins.registerEvents(menuService, this);
        plugins.registerEvents(new LandeRaListener(menuService, guardRules), this);
        plugins.registerEvents(new BlockProtectionListener(messenger, protectionManager, logManager), this);
        plugins.registerEvents(new PistonListener(protectionManager), this);
        plugins.registerEvents(new FenbeVexListener(regionManager, logManager), this);
        plugins.registerEvents(new PlayerListener(pluginConfig, messenger, protectionManager, combatTags, outlines, scheduler), this);
        teleports = new CrossServerTeleportListener(this, pluginConfig, messenger, scheduler);
        // The channels registered here are unregistered in onDisable.
        teleports.registerChannels();
        // The placeholder hook is built only when PlaceholderAPI is enabled at startup.
        if (plugins.isPluginEnabled("PlaceholderAPI")) {
            new PlaceholderHook(this).register();
        }
        // The update checker exists only if the setting was on at enable time; reloadAll does not
        // start it.
        if (pluginConfig.isUpdateCheckEnabled()) {
            UpdateChecker updates = new UpdateChecker(this, scheduler, messenger);
            plugins.registerEvents(updates, this);
            updates.start();
        }
        // This class is the axo command's executor, so onCommand below handles every subcommand.
        getCommand("axo").setExecutor(this);
        regionService = new RegionServiceImpl(this);
        // Published only after every field above has been assigned.
        getServer().getServicesManager().register(RegionService.class, regionService, this, ServicePriority.Normal);
        getLogger().info("Loaded " + regionManager.getAll().size() + " regions");
    }

    @Override
    public void onDisable() {
        // The service is withdrawn before anything else is shut down.
        if (regionService != null) {
            getServer().getServicesManager().unregister(RegionService.class, regionService);
        }
        if (teleports != null) {
            teleports.unregisterChannels();
        }
        if (menuService != null) {
            // Menu data is flushed before regions are saved and before tasks are cancelled.
            menuService.saveAll();
        }
        if (backupManager != null) {
            // Backups are shut down before the regions are saved.
            backupManager.shutdown();
        }
        if (regionManager != null) {
            regionManager.save();
        }
        if (scheduler != null) {
            // Tasks are cancelled last, after the saves above have run.
            scheduler.cancelAll();
        }
    }

    /** Reads config.yml and the language files again; everything holding the PluginConfig sees the new values. */
    public void reloadAll() {
        // Only config.yml, the languages, backups and teleports are refreshed here. menus.yml,
        // listener registration and the update check stay as they were at enable time.
        pluginConfig.load(configLoader.loadOrCreate("config.yml", new File(getDataFolder(), "config.yml")));
        locales.reload();
        backupManager.reload();
        teleports.reload();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No arguments maps to the empty string, which the switch treats like help. Matching
        // ignores case, so INFO runs info.
        String sub = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);
        switch (sub) {
            case "info" -> info(sender);
            case "menu", "region" -> menu(sender, sub);
            case "settings", "flags" -> playerMenu(sender, sub);
            case "backup", "backups", "restore" -> backups(sender, sub, args);
            case "confirm" -> backupManager.confirmRestore(sender);
            // Both help and a bare axo go to PermissionCompletions.
            case "", "help" -> PermissionCompletions.addCompletions(sender, pluginConfig, messenger);
            case "lang" -> language(sender, args);
            case "reload" -> reload(sender);
            case "tp", "home" -> home(sender, args);
            case "rent" -> economyCommand.handleCommand(sender, args);
            case "add", "remove" -> member(sender, sub, args);
            // Any other word sends unknown-subcommand with the label as typed, which may be an
            // alias.
            default -> messenger.sendComponents(sender, "unknown-subcommand", Map.of("label", label));
        }
        // Always true, so the server never prints the command's usage text.
        return true;
    }

    /** Opens the hub, or the menu of the region the player stands in, else of the first one they own. */
    private void menu(CommandSender sender, String sub) {
        // menu from a player opens the hub. region, or menu from the console, goes through region,
        // which tells the console players-only.
        if (sub.equals("menu") && sender instanceof Player player) {
            menuContext.openMainMenu(player);
            return;
        }
        Region region = region(sender, false, "menu-no-region");
        // region returns non-null only for a Player sender, so the cast holds.
        if (region != null) menuContext.openRegionMenu((Player) sender, region.getId(), false, 0, AccessLevel.MAIN);
    }

    /** Opens the player's own settings menu or creator-flag menu. */
    private void playerMenu(CommandSender sender, String sub) {
        if (!(sender instanceof Player player)) {
            messenger.sendSimple(sender, "players-only");
        } else if (sub.equals("settings")) {
            settingsMenu.openSettings(player);
        } else {
            menuOpener.openMenu(player);
        }
    }

    private void info(CommandSender sender) {
        if (!(sender instanceof Player player)) {
            messenger.sendSimple(sender, "players-only");
            return;
        }
        // Uses regionAt, the single region at the spot, not the region helper, so there is no
        // fallback to the player's other regions.
        Region region = regionManager.regionAt(player.getLocation()).orElse(null);
        if (region == null) {
            messenger.sendSimple(sender, "info-none");
            return;
        }
        Map<String, Object> placeholders = new LinkedHashMap<>();
        placeholders.put("name", region.displayName());
        placeholders.put("id", region.getId());
        placeholders.put("owner", region.ownerName());
        placeholders.put("world", region.worldName());
        // Corners are sent as space-separated block coordinates, for example min "0 60 -5".
        placeholders.put("min", region.minX() + " " + region.minY() + " " + region.minZ());
        placeholders.put("max", region.maxX() + " " + region.maxY() + " " + region.maxZ());
        messenger.sendComponents(sender, "info", placeholders);
    }

    /**
     * The region the player stands in (among those they own, if owned), else the first one they own;
     * null, with the reason sent, for the console or when there is none.
     */
    private Region region(CommandSender sender, boolean owned, String noRegionKey) {
        if (!(sender instanceof Player player)) {
            messenger.sendSimple(sender, "players-only");
            return null;
        }
        UUID id = player.getUniqueId();
        // Candidates at the player's spot are narrowed to the ones they own when owned is true;
        // failing that, the first of menuContext.regionsOf is used. For example, a player standing
        // in someone else's region gets that region for menu or home, but the regionsOf fallback
        // for add, remove or backups.
        Region region = regionManager.regionsAt(player.getLocation()).stream().filter(r -> !owned || id.equals(r.ownerId())).findFirst()
                .or(() -> menuContext.regionsOf(player).stream().findFirst())
                .orElse(null);
        // Each caller passes its own reason key, so each command explains its own failure.
        if (region == null) messenger.sendSimple(sender, noRegionKey);
        return region;
    }

    /** Adds (add NAME) or removes (remove NAME) a member of the region the player stands in and owns, else of the first one they own. */
    private void member(CommandSender sender, String sub, String[] args) {
        Region region = region(sender, true, "member-no-region");
        if (region == null) return;
        // add or remove without a name sends the usage; arguments after the name are ignored.
        if (args.length < 2) {
            messenger.sendSimple(sender, "member-usage");
        } else {
            // The lookup works by name even for a player who never joined. The typed name is used
            // when the server has none.
            OfflinePlayer target = getServer().getOfflinePlayer(args[1]);
            String name = Objects.requireNonNullElse(target.getName(), args[1]);
            boolean add = sub.equals("add");
            boolean changed = menuContext.setMember((Player) sender, region, target.getUniqueId(), name, add);
            // A false from setMember sends member-unchanged, whether adding or removing.
            messenger.sendComponents(sender, !changed ? "member-unchanged" : add ? "member-added" : "member-removed",
                    Map.of("player", name, "name", region.displayName()));
        }
    }

    /** Backs up, lists or restores the region the player stands in and owns, else the first one they own. */
    private void backups(CommandSender sender, String sub, String[] args) {
        Region region = region(sender, true, "backup-no-region");
        if (region == null) return;
        // backup and backups act at once. restore with an id only prepares a restore, which axo
        // confirm then carries out.
        if (sub.equals("backup")) {
            backupManager.requestBackup(sender, region);
        } else if (sub.equals("backups")) {
            backupManager.listBackups(sender, region);
        } else if (args.length < 2) {
            messenger.sendSimple(sender, "restore-usage");
        } else {
            backupManager.prepareRestore(sender, region, args[1]);
        }
    }

    /** Sets (lang CODE) or clears (lang reset) the player's language. */
    private void language(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) {
            messenger.sendSimple(sender, "players-only");
            return;
        }
        // Built before the branches because both the usage reply and the unknown-locale reply show
        // it.
        String available = String.join(", ", locales.getAvailableLocales());
        if (args.length < 2) {
            messenger.sendComponents(sender, "lang-usage", Map.of("locales", available));
        } else if (args[1].equalsIgnoreCase("reset")) {
            // reset is matched in any case before codes are tried, so it can never be chosen as a
            // locale code.
            locales.clearLocale(player);
            messenger.sendSimple(sender, "lang-reset");
        } else if (locales.setLocale(player, args[1])) {
            // Echoes the stored locale from getPlayerLocale rather than args[1].
            messenger.sendComponents(sender, "lang-set", Map.of("locale", locales.getPlayerLocale(player)));
        } else {
            messenger.sendComponents(sender, "lang-unknown", Map.of("locale", args[1], "locales", available));
        }
    }

    /** Sends the player to the home of the region they stand in (else their first), on server args[1] (else this one). */
    private void home(CommandSender sender, String[] args) {
        Region region = region(sender, false, "menu-no-region");
        // With no server argument, the current channel name is used. A false result sends
        // home-failed; a missing region was already reported by region.
        if (region != null && !teleports.handleTeleportCommand((Player) sender, args.length > 1 ? args[1] : teleports.getChannelName(), region.getLocation())) {
            messenger.sendSimple(sender, "home-failed");
        }
    }

    private void reload(CommandSender sender) {
        // reload is the only subcommand whose permission is checked in this class.
        if (!PermissionChecks.hasAdminPermission(sender)) {
            messenger.sendSimple(sender, "no-permission");
            return;
        }
        reloadAll();
        messenger.sendSimple(sender, "reloaded");
    }

    /**
     * Accessors for classes given this plugin; for example, MenuService takes messenger from here.
     * Each returns null until onEnable assigns it.
     */
    public PluginConfig pluginConfig() { return pluginConfig; }
    public TaskScheduler scheduler() { return scheduler; }
    public ChatCommandHandler messenger() { return messenger; }
    public PlayerLocaleService locales() { return locales; }
    public RegionManager regionManager() { return regionManager; }
    public FlagChecker flagChecker() { return flagChecker; }
    public ProtectionManager protectionManager() { return protectionManager; }
    public LogManager logManager() { return logManager; }
    public BackupManager backupManager() { return backupManager; }
    public MenuContext menuContext() { return menuContext; }
    public MenuService menuService() { return menuService; }
    public GuardRules guardRules() { return guardRules; }
    public CrossServerTeleportListener teleports() { return teleports; }
    public VaultEconomy vault() { return vault; }
    public AccountManager accounts() { return accounts; }
}
