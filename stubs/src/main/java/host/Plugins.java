// Installs the stand-ins for the other plugins the server would run: Vault (with an economy), PlaceholderAPI, EternalCombat and WelsaNex.
package host;

import com.eternalcode.combat.EternalCombatProvider;
import com.eternalcode.combat.fight.FightManager;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Server;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Plugins {
    private Plugins() {
    }

    // Call before enabling the plugin that hooks into them.
    public static void installAll(Server server) {
        JavaPlugin vault = install(server, "Vault", () -> { });
        server.getServicesManager().register(Economy.class, new StandInEconomy(), vault, ServicePriority.Normal);
        install(server, "PlaceholderAPI", () -> { });
        // The stub FightManager gives no way to put a player in combat, so isInCombat is false for
        // everyone, unlike EternalCombat, which tags players who fight.
        FightManager fights = new FightManager();
        install(server, "EternalCombat", () -> EternalCombatProvider.initialize(() -> fights));
        install(server, "WelsaNex", () -> { });
    }

    private static JavaPlugin install(Server server, String name, Runnable onEnable) {
        JavaPlugin plugin = new JavaPlugin() {
            @Override
            public void onEnable() { onEnable.run(); }
        };
        String yml = "name: " + name + "\nversion: stand-in\nmain: " + Plugins.class.getName() + "\n";
        try {
            plugin.init(server, new PluginDescriptionFile(new ByteArrayInputStream(yml.getBytes(StandardCharsets.UTF_8))), new File("plugins", name));
        } catch (InvalidDescriptionException e) {
            throw new IllegalStateException(e);
        }
        ((SimplePluginManager) server.getPluginManager()).addPlugin(plugin);
        server.getPluginManager().enablePlugin(plugin);
        return plugin;
    }
}
