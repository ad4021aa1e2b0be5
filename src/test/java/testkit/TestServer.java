package testkit;

import host.Plugins;
import host.StandInServer;
import java.io.File;
import java.nio.file.Path;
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

    public <T extends JavaPlugin> T plugin(Class<T> type) { return type.cast(plugin); }

    public File dataFolder() { return plugin.getDataFolder(); }

    public void disable() { unloadPlugin(plugin); }

    /** As a server restart: players leave, the plugin is disabled, then a new instance is enabled. */
    public void restart() {
        for (var p : getOnlinePlayers()) quit(p.getName());
        if (plugin.isEnabled()) disable();
        plugin = loadPlugin();
    }

    @Override
    public void close() { shutdown(); }
}
