// Stand-in for the Bukkit API's CreatureSpawner (the real server can't be had here).
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
    EntityType getSpawnedType();
    void setSpawnedType(EntityType type);
    int getDelay();
    void setDelay(int delay);
    int getMinSpawnDelay();
    void setMinSpawnDelay(int delay);
    int getMaxSpawnDelay();
    void setMaxSpawnDelay(int delay);
    int getSpawnCount();
    void setSpawnCount(int count);
    int getSpawnRange();
    void setSpawnRange(int range);
    int getRequiredPlayerRange();
    void setRequiredPlayerRange(int range);
    int getMaxNearbyEntities();
    void setMaxNearbyEntities(int max);
}
