package app.model;

import region.Region;

import java.util.UUID;

/** A region as events and the API hand it out: a copy of its values at one moment. */
public record ClaimData(UUID id, String name, UUID ownerId, String ownerName, String worldName, String typeName,
                        int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {

    /**
     * Takes the region's values now; later changes to the region do not show in the copy.
     */
    public static ClaimData fromSource(Region region) {
        return new ClaimData(region.getId(), region.getName(), region.ownerId(), region.ownerName(),
                region.worldName(), region.typeName(),
                region.minX(), region.minY(), region.minZ(), region.maxX(), region.maxY(), region.maxZ());
    }
}
