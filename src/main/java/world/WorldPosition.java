package world;

import region.Region;

import java.util.List;

/** The regions standing at one place, highest priority first. */
public record WorldPosition(List<Region> regions) {

    public WorldPosition {
        // The copy keeps the record unchangeable and throws on a null list or a null element.
        regions = List.copyOf(regions);
    }

    /** The highest priority region here, or null outside every region. */
    public Region primaryRegion() {
        return regions.isEmpty() ? null : regions.getFirst();
    }

    public boolean isEmpty() {
        return regions.isEmpty();
    }

    public boolean sameRegionsAs(WorldPosition other) {
        // Ids are compared sorted, so the same regions in any priority order count as equal.
        return ids().equals(other.ids());
    }

    private List<String> ids() {
        return regions.stream().map(r -> r.getId().toString()).sorted().toList();
    }
}
