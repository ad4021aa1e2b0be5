/*
 * Tests the player listener's handling of region borders in a region Alice claims around spawn: an
 * ENTRY flag set to false moves players out and stops them walking in, entering and leaving show
 * texts, and a combat tag fires PlayerPayloadEvent. Chat and title output is captured by the
 * registered Shown extension and searched as one string. setFlag writes straight into a region's
 * flag map, so it depends on claimed having made exactly one region.
 */
package app.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api2.CombatChecker;
import app.event.PlayerPayloadEvent;
import combattag.CombatTagListener;
import effects.OutlineRenderer;
import flags.RegionFlag;
import host.StandInPlayer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;
import testkit.Shown;
import testkit.TestServer;

/** Alice claims the region -10..10 / 54..74 / -10..10 around her protection block at 0 64 0, where spawn then is. */
class PlayerListenerTest {

    @TempDir
    Path dir;

    @RegisterExtension
    final Shown shown = new Shown();

    private static TestServer claimed(Path dir) {
        TestServer server = new TestServer(dir);
        server.claim("Alice", 0, 64, 0);
        return server;
    }

    /**
     * getAll().getFirst() picks the one region created by claimed; with more regions the flag
     * could land on another one.
     */
    private static void setFlag(TestServer server, RegionFlag flag, boolean value) {
        server.plugin(AxoProtectionBlock.class).regionManager().getAll().getFirst().flags().put(flag, value);
    }

    @Test
    void aPlayerInsideADenyingRegionIsMovedOutAndHeldBackWhenWalkingIn() {
        try (TestServer server = claimed(dir)) {
            setFlag(server, RegionFlag.ENTRY, false);
            // The stone at 11 64 0 lies just past maxX 10, giving ground to stand on outside the
            // region. Bob joins at spawn at y 65, and after three ticks he is expected at 11.5 65
            // 0.5, the centre of the block above that stone.
            server.getWorlds().getFirst().getBlockAt(11, 64, 0).setType(Material.STONE);
            StandInPlayer bob = server.join("Bob");
            assertEquals(65, bob.getLocation().getBlockY());
            server.tick(3);
            assertEquals(new Location(bob.getWorld(), 11.5, 65, 0.5), bob.getLocation());

            // Walking back to x 9.5 crosses the edge into the region, so the move is refused, Bob
            // stays on block x 11 and sees the denial text.
            assertFalse(server.move("Bob", 9.5, 65, 0.5));
            assertEquals(11, bob.getLocation().getBlockX());
            assertTrue(shown.toString().contains("[chat Bob] You may not enter this region."), shown.toString());
        }
    }

    @Test
    void enteringAndLeavingShowTheEntryAndExitTexts() {
        try (TestServer server = claimed(dir)) {
            // x 5.5 lies inside -10..10 and 20.5 outside, so each move crosses the edge once and
            // shows one text.
            assertTrue(server.move("Alice", 5.5, 65, 0.5));
            assertTrue(shown.toString().contains("[chat Alice] You entered a protected region."), shown.toString());
            assertTrue(shown.toString().contains("[title Alice] Protected region | "), shown.toString());
            assertTrue(server.move("Alice", 20.5, 65, 0.5));
            assertTrue(shown.toString().contains("[chat Alice] You left a protected region."), shown.toString());
        }
    }

    /** The plugin's own hooks find no combat plugin (their plugin names are hidden strings), so a hook here tags everyone. */
    @Test
    void aCombatTaggedPlayersDeniedEntryFiresPlayerPayloadEventWhoseCancellingHidesTheOutlines() {
        try (TestServer server = claimed(dir)) {
            AxoProtectionBlock plugin = server.plugin(AxoProtectionBlock.class);
            // Every player this checker sees is reported in combat, so any entry by Bob takes the
            // combat path.
            CombatChecker everyoneTagged = new CombatChecker() {
                @Override public String getPluginName() { return "Test"; }
                @Override public Optional<Boolean> isInCombat(Player player) { return Optional.of(true); }
            };
            // The second PlayerListener, built from the plugin's own config, messenger, protection
            // manager and scheduler, is registered next to the plugin's listener and differs from
            // it only in the combat checker it receives.
            server.getPluginManager().registerEvents(new PlayerListener(plugin.pluginConfig(), plugin.messenger(),
                plugin.protectionManager(), new CombatTagListener(List.of(everyoneTagged)),
                new OutlineRenderer(plugin.pluginConfig(), plugin.scheduler()), plugin.scheduler()), plugin);
            // Only the first event received is cancelled, so the first refused entry shows no
            // outline and the second one does.
            List<PlayerPayloadEvent> fired = new ArrayList<>();
            server.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                public void onPayload(PlayerPayloadEvent event) {
                    fired.add(event);
                    event.setCancelled(fired.size() == 1);
                }
            }, plugin);
            StandInPlayer bob = server.join("Bob");
            // Bob starts at x 30.5, outside the region, so the next move to x 10.5 enters it at
            // its edge.
            server.move("Bob", 30.5, 65, 0.5);

            // The entry is refused. After five ticks exactly one event with reason
            // combat-entry-denied has fired, and because it was cancelled no particles were shown.
            assertFalse(server.move("Bob", 10.5, 65, 0.5));
            server.tick(5);
            assertEquals(1, fired.size());
            assertEquals("combat-entry-denied", fired.getFirst().getReason());
            assertEquals(0, bob.particlesShown());

            // A second attempt, differing only in z, fires a second event that is not cancelled,
            // so particles are shown this time.
            assertFalse(server.move("Bob", 10.5, 65, 0.7));
            server.tick(5);
            assertEquals(2, fired.size());
            assertTrue(bob.particlesShown() > 0);
        }
    }
}
