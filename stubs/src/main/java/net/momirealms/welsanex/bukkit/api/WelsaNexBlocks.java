// Stand-in for the custom-content plugin's block registry and placed blocks (the real plugin can't be had here).
package net.momirealms.welsanex.bukkit.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.momirealms.welsanex.bukkit.item.BukkitItemDefinition;
import net.momirealms.welsanex.core.block.CustomBlock;
import net.momirealms.welsanex.core.util.Key;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public final class WelsaNexBlocks {
    private static final Map<Key, CustomBlock> BLOCKS = new ConcurrentHashMap<>();
    private static final Map<String, Key> PLACED = new ConcurrentHashMap<>();

    private WelsaNexBlocks() {
    }

    public static CustomBlock byId(Key id) { return BLOCKS.get(id); }

    // Sets the block to the custom block's material and remembers it as that custom block.
    public static boolean place(Location location, Key id, boolean playSound) {
        CustomBlock custom = BLOCKS.get(id);
        if (custom == null || location.getWorld() == null) return false;
        Block block = location.getBlock();
        block.setType(custom.material());
        PLACED.put(pos(block), id);
        return true;
    }

    // A placed custom block stops being one once something else replaced its material.
    public static boolean isCustomBlock(Block block) {
        Key id = PLACED.get(pos(block));
        if (id == null) return false;
        if (block.getType() == BLOCKS.get(id).material()) return true;
        PLACED.remove(pos(block));
        return false;
    }

    // Breaks a custom block to air, dropping its item form when asked and one is registered.
    public static boolean remove(Block block, boolean dropLoot) {
        if (!isCustomBlock(block)) return false;
        Key id = PLACED.remove(pos(block));
        block.setType(Material.AIR);
        BukkitItemDefinition item = WelsaNexItems.byId(id);
        if (dropLoot && item != null) block.getWorld().dropItemNaturally(block.getLocation(), item.buildBukkitItem());
        return true;
    }

    private static String pos(Block block) {
        return block.getWorld().getName() + ":" + block.getX() + ":" + block.getY() + ":" + block.getZ();
    }
}
