/*
 * Tests claiming with the protection block item: the item given on join, a region placed around it
 * for the placer that a restart reloads, names after a region is removed, and a claim stopped by a
 * cancelled BlockInteractEvent. regionAt looks up a location in the first world through the region
 * manager and gives null where no region stands, which the tests compare directly.
 */
package claim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import events.BlockInteractEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import region.Region;
import testkit.TestServer;

class ClaimTest {

    @TempDir
    Path dir;

    /**
     * orElse(null) turns an empty lookup into null, so callers can assert null, while a call on
     * the result would throw.
     */
    private static Region regionAt(TestServer server, int x, int y, int z) {
        return server.plugin(AxoProtectionBlock.class).regionManager()
                .regionAt(new Location(server.getWorlds().getFirst(), x, y, z)).orElse(null);
    }

    @Test
    void joiningGivesTheConfiguredItem() {
        try (TestServer server = new TestServer(dir)) {
            Player alice = server.join("Alice");
            // Forty ticks let the join item be handed out. The first non-empty slot must be an
            // iron block that the flag checker maps to the block type small.
            server.tick(40);
            ItemStack item = Arrays.stream(alice.getInventory().getContents()).filter(Objects::nonNull).findFirst().orElseThrow();
            assertEquals(Material.IRON_BLOCK, item.getType());
            assertEquals("small", server.plugin(AxoProtectionBlock.class).flagChecker().typeOf(item).orElseThrow().getName());
        }
    }

    @Test
    void placingTheItemClaimsItsRadiusForThePlacerAndSurvivesARestart() {
        try (TestServer server = new TestServer(dir)) {
            Player alice = server.claim("Alice", 100, 64, -20);
            Region region = regionAt(server, 100, 64, -20);
            assertEquals(alice.getUniqueId(), region.ownerId());
            // The small type reaches 10 blocks each way from 100 64 -20: x 90..110, y 54..74, z
            // -30..-10.
            assertEquals(java.util.List.of(90, 54, -30, 110, 74, -10),
                    java.util.List.of(region.minX(), region.minY(), region.minZ(), region.maxX(), region.maxY(), region.maxZ()));

            server.restart();
            // The lookup uses the far corner 110 74 -10, so a hit shows the bounds are inclusive
            // and that the stored region reloads with the same id and owner.
            Region again = regionAt(server, 110, 74, -10);
            assertEquals(region.getId(), again.getId());
            assertEquals(alice.getUniqueId(), again.ownerId());
        }
    }

    @Test
    void aNewRegionNeverTakesTheNameOfOneStillThere() {
        try (TestServer server = new TestServer(dir)) {
            // The first two claims are named Alice-1 and Alice-2. Once Alice-1 is removed, the
            // claim at 200 takes the free name Alice-1 and Alice-2 keeps its name.
            server.claim("Alice", 0, 64, 0);
            server.quit("Alice");
            server.claim("Alice", 100, 64, 0);
            server.quit("Alice");
            server.plugin(AxoProtectionBlock.class).regionManager().remove(regionAt(server, 0, 64, 0));
            server.claim("Alice", 200, 64, 0);
            assertEquals("Alice-2", regionAt(server, 100, 64, 0).getName());
            assertEquals("Alice-1", regionAt(server, 200, 64, 0).getName());
        }
    }

    @Test
    void aCancelledClaimEventClaimsNothing() {
        try (TestServer server = new TestServer(dir)) {
            server.join("Alice");
            server.tick(40);
            // Every BlockInteractEvent is cancelled, so placing the item fails and no region
            // exists anywhere afterwards.
            server.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                public void onClaim(BlockInteractEvent event) {
                    event.setCancelled(true);
                }
            }, server.plugin());
            assertFalse(server.place("Alice", Material.IRON_BLOCK, 0, 64, 0));
            assertEquals(null, regionAt(server, 0, 64, 0));
            assertTrue(server.plugin(AxoProtectionBlock.class).regionManager().getAll().isEmpty());
        }
    }
}
