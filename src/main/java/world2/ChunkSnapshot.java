package world2;

import app.world.BlockSnapshot;
import entity.EntitySpawn;
import region.snapshot.RegionSnapshot;

import java.util.List;

/** One backup as stored: its metadata, every block of the region and, when captured, its entities. */
public record ChunkSnapshot(RegionSnapshot metadata, List<BlockSnapshot> blocks, List<EntitySpawn> entities, boolean entitiesCaptured) {
}
