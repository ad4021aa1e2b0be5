// Stand-in for the Bukkit API's Entity (the real server can't be had here).
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Nameable;
import org.bukkit.World;

/**
 * Unlike Bukkit's Entity, this does not extend CommandSender, so entities cannot be passed as
 * senders.
 */
public interface Entity extends Nameable {
    EntityType getType();
    UUID getUniqueId();
    Location getLocation();
    World getWorld();
    boolean isValid();
    void remove();
    boolean isCustomNameVisible();
    void setCustomNameVisible(boolean visible);
    boolean isGlowing();
    void setGlowing(boolean glowing);
    boolean isSilent();
    void setSilent(boolean silent);
    boolean isInvulnerable();
    void setInvulnerable(boolean invulnerable);
    boolean hasGravity();
    void setGravity(boolean gravity);
}
