// Stand-in for the Bukkit server's world (the real server can't be had here): blocks kept in memory.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    record Pos(int x, int y, int z) { }

    // A non-air block: its data and, for tile blocks, the stored tile state (holding the live inventory).
    static final class Cell {
        StandInBlockData data;
        StandInBlockState tile;
    }

    private final String name;
    private final Map<Pos, Cell> cells = new HashMap<>();
    final List<Entity> entities = new CopyOnWriteArrayList<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override public String getName() { return name; }
    @Override public int getMinHeight() { return -64; }
    @Override public int getMaxHeight() { return 320; }
    @Override public Location getSpawnLocation() { return new Location(this, 0.5, getHighestBlockYAt(0, 0) + 1, 0.5); }
    @Override public Block getBlockAt(int x, int y, int z) { return new StandInBlock(this, x, y, z); }
    @Override public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    @Override
    public synchronized int getHighestBlockYAt(int x, int z) {
        int top = getMinHeight();
        for (Pos p : cells.keySet()) if (p.x == x && p.z == z) top = Math.max(top, p.y);
        return top;
    }

    synchronized Cell cell(int x, int y, int z) { return cells.get(new Pos(x, y, z)); }

    // Puts data (and a tile state) at a position; air clears it. Keeps the tile when the material stays.
    synchronized void put(int x, int y, int z, StandInBlockData data, StandInBlockState tile) {
        Pos pos = new Pos(x, y, z);
        if (data.getMaterial().isAir()) {
            cells.remove(pos);
            return;
        }
        Cell cell = cells.computeIfAbsent(pos, p -> new Cell());
        Material before = cell.data == null ? null : cell.data.getMaterial();
        cell.data = data.clone();
        if (tile != null) {
            cell.tile = tile;
        } else if (before != data.getMaterial()) {
            cell.tile = StandInBlockState.createTile(this, x, y, z, data);
        }
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        // As the server: an item is made (holding a placeholder stack) although its type is not spawnable.
        if (!type.isSpawnable() && type != EntityType.ITEM) throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
        Location at = location.clone();
        at.setWorld(this);
        Entity entity = StandInEntity.create(type, at);
        entities.add(entity);
        return entity;
    }

    @Override public List<Entity> getEntities() { return new ArrayList<>(entities); }

    // Drops the stack as an item entity at the block centre.
    @Override
    public Item dropItemNaturally(Location location, ItemStack stack) {
        Item item = (Item) spawnEntity(new Location(this, location.getBlockX() + 0.5, location.getBlockY() + 0.5, location.getBlockZ() + 0.5), EntityType.ITEM);
        item.setItemStack(stack);
        return item;
    }

    @Override public String toString() { return "StandInWorld{name=" + name + "}"; }
}
