// Stand-in for the Bukkit API's World (the real server can't be had here).
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    int getMinHeight();
    int getMaxHeight();
    int getHighestBlockYAt(int x, int z);
    Location getSpawnLocation();
    Entity spawnEntity(Location location, EntityType type);
    List<Entity> getEntities();
    Item dropItemNaturally(Location location, ItemStack item);
}
