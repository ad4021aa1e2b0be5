package testkit;

import static org.junit.jupiter.api.Assertions.assertTrue;

import gui3.MenuHolder;
import host.Plugins;
import host.StandInPlayer;
import host.StandInServer;
import java.io.File;
import java.nio.file.Path;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server with the other plugins' stand-ins (Vault, PlaceholderAPI...) and the plugin of plugin.yml enabled, its data under {@code dir/<name>/}.
 * Players act through the server's own actions (join, command, place, breakBlock, click, move,
 * teleport, clickSlot, close, chat, tick), the same ones the console host's lines call.
 */
public final class TestServer extends StandInServer implements AutoCloseable {
    private JavaPlugin plugin;

    public TestServer(Path dir) {
        super(dir.toFile());
        Plugins.installAll(this);
        plugin = loadPlugin();
    }

    public JavaPlugin plugin() { return plugin; }

    /**
     * Throws ClassCastException if the loaded plugin is not of that type.
     */
    public <T extends JavaPlugin> T plugin(Class<T> type) { return type.cast(plugin); }

    public File dataFolder() { return plugin.getDataFolder(); }

    public void disable() { unloadPlugin(plugin); }

    /** The player joins, the join item's delay passes (tick 40), then the player claims by placing IRON_BLOCK at x y z. */
    public StandInPlayer claim(String name, int x, int y, int z) {
        StandInPlayer player = join(name);
        tick(40);
        assertTrue(place(name, Material.IRON_BLOCK, x, y, z));
        return player;
    }

    /** The plugin menu the player has open, else null. */
    public Inventory menu(String name) {
        Inventory top = player(name).getOpenInventory().getTopInventory();
        // Only a top inventory held by MenuHolder counts; the player's own inventory view gives
        // null.
        return top.getHolder() instanceof MenuHolder ? top : null;
    }

    /** As a server restart: players leave, the plugin is disabled, then a new instance is enabled. */
    public void restart() {
        // Players leave first, so their quits are handled by the old instance before it is
        // disabled.
        for (var p : getOnlinePlayers()) quit(p.getName());
        // Skipped if disable() already ran, so the plugin is never unloaded twice.
        if (plugin.isEnabled()) disable();
        plugin = loadPlugin();
    }

    @Override
    public void close() { shutdown(); }
}
