/*
 * Tests what enabling the plugin does to an existing config.yml in its data folder. A file that
 * parses gets the missing bundled keys and comments merged in while the user's values stay, and a
 * file that does not parse is left byte for byte. Each server is closed before the file is read
 * back, so the checks see what enabling wrote.
 */
package config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

class ConfigLoaderTest {

    @Test
    void enablingMergesBundledConfigKeepingUserValues(@TempDir Path dir) throws Exception {
        File config = dir.resolve("AxoProtectionBlock/config.yml").toFile();
        Files.createDirectories(config.getParentFile().toPath());
        // Only join-item.amount is set. After the merge it must still read 7, join-item.enabled
        // and blocks.small.material must be added, and the bundled comment text must be present.
        Files.writeString(config.toPath(), "join-item:\n  amount: 7\n");

        try (TestServer server = new TestServer(dir)) {
            assertTrue(server.plugin().isEnabled());
        }

        YamlConfiguration merged = YamlConfiguration.loadConfiguration(config);
        assertEquals(7, merged.getInt("join-item.amount"));
        assertTrue(merged.getBoolean("join-item.enabled"));
        assertEquals("IRON_BLOCK", merged.getString("blocks.small.material"));
        assertTrue(Files.readString(config.toPath()).contains("# The protection block given to joining players."));
    }

    @Test
    void aConfigWithASyntaxErrorIsLeftAsItIsOnDisk(@TempDir Path dir) throws Exception {
        File config = dir.resolve("AxoProtectionBlock/config.yml").toFile();
        Files.createDirectories(config.getParentFile().toPath());
        // The extra indent before enabled and the unclosed bracket make this YAML invalid. The
        // plugin must still enable, and the file must match this string exactly.
        String broken = "join-item:\n  amount: 7\n   enabled: [false\n";
        Files.writeString(config.toPath(), broken);

        try (TestServer server = new TestServer(dir)) {
            assertTrue(server.plugin().isEnabled());
        }

        assertEquals(broken, Files.readString(config.toPath()));
    }
}
