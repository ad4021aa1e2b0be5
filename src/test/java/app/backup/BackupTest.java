/*
 * Tests copying a region's blocks into a backup and putting them back, and when backup files are
 * written to the data folder. Every test starts from claimWithChest, and storedBackups counts gzip
 * files in a folder named after the region id. The first test drives ChunkCapture and
 * BlockRestoreTask directly, ticking the server so their scheduled work finishes. The second test
 * uses the axo backup and restore commands. The third test changes config.yml, restarts the server
 * and counts the backups made on the configured interval.
 */
package app.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.bootstrap.LinkageBootstrap;
import app.restore.BlockRestoreTask;
import blockstate.BlockSnapshotter;
import capture.ChunkCapture;
import claim.backup.BackupSettings;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import region.Region;
import testkit.TestServer;

class BackupTest {

    @TempDir
    Path dir;

    /** Alice claims the region around 0 64 0 and puts a chest with five diamonds at 2 64 2. */
    private static Region claimWithChest(TestServer server) {
        server.claim("Alice", 0, 64, 0);
        server.place("Alice", Material.CHEST, 2, 64, 2);
        ((Chest) block(server, 2, 64, 2).getState()).getInventory().setItem(3, new ItemStack(Material.DIAMOND, 5));
        // The region is looked up at the protection block's own position, so the region Alice just
        // claimed is the one found.
        return server.plugin(AxoProtectionBlock.class).regionManager()
                .regionAt(new Location(server.getWorlds().getFirst(), 0, 64, 0)).orElseThrow();
    }

    private static Block block(TestServer server, int x, int y, int z) {
        return server.getWorlds().getFirst().getBlockAt(x, y, z);
    }

    /** The gzip files kept in the region's backup folder (one per stored backup). */
    private static long storedBackups(TestServer server, Region region) throws IOException {
        try (Stream<Path> files = Files.walk(server.dataFolder().toPath())) {
            // Only files whose parent folder is named after this region's id count, and they are
            // recognised by content rather than by file extension.
            return files.filter(p -> p.getParent().getFileName().toString().equals(region.getId().toString()))
                    .filter(BackupTest::isGzip).count();
        }
    }

    private static boolean isGzip(Path file) {
        try (InputStream in = Files.newInputStream(file)) {
            // A gzip stream starts with the bytes 0x1f 0x8b; a file that cannot be read counts as
            // not gzip.
            return in.read() == 0x1f && in.read() == 0x8b;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    void captureThenRestorePutsBrokenAndPlacedBlocksBack() {
        try (TestServer server = new TestServer(dir)) {
            Region region = claimWithChest(server);
            AxoProtectionBlock plugin = server.plugin(AxoProtectionBlock.class);
            BackupSettings settings = BackupSettings.fromSource(plugin.pluginConfig());
            BlockSnapshotter snapshotter = new BlockSnapshotter();
            World world = server.getWorlds().getFirst();
            // The emerald is on the ground when the capture runs and is removed before the
            // restore. The last assertion expects exactly this item entity back afterwards.
            Item dropped = world.dropItemNaturally(new Location(world, 1, 64, 1), new ItemStack(Material.EMERALD, 2));
            AtomicReference<ChunkCapture.CaptureResult> captured = new AtomicReference<>();
            // The capture runs through the plugin scheduler and reports to captured::set. The 20
            // ticks that follow let it finish; otherwise captured.get() would still be null when
            // the restore is built.
            new ChunkCapture(plugin.scheduler(), snapshotter, settings, region, "test", 0L, "test", region.volume(),
                    new LinkageBootstrap(), captured::set).start();
            server.tick(20);

            // Breaking the chest and placing stone leave exactly two blocks different from the
            // capture. This is why two blocks are restored and every other block in the volume is
            // skipped.
            server.breakBlock("Alice", 2, 64, 2);
            server.place("Alice", Material.STONE, 3, 64, 3);
            dropped.remove();
            AtomicReference<BlockRestoreTask.RestoreResult> restored = new AtomicReference<>();
            new BlockRestoreTask(plugin.scheduler(), snapshotter, settings, captured.get().backup(),
                    new LinkageBootstrap(), restored::set).start();
            server.tick(20);

            assertEquals(Material.CHEST, block(server, 2, 64, 2).getType());
            assertEquals(Material.AIR, block(server, 3, 64, 3).getType());
            assertEquals(2, restored.get().restoredBlocks());
            assertEquals(region.volume() - 2, restored.get().skippedBlocks());
            assertEquals(0, restored.get().failedBlocks());
            assertEquals(List.of(new ItemStack(Material.EMERALD, 2)), world.getEntities().stream()
                    .filter(Item.class::isInstance).map(e -> ((Item) e).getItemStack()).toList());
        }
    }

    @Test
    void aBackupByCommandIsStoredAndARestoreWithoutConfirmationChangesNothing() throws IOException {
        try (TestServer server = new TestServer(dir)) {
            Region region = claimWithChest(server);
            // After 40 ticks the claim alone has produced one stored backup; axo backup then adds
            // a second.
            server.tick(40);
            assertEquals(1, storedBackups(server, region));
            server.command("Alice", "axo backup");
            server.tick(40);
            assertEquals(2, storedBackups(server, region));

            server.breakBlock("Alice", 2, 64, 2);
            // The first gzip file under the data folder is taken, and the first eight characters
            // of its name are passed to restore as the backup's id.
            File snapshot = Files.walk(server.dataFolder().toPath()).filter(BackupTest::isGzip).findFirst().orElseThrow().toFile();
            server.command("Alice", "axo restore " + snapshot.getName().substring(0, 8));
            // Nothing is confirmed, so even after 200 ticks the broken chest position is still
            // air.
            server.tick(200);
            assertEquals(Material.AIR, block(server, 2, 64, 2).getType());
        }
    }

    @Test
    void automaticBackupsRunOnTheirInterval() throws Exception {
        try (TestServer server = new TestServer(dir)) {
            File file = new File(server.dataFolder(), "config.yml");
            YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
            // Backups on claim are turned off, and automatic backups run every minute; the restart
            // makes the plugin read the saved file.
            config.set("backups.create-on-claim", false);
            config.set("backups.auto-backup.enabled", true);
            config.set("backups.auto-backup.interval-minutes", 1);
            config.save(file);
            server.restart();
            Region region = claimWithChest(server);

            // One minute is 1200 ticks at 20 ticks a second, so there is no backup at tick 1100
            // but there is one by tick 1300. Another 1200 ticks later there are two.
            server.tick(1100);
            assertEquals(0, storedBackups(server, region));
            server.tick(200);
            assertEquals(1, storedBackups(server, region));
            server.breakBlock("Alice", 2, 64, 2);
            server.tick(1200);
            assertEquals(2, storedBackups(server, region));
        }
    }
}
