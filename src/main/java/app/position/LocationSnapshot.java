package app.position;

/** A place kept by world name, so it outlives the world object and can travel to another server. */
public final class LocationSnapshot {

    /**
     * Only the world name is kept, so the world need not be loaded to hold or pass on a place.
     */
    private final String worldName;
    private final double x, y, z;
    private final float yaw, pitch;

    public LocationSnapshot(String worldName, double x, double y, double z, float yaw, float pitch) {
        this.worldName = worldName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public String getWorldName() { return worldName; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    /**
     * Floors rather than truncating, so negative coordinates land in the right block: x = -0.5
     * gives -1, not 0.
     */
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
}
