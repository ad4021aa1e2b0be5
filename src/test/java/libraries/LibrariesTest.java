/*
 * Checks classes from the libraries shipped with the plugin: finding the responsible player
 * through shooters and owners, ChunkPos block bounds and value semantics, SqlLock running its
 * work, and the Codahale metrics factory registering pool gauges. Only the first test needs a
 * server; the other two use the classes directly.
 */
package libraries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.entity2.PlayerSourceResolver;
import chunk2.ChunkPos;
import com.codahale.metrics.MetricRegistry;
import db.SqlLock;
import host.StandInPlayer;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.bralevan.libs.hikari.metrics.PoolStats;
import org.bralevan.libs.hikari.metrics.dropwizard.CodahaleMetricsTrackerFactory;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Tameable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

/** The libraries the plugin ships compiled as they stand. */
class LibrariesTest {

    @TempDir
    Path dir;

    @Test
    void theResponsiblePlayerIsFoundThroughShootersAndOwners() {
        try (TestServer server = new TestServer(dir)) {
            StandInPlayer alice = server.join("Alice");
            World world = alice.getWorld();
            Location at = alice.getLocation();
            Projectile arrow = (Projectile) world.spawnEntity(at, EntityType.ARROW);
            // An arrow with no shooter has no responsible player. Once a wolf owned by Alice is
            // the shooter, the lookup goes from shooter to owner and returns the same player
            // object.
            assertNull(PlayerSourceResolver.findResponsiblePlayer(arrow));
            Tameable wolf = (Tameable) world.spawnEntity(at, EntityType.WOLF);
            wolf.setOwner(alice);
            arrow.setShooter(wolf);
            assertSame(alice, PlayerSourceResolver.findResponsiblePlayer(arrow));
        }
    }

    @Test
    void chunkPositionsCoverTheirBlocksAndCompareByValue() {
        ChunkPos pos = new ChunkPos(-1, 2);
        // Chunk x -1 covers blocks -16..-1 (-1 * 16 to -1 * 16 + 15), and chunk z 2 covers 32..47.
        // The internal form must round-trip, equal coordinates must hash alike, swapped
        // coordinates must differ, and at equal z the x of -1 orders before 0.
        assertEquals(List.of(-16, -1, 32, 47), List.of(pos.minBlockX(), pos.maxBlockX(), pos.minBlockZ(), pos.maxBlockZ()));
        assertEquals(pos, ChunkPos.fromInternal(pos.toInternal()));
        assertEquals(pos.hashCode(), new ChunkPos(-1, 2).hashCode());
        assertNotEquals(pos, new ChunkPos(2, -1));
        assertTrue(pos.compareTo(new ChunkPos(0, 2)) < 0);
    }

    @Test
    void theSqlLockRunsItsWorkAndTheMetricsFactoryRegistersPoolGauges() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        // ran is checked right after the call, so runSynchronized must have run the work before it
        // returns.
        SqlLock.runSynchronized(() -> ran.set(true));
        assertTrue(ran.get());

        MetricRegistry registry = new MetricRegistry();
        // This PoolStats reports 3 total connections from update, and at least one gauge
        // registered under the name pool must read that 3.
        new CodahaleMetricsTrackerFactory(registry).create("pool", new PoolStats(0) {
            @Override
            protected void update() { totalConnections = 3; }
        });
        assertTrue(registry.getGauges().values().stream().anyMatch(g -> Integer.valueOf(3).equals(g.getValue())));
    }
}
