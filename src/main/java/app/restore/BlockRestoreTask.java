/*
 * Restores a ChunkSnapshot's blocks on the main thread. start schedules step, and each step works
 * through the next blocksPerTick blocks and schedules itself again until the list is done. After
 * that it may swap the region's entities for the saved ones, then calls done with the counts.
 */
package app.restore;

import app.bootstrap.ProgressTracker;
import app.entity.EntityCodec;
import app.world.BlockSnapshot;
import blockstate.BlockSnapshotter;
import claim.backup.BackupSettings;
import entity.EntitySpawn;
import region.snapshot.RegionSnapshot;
import scheduler.TaskScheduler;
import world2.ChunkSnapshot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/** Puts a backup's blocks back, a batch per tick, then its entities; counts restored, skipped and failed blocks. */
public final class BlockRestoreTask {

    /**
     * On failure the counts are zero and errorMessageKey names the message; on success the key is
     * null.
     */
    public record RestoreResult(boolean success, String errorMessageKey, int restoredBlocks, int skippedBlocks, int failedBlocks) {
    }

    private final TaskScheduler scheduler;
    private final BlockSnapshotter snapshotter;
    private final BackupSettings settings;
    private final ChunkSnapshot snapshot;
    private final ProgressTracker progress;
    private final Consumer<RestoreResult> done;
    /**
     * Lives for the whole task, so whatever applySnapshot puts here in one batch is still there
     * for later batches.
     */
    private final Map<String, BlockData> dataCache = new HashMap<>();
    /**
     * Index of the next block to restore; it and the three counters carry over between ticks, so
     * one instance serves one run.
     */
    private int cursor;
    private int restored;
    private int skipped;
    private int failed;

    public BlockRestoreTask(TaskScheduler scheduler, BlockSnapshotter snapshotter, BackupSettings settings, ChunkSnapshot snapshot,
                            ProgressTracker progress, Consumer<RestoreResult> done) {
        this.scheduler = scheduler;
        this.snapshotter = snapshotter;
        this.settings = settings;
        this.snapshot = snapshot;
        this.progress = progress;
        this.done = done;
    }

    public void start() {
        scheduler.runSync(this::step);
    }

    private void step() {
        // Looked up on every batch: if the world is gone at any tick, done gets a failure with
        // zero counts and no further batch runs.
        World world = Bukkit.getWorld(snapshot.metadata().worldName());
        if (world == null) {
            done.accept(new RestoreResult(false, "backup-world-missing", 0, 0, 0));
            return;
        }
        List<BlockSnapshot> blocks = snapshot.blocks();
        // With 500 blocks per tick and 1200 blocks, batches end at 500, 1000 and 1200, reporting
        // about 0.42, 0.83 and 1.0.
        int end = Math.min(blocks.size(), cursor + settings.blocksPerTick());
        for (; cursor < end; cursor++) {
            BlockSnapshot saved = blocks.get(cursor);
            try {
                Block block = world.getBlockAt(saved.x(), saved.y(), saved.z());
                // A block that already matches its saved state is counted as skipped and left
                // untouched.
                if (snapshotter.matches(block, saved, settings)) {
                    skipped++;
                } else {
                    snapshotter.applySnapshot(block, saved, settings, dataCache);
                    restored++;
                }
            } catch (RuntimeException e) {
                // A failing block is only counted; the cursor still moves on and the batch
                // continues.
                failed++;
            }
        }
        // An empty backup reports 1.0 at once instead of dividing by zero.
        progress.update(ProgressTracker.Phase.RESTORE, blocks.isEmpty() ? 1.0D : (double) cursor / blocks.size());
        if (cursor < blocks.size()) {
            scheduler.runSync(this::step);
            return;
        }
        // Entities are replaced only when the backup captured them, so a blocks-only backup leaves
        // the current ones in place.
        if (snapshot.entitiesCaptured()) {
            restoreEntities(world);
        }
        done.accept(new RestoreResult(true, null, restored, skipped, failed));
    }

    // The entities now in the region give way to those the backup holds.
    private void restoreEntities(World world) {
        RegionSnapshot bounds = snapshot.metadata();
        for (Entity entity : world.getEntities()) {
            Location at = entity.getLocation();
            // Players are never removed; the bounds are inclusive and compared by block
            // coordinates.
            if (!(entity instanceof Player)
                    && at.getBlockX() >= bounds.minX() && at.getBlockX() <= bounds.maxX()
                    && at.getBlockY() >= bounds.minY() && at.getBlockY() <= bounds.maxY()
                    && at.getBlockZ() >= bounds.minZ() && at.getBlockZ() <= bounds.maxZ()) {
                entity.remove();
            }
        }
        EntityCodec codec = new EntityCodec();
        for (EntitySpawn entity : snapshot.entities()) {
            codec.spawn(world, entity);
        }
    }
}
