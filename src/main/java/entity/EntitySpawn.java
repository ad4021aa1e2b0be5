package entity;

/** An entity of a backup, as EntityCodec reads and spawns it; item holds a dropped item's stack. */
public record EntitySpawn(
        String type,
        double x,
        double y,
        double z,
        float yaw,
        float pitch,
        String customName,
        boolean customNameVisible,
        boolean glowing,
        boolean silent,
        boolean invulnerable,
        boolean gravity,
        String item) {
}
