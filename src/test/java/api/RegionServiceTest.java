/*
 * Exercises the public region API the way another plugin would, against a TestServer where Alice
 * owns a region and Bob and Carol have joined. The service comes from ServiceLocator, and every
 * call goes through it: a lookup, build checks, a member added once Alice asks, and a region-wide
 * flag. The flag lets a non-member break blocks. The test also checks that particles needing data
 * are skipped and that disabling the server unregisters the service.
 */
package api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.model.ClaimData;
import flags.RegionFlag;
import host.StandInPlayer;
import internal.ServiceLocator;
import java.nio.file.Path;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

/** Another plugin's use of the API: Alice claims -10..10 / 54..74 / -10..10 around her block at 0 64 0. */
class RegionServiceTest {

    @TempDir
    Path dir;

    @Test
    void anotherPluginFindsTheRegionChecksBuildsAddsAMemberAndSetsAFlag() {
        try (TestServer server = new TestServer(dir)) {
            Player alice = server.claim("Alice", 0, 64, 0);
            Player bob = server.join("Bob");
            server.join("Carol");
            Location inside = new Location(server.getWorlds().getFirst(), 3, 64, 3);

            RegionService service = ServiceLocator.getService();
            ClaimData claim = service.findAt(inside).orElseThrow();
            assertEquals(alice.getUniqueId(), claim.ownerId());
            assertFalse(service.checkBuild(bob, inside, RegionFlag.BLOCK_PLACE).allowed());
            assertTrue(service.checkBuild(alice, inside, RegionFlag.BLOCK_PLACE).allowed());

            // When Bob is the acting player, member() hands him to menus().setMember, which does
            // not add him, so change() reports a failure; the same call with Alice acting
            // succeeds.
            assertFalse(service.addMember(claim.id(), bob.getUniqueId(), bob).success());
            assertTrue(service.addMember(claim.id(), bob.getUniqueId(), alice).success());
            assertTrue(server.place("Bob", Material.DIRT, 3, 64, 3));

            server.getWorlds().getFirst().getBlockAt(5, 64, 5).setType(Material.STONE);
            // Only the region-wide value changes here, so Carol, who is not a member, may now
            // break the stone at 5 64 5.
            assertTrue(service.setActionFlag(claim.id(), RegionFlag.BLOCK_BREAK, true, alice).success());
            assertTrue(service.hasFlag(inside, RegionFlag.BLOCK_BREAK));
            assertTrue(server.breakBlock("Carol", 5, 64, 5));

            // DUST needs data, so playEffect shows nothing for it; FLAME has Void data and is
            // shown, giving a count of 1.
            service.playEffect(alice, Particle.DUST.ordinal());
            service.playEffect(alice, Particle.FLAME.ordinal());
            assertEquals(1, ((StandInPlayer) alice).particlesShown());

            // After disable, findService is expected to be empty.
            server.disable();
            assertTrue(ServiceLocator.findService().isEmpty());
        }
    }
}
