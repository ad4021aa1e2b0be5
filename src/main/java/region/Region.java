package region;

import app.position.LocationSnapshot;
import chunk.ChunkPos;
import flags.RegionFlag;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;

/** A claimed cuboid around a protection block; saved as it stands by storage.RegionManager. */
public final class Region {

    private UUID id;
    private String name;
    private String displayName;
    private UUID ownerId;
    private String ownerName;
    private String worldName;
    private String typeName;
    private int centerX, centerY, centerZ;
    private int minX, minY, minZ, maxX, maxY, maxZ;
    private int priority;
    private String entryMessage = "";
    private String exitMessage = "";
    /**
     * Insertion ordered, so members are listed in the order they were added.
     */
    private Map<UUID, String> members = new LinkedHashMap<>();
    private Map<RegionFlag, Boolean> flags = new HashMap<>();
    private Map<UUID, Map<RegionFlag, Boolean>> memberFlags = new HashMap<>();

    /**
     * Leaves every field at its initialiser: empty messages and maps and the feather off, with no
     * id, name or bounds.
     */
    private Region() {
    }

    public Region(UUID id, String name, UUID ownerId, String ownerName, String worldName, String typeName,
                  int centerX, int centerY, int centerZ,
                  int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.id = id;
        this.name = name;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.worldName = worldName;
        this.typeName = typeName;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        // Corners may come in either order and are sorted per axis, e.g. minX 10 and maxX 2 store
        // 2..10.
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public UUID getId() { return id; }
    public String getName() { return name; }

    /** The shown name; the name itself until one is set. */
    public String displayName() { return displayName == null || displayName.isBlank() ? name : displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public UUID ownerId() { return ownerId; }
    public String ownerName() { return ownerName; }
    public void setOwner(UUID ownerId, String ownerName) {
        this.ownerId = ownerId;
        this.ownerName = ownerName;
    }
    public String worldName() { return worldName; }
    /** The protection block type (config.yml key) that made this region. */
    public String typeName() { return typeName; }

    public int centerX() { return centerX; }
    public int centerY() { return centerY; }
    public int centerZ() { return centerZ; }
    public int minX() { return minX; }
    public int minY() { return minY; }
    public int minZ() { return minZ; }
    public int maxX() { return maxX; }
    public int maxY() { return maxY; }
    public int maxZ() { return maxZ; }
    /**
     * Bounds are inclusive: minX 0 and maxX 15 give a size of 16.
     */
    public int sizeX() { return maxX - minX + 1; }
    public int sizeY() { return maxY - minY + 1; }
    public int sizeZ() { return maxZ - minZ + 1; }
    /**
     * Widened to long before multiplying: 3000 by 384 by 3000 is 3,456,000,000, past int range.
     */
    public long volume() { return (long) sizeX() * sizeY() * sizeZ(); }
    /** The region a backup of this one captures: the region itself. */
    public Region backupTarget() { return this; }
    /** Horizontal distance from the centre to the x edges. */
    public int radius() { return (maxX - minX) / 2; }

    /** New bounds: these radii around the centre. */
    public void resize(int xRadius, int yRadius, int zRadius) {
        // Each axis becomes 2r+1 wide, and the bounds are not re-sorted: a negative radius leaves
        // min above max, which contains never matches.
        minX = centerX - xRadius;
        maxX = centerX + xRadius;
        minY = centerY - yRadius;
        maxY = centerY + yRadius;
        minZ = centerZ - zRadius;
        maxZ = centerZ + zRadius;
    }

    public boolean contains(String world, int x, int y, int z) {
        // World names must match exactly, and all six bounds are inclusive.
        return worldName.equals(world) && x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }

    /** The chunks the region touches. */
    public Set<ChunkPos> chunks() {
        Set<ChunkPos> chunks = new LinkedHashSet<>();
        // floorDiv keeps negative coordinates in the right chunk: x -1 is chunk -1, where / would
        // give 0. So minX -20 and maxX 5 cover chunks -2 to 0.
        for (int cx = Math.floorDiv(minX, 16); cx <= Math.floorDiv(maxX, 16); cx++) {
            for (int cz = Math.floorDiv(minZ, 16); cz <= Math.floorDiv(maxZ, 16); cz++) {
                chunks.add(new ChunkPos(cx, cz));
            }
        }
        return chunks;
    }

    /** Regions are plain cuboids: none has holes, and every one is drawn in outlines. */
    public boolean hasHoles() { return false; }
    public boolean isVisible() { return true; }

    public int priority() { return priority; }

    public String entryMessage() { return entryMessage; }
    public void setEntryMessage(String entryMessage) { this.entryMessage = entryMessage; }
    public String exitMessage() { return exitMessage; }
    public void setExitMessage(String exitMessage) { this.exitMessage = exitMessage; }
    /**
     * A message shows only while its title toggle is on and its text is not blank; turning the
     * toggle off keeps the text.
     */
    public boolean entryMessagesEnabled() { return enterTitle && entryMessage != null && !entryMessage.isBlank(); }
    public boolean exitMessagesEnabled() { return leaveTitle && exitMessage != null && !exitMessage.isBlank(); }

    /** Member names by member id (mutable, saved with the region). */
    public Map<UUID, String> getMembers() { return members; }

    /** Region-wide flag values (mutable, saved with the region). */
    public Map<RegionFlag, Boolean> flags() { return flags; }

    public boolean hasFlag(RegionFlag flag) {
        // Falls back to the flag's own defaultState, not to config.yml's defaults that
        // ProtectionManager uses, so the two can answer differently for an unset flag.
        return flags.getOrDefault(flag, flag.defaultState());
    }

    /** Flag values set for single members, by member id (mutable, saved with the region). */
    public Map<UUID, Map<RegionFlag, Boolean>> memberFlags() { return memberFlags; }

    public Optional<Boolean> flagValue(UUID member, RegionFlag flag) {
        Map<RegionFlag, Boolean> values = memberFlags.get(member);
        // Empty when the member has no flag map or the map lacks this flag; the caller picks the
        // default.
        return values == null ? Optional.empty() : Optional.ofNullable(values.get(flag));
    }

    // The feather switch of the member and flag list, and each member's own toggle (saved with the region).
    private boolean featherOn;
    private Map<UUID, Boolean> memberToggles = new HashMap<>();

    public boolean featherOn() { return featherOn; }
    public void setFeatherOn(boolean featherOn) { this.featherOn = featherOn; }

    /** Member toggles by member id (mutable); a member without one has none set. */
    public Map<UUID, Boolean> memberToggles() { return memberToggles; }

    /**
     * Empty when no toggle is stored; the menu treats that as on.
     */
    public Optional<Boolean> isEnabled(UUID member) { return Optional.ofNullable(memberToggles.get(member)); }

    // What the region screens show and change.
    private String description = "";
    private boolean enterTitle = true;
    private boolean leaveTitle = true;

    public String description() { return description; }
    public boolean isEnterTitleEnabled() { return enterTitle; }
    public void setEnterTitleEnabled(boolean enterTitle) { this.enterTitle = enterTitle; }
    public boolean isLeaveTitleEnabled() { return leaveTitle; }
    public void setLeaveTitleEnabled(boolean leaveTitle) { this.leaveTitle = leaveTitle; }
    /** Visitors may enter. */
    public boolean isPublic() { return hasFlag(RegionFlag.ENTRY); }
    public boolean isPvpEnabled() { return hasFlag(RegionFlag.PVP); }
    /** Regions have one level, no member or trust limit (-1), no trusted or banned players apart from members, and count no visits. */
    public int getLevel() { return 1; }
    public int getMemberLimit() { return -1; }
    public int getTrustLimit() { return -1; }
    public Set<UUID> getTrusted() { return Set.of(); }
    public Set<UUID> getBanned() { return Set.of(); }
    public int getVisits() { return 0; }
    public boolean isMapVisible() { return true; }
    public boolean isActive() { return true; }
    /** Regions are grouped by their protection block type. */
    public String getGroup() { return typeName; }

    /** The region's home: on top of its protection block. */
    public LocationSnapshot getLocation() {
        // Adding 0.5 centres on the block and adding 1 stands on top: centre 10, 64, -3 gives
        // 10.5, 65, -2.5.
        return new LocationSnapshot(worldName, centerX + 0.5, centerY + 1, centerZ + 0.5, 0f, 0f);
    }

    /** The protection block's material, or null while its world isn't loaded. */
    public Material iconMaterial() {
        World world = Bukkit.getWorld(worldName);
        return world == null ? null : world.getBlockAt(centerX, centerY, centerZ).getType();
    }
}
