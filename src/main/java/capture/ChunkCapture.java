/*
 * Captures a region into a ChunkSnapshot on the main thread. One cursor runs from 0 to total, and
 * each step turns the next blocksPerTick values into coordinates, captures those blocks and
 * schedules itself again. After the last batch it gathers the region's entities when the settings
 * ask for it, builds the metadata and hands the backup to done. A missing world or a failing
 * capture ends the run with an error key and no backup.
 */
package capture;

import app.bootstrap.ProgressTracker;
import app.entity.EntityCodec;
import app.world.BlockSnapshot;
import blockstate.BlockSnapshotter;
import claim.backup.BackupSettings;
import entity.EntitySpawn;
import region.Region;
import region.snapshot.RegionSnapshot;
import scheduler.TaskScheduler;
import world2.ChunkSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

/** Captures a region's blocks, a batch per tick, then its entities, and hands back the backup. */
public final class ChunkCapture {

    public record CaptureResult(boolean succeeded, String errorMessageKey, ChunkSnapshot backup) {
    }

    private final TaskScheduler scheduler;
    private final BlockSnapshotter snapshotter;
    private final BackupSettings settings;
    private final Region region;
    private final String backupId;
    private final long startedAt;
    private final String source;
    /**
     * The number of block positions to visit, given by the caller; the cursor counts up to it.
     */
    private final long total;
    private final ProgressTracker progress;
    private final Consumer<CaptureResult> done;
    private final List<BlockSnapshot> blocks = new ArrayList<>();
    /**
     * Kept as a long like total; each coordinate part is cast back to int.
     */
    private long cursor;

    public ChunkCapture(TaskScheduler scheduler, BlockSnapshotter snapshotter, BackupSettings settings, Region region,
                        String backupId, long startedAt, String source, long total, ProgressTracker progress,
                        Consumer<CaptureResult> done) {
        this.scheduler = scheduler;
        this.snapshotter = snapshotter;
        this.settings = settings;
        this.region = region;
        this.backupId = backupId;
        this.startedAt = startedAt;
        this.source = source;
        this.total = total;
        this.progress = progress;
        this.done = done;
    }

    public void start() {
        scheduler.runSync(this::step);
    }

    private void step() {
        World world = Bukkit.getWorld(region.worldName());
        // Checked on every batch, so a world that goes away mid-capture also ends the run.
        if (world == null) {
            done.accept(new CaptureResult(false, "backup-world-missing", null));
            return;
        }
        int sizeX = region.sizeX();
        int sizeZ = region.sizeZ();
        long end = Math.min(total, cursor + settings.blocksPerTick());
        try {
            for (; cursor < end; cursor++) {
                // x changes fastest, then z, then y. With sizeX 3 and sizeZ 2, cursor 7 gives x
                // offset 1, z offset 2 % 2 = 0 and y offset 7 / 6 = 1.
                int x = region.minX() + (int) (cursor % sizeX);
                int z = region.minZ() + (int) (cursor / sizeX % sizeZ);
                int y = region.minY() + (int) (cursor / ((long) sizeX * sizeZ));
                blocks.add(snapshotter.capture(world.getBlockAt(x, y, z)));
            }
        } catch (RuntimeException e) {
            // Any exception drops the whole capture, including blocks already gathered in earlier
            // batches.
            done.accept(new CaptureResult(false, "backup-capture-failed", null));
            return;
        }
        // Capture reports at most 0.9 of the scale; an empty region reports 1.0 at once.
        progress.update(ProgressTracker.Phase.CAPTURE, total == 0 ? 1.0D : (double) cursor / total * 0.9D);
        if (cursor < total) {
            scheduler.runSync(this::step);
            return;
        }
        List<EntitySpawn> entities = new ArrayList<>();
        if (settings.captureEntities()) {
            EntityCodec codec = new EntityCodec();
            for (Entity entity : world.getEntities()) {
                Location at = entity.getLocation();
                // Entities outside the region, and those the codec turns into null, are left out.
                EntitySpawn spawn = region.contains(world.getName(), at.getBlockX(), at.getBlockY(), at.getBlockZ())
                        ? codec.toSnapshot(entity) : null;
                if (spawn != null) {
                    entities.add(spawn);
                }
            }
        }
        // Records both how many blocks were captured and how many were expected.
        RegionSnapshot metadata = new RegionSnapshot(backupId, region.getId(), region.getName(), region.ownerName(),
                world.getName(), startedAt, source, blocks.size(), total,
                region.minX(), region.minY(), region.minZ(), region.maxX(), region.maxY(), region.maxZ());
        // The block list is copied so the backup does not share the task's working list. The
        // entity flag tells a restore whether the saved entities should replace the current ones.
        done.accept(new CaptureResult(true, null, new ChunkSnapshot(metadata, List.copyOf(blocks), entities, settings.captureEntities())));
    }
}
