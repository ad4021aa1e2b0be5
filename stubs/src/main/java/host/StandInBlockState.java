// Stand-in for the Bukkit server's block states (the real server can't be had here).
package host;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Furnace;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;

// All tile fields live here; the subclasses only choose which Bukkit interfaces a state answers to.
public class StandInBlockState implements BlockState, Cloneable {
    final StandInWorld world;
    final int x, y, z;
    StandInBlockData data;
    String customName;
    String lock = "";
    String[] lines = {"", "", "", ""};
    /**
     * Nothing advances these timers here; on the server a burning furnace changes them every tick.
     */
    short burnTime;
    short cookTime;
    int cookTimeTotal = 200;
    EntityType spawnedType = EntityType.PIG;
    int delay = 20, minSpawnDelay = 200, maxSpawnDelay = 800, spawnCount = 4, spawnRange = 4;
    int requiredPlayerRange = 16, maxNearbyEntities = 6;
    OfflinePlayer owningPlayer;
    StandInInventory inventory;

    StandInBlockState(StandInWorld world, int x, int y, int z, StandInBlockData data) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.data = data.clone();
    }

    static StandInBlockState plain(StandInWorld world, int x, int y, int z, StandInBlockData data) {
        return new StandInBlockState(world, x, y, z, data);
    }

    // The tile state a freshly set block of this material carries, or null for plain blocks.
    static StandInBlockState createTile(StandInWorld world, int x, int y, int z, StandInBlockData data) {
        Material m = data.getMaterial();
        String n = m.name();
        StandInBlockState tile;
        int size = 27;
        if (m == Material.CHEST || m == Material.TRAPPED_CHEST) {
            tile = new ChestState(world, x, y, z, data);
        } else if (m == Material.FURNACE || m == Material.BLAST_FURNACE || m == Material.SMOKER) {
            tile = new FurnaceState(world, x, y, z, data);
            size = 3;
        } else if (m == Material.BARREL || n.endsWith("SHULKER_BOX") || m == Material.HOPPER || m == Material.DISPENSER || m == Material.DROPPER) {
            tile = new ContainerState(world, x, y, z, data);
            size = m == Material.HOPPER ? 5 : m == Material.DISPENSER || m == Material.DROPPER ? 9 : 27;
        } else if (n.endsWith("_SIGN")) {
            return new SignState(world, x, y, z, data);
        } else if (m == Material.SPAWNER) {
            return new SpawnerState(world, x, y, z, data);
        } else if (m.isBlock() && (n.endsWith("_HEAD") || n.endsWith("_SKULL"))) {
            return new SkullState(world, x, y, z, data);
        } else {
            // Other tile blocks, such as brewing stands, beacons, banners and lecterns, get a
            // plain state here, with none of the tile interfaces the server gives them.
            return null;
        }
        tile.inventory = new StandInInventory((Container) tile, size, n.charAt(0) + n.substring(1).toLowerCase().replace('_', ' '));
        return tile;
    }

    StandInBlockState copy() {
        try {
            StandInBlockState copy = (StandInBlockState) super.clone();
            copy.lines = lines.clone();
            copy.data = data.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override public Material getType() { return data.getMaterial(); }
    @Override public Location getLocation() { return new Location(world, x, y, z); }

    // Writes this state back to its block; without force only while the block still has this type.
    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        StandInWorld.Cell cell = world.cell(x, y, z);
        Material current = cell == null ? Material.AIR : cell.data.getMaterial();
        if (current != getType() && !force) return false;
        // applyPhysics is ignored: the block is written with no neighbour updates, while the
        // server applies physics when it is true.
        world.put(x, y, z, data, getClass() == StandInBlockState.class ? null : copy());
        return true;
    }

    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public String getLock() { return lock; }
    public void setLock(String key) { lock = key == null ? "" : key; }
    public Inventory getInventory() { return inventory; }
    public Inventory getBlockInventory() { return inventory; }
    public short getBurnTime() { return burnTime; }
    public void setBurnTime(short burnTime) { this.burnTime = burnTime; }
    public short getCookTime() { return cookTime; }
    public void setCookTime(short cookTime) { this.cookTime = cookTime; }
    public int getCookTimeTotal() { return cookTimeTotal; }
    public void setCookTimeTotal(int cookTimeTotal) { this.cookTimeTotal = cookTimeTotal; }
    public String getLine(int index) { return lines[index]; }
    public void setLine(int index, String line) { lines[index] = line == null ? "" : line; }
    public EntityType getSpawnedType() { return spawnedType; }
    public void setSpawnedType(EntityType type) { spawnedType = type; }
    public int getDelay() { return delay; }
    public void setDelay(int delay) { this.delay = delay; }
    public int getMinSpawnDelay() { return minSpawnDelay; }
    public void setMinSpawnDelay(int delay) { minSpawnDelay = delay; }
    public int getMaxSpawnDelay() { return maxSpawnDelay; }
    public void setMaxSpawnDelay(int delay) { maxSpawnDelay = delay; }
    public int getSpawnCount() { return spawnCount; }
    public void setSpawnCount(int count) { spawnCount = count; }
    public int getSpawnRange() { return spawnRange; }
    public void setSpawnRange(int range) { spawnRange = range; }
    public int getRequiredPlayerRange() { return requiredPlayerRange; }
    public void setRequiredPlayerRange(int range) { requiredPlayerRange = range; }
    public int getMaxNearbyEntities() { return maxNearbyEntities; }
    public void setMaxNearbyEntities(int max) { maxNearbyEntities = max; }
    public OfflinePlayer getOwningPlayer() { return owningPlayer; }
    public void setOwningPlayer(OfflinePlayer player) { owningPlayer = player; }

    @Override public String toString() { return getClass().getSimpleName() + "{" + data.getAsString() + "@" + x + "," + y + "," + z + "}"; }

    static class ContainerState extends StandInBlockState implements Container {
        ContainerState(StandInWorld w, int x, int y, int z, StandInBlockData d) { super(w, x, y, z, d); }
    }

    static class ChestState extends ContainerState implements Chest {
        ChestState(StandInWorld w, int x, int y, int z, StandInBlockData d) { super(w, x, y, z, d); }
    }

    static class FurnaceState extends ContainerState implements Furnace {
        FurnaceState(StandInWorld w, int x, int y, int z, StandInBlockData d) { super(w, x, y, z, d); }
    }

    static class SignState extends StandInBlockState implements Sign {
        SignState(StandInWorld w, int x, int y, int z, StandInBlockData d) { super(w, x, y, z, d); }
    }

    static class SpawnerState extends StandInBlockState implements CreatureSpawner {
        SpawnerState(StandInWorld w, int x, int y, int z, StandInBlockData d) { super(w, x, y, z, d); }
    }

    static class SkullState extends StandInBlockState implements Skull {
        SkullState(StandInWorld w, int x, int y, int z, StandInBlockData d) { super(w, x, y, z, d); }
    }
}
