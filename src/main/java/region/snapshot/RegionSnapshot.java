package region.snapshot;

import java.util.UUID;

/** A stored backup's metadata: which region, when, from what, and the bounds it covers. */
public record RegionSnapshot(
        String id,
        UUID regionId,
        String regionName,
        String ownerName,
        String worldName,
        long createdAt,
        String source,
        int blockCount,
        long volume,
        int minX,
        int minY,
        int minZ,
        int maxX,
        int maxY,
        int maxZ) {
}
