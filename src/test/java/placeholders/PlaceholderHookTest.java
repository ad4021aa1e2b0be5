/*
 * Tests that, once PlaceholderAPI is present, a placeholder request for a player inside a region
 * is answered. installAll adds the extra plugins, and the restart follows so the plugin starts
 * with them present before the claim is made.
 */
package placeholders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import host.Plugins;
import java.nio.file.Path;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

class PlaceholderHookTest {

    @TempDir
    Path dir;

    @Test
    void withPlaceholderApiTheHookAnswersARequestForAPlayerStandingInARegion() {
        try (TestServer server = new TestServer(dir)) {
            Plugins.installAll(server);
            server.restart();
            server.claim("Alice", 0, 64, 0);
            server.teleport("Alice", 3.5, 65, 3.5);
            AxoProtectionBlock plugin = server.plugin(AxoProtectionBlock.class);
            // The teleport target 3.5 65 3.5 lies inside the claim, and exactly one region stands
            // there.
            assertEquals(1, plugin.regionManager().regionsAt(server.player("Alice").getLocation()).size());

            // The request is built from the first registered identifier with the suffix _key, and
            // any change to the text shows that the hook answered.
            String request = "%" + PlaceholderAPI.getRegisteredIdentifiers().iterator().next() + "_key%";
            assertNotEquals(request, PlaceholderAPI.setPlaceholders(server.player("Alice"), request));
        }
    }
}
