// Stand-in for the Bukkit server's block (the real server can't be had here): a view on one world position.
package host;

import java.util.Objects;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;

public class StandInBlock implements Block {
    private final StandInWorld world;
    private final int x, y, z;

    StandInBlock(StandInWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        StandInWorld.Cell cell = world.cell(x, y, z);
        return cell == null ? Material.AIR : cell.data.getMaterial();
    }

    @Override public void setType(Material type) { setType(type, true); }
    /**
     * applyPhysics is ignored here, so neighbours get no physics update either way, unlike Bukkit,
     * which updates them when it is true.
     */
    @Override public void setType(Material type, boolean applyPhysics) { world.put(x, y, z, StandInBlockData.of(type), null); }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getZ() { return z; }
    @Override public World getWorld() { return world; }
    @Override public Location getLocation() { return new Location(world, x, y, z); }

    @Override
    public BlockData getBlockData() {
        StandInWorld.Cell cell = world.cell(x, y, z);
        return cell == null ? StandInBlockData.of(Material.AIR) : cell.data.clone();
    }

    @Override public void setBlockData(BlockData data) { setBlockData(data, true); }
    @Override public void setBlockData(BlockData data, boolean applyPhysics) { world.put(x, y, z, (StandInBlockData) data, null); }

    // A snapshot: tile fields copied, container inventory shared with the block.
    @Override
    public BlockState getState() {
        StandInWorld.Cell cell = world.cell(x, y, z);
        if (cell == null) return StandInBlockState.plain(world, x, y, z, StandInBlockData.of(Material.AIR));
        if (cell.tile == null) return StandInBlockState.plain(world, x, y, z, cell.data);
        StandInBlockState state = cell.tile.copy();
        state.data = cell.data.clone();
        return state;
    }

    @Override public Block getRelative(BlockFace face) { return getRelative(face.getModX(), face.getModY(), face.getModZ()); }
    public Block getRelative(int dx, int dy, int dz) { return new StandInBlock(world, x + dx, y + dy, z + dz); }

    @Override
    public boolean isLiquid() {
        Material type = getType();
        return type == Material.WATER || type == Material.LAVA || type == Material.BUBBLE_COLUMN;
    }

    /**
     * This is judged from the material's solidity alone, unlike Bukkit, which checks the block's
     * collision shape.
     */
    @Override public boolean isPassable() { return !getType().isSolid(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInBlock b && b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override public int hashCode() { return Objects.hash(world.getName(), x, y, z); }
    @Override public String toString() { return "StandInBlock{" + world.getName() + "," + x + "," + y + "," + z + "=" + getType() + "}"; }
}
