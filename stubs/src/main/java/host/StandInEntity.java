// Stand-in for the Bukkit server's entities (the real server can't be had here).
package host;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.EvokerFangs;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wither;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public class StandInEntity implements Entity {
    private final EntityType type;
    private final UUID id;
    Location location;
    boolean valid = true;
    private String customName;
    private boolean customNameVisible, glowing, silent, invulnerable;
    private boolean gravity = true;

    protected StandInEntity(EntityType type, UUID id, Location location) {
        this.type = type;
        this.id = id;
        this.location = location.clone();
    }

    // The entity class Bukkit would hand out for this type.
    static Entity create(EntityType type, Location at) {
        UUID id = UUID.randomUUID();
        return switch (type) {
            case ITEM -> new ItemEntity(id, at);
            case TNT -> new TntEntity(id, at);
            case ARROW, SPECTRAL_ARROW, TRIDENT, SNOWBALL, EGG, ENDER_PEARL, POTION, FIREBALL, SMALL_FIREBALL, WITHER_SKULL,
                 FIREWORK_ROCKET -> new ProjectileEntity(type, id, at);
            case AREA_EFFECT_CLOUD -> new CloudEntity(id, at);
            case EVOKER_FANGS -> new FangsEntity(id, at);
            case GHAST -> new GhastEntity(id, at);
            case WITHER -> new WitherEntity(id, at);
            case WOLF, CAT, PARROT, HORSE -> new TameableEntity(type, id, at);
            // These get only LivingEntity here, so a check such as instanceof Zombie or Animals
            // fails, though on the server each type answers to its own interface.
            case ZOMBIE, SKELETON, CREEPER, SPIDER, ENDERMAN, SLIME, BLAZE, WITCH, EVOKER, PILLAGER, ENDER_DRAGON, COW, PIG,
                 SHEEP, CHICKEN, VILLAGER, IRON_GOLEM, SNOW_GOLEM, BEE, FOX, AXOLOTL, ARMOR_STAND -> new LivingStandIn(type, id, at);
            // Unlisted types, mobs among them, get plain Entity here, not LivingEntity as on the
            // server; the projectiles above get only Projectile, never Arrow or Fireball.
            default -> new StandInEntity(type, id, at);
        };
    }

    @Override public EntityType getType() { return type; }
    @Override public UUID getUniqueId() { return id; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return location.getWorld(); }
    @Override public boolean isValid() { return valid; }

    @Override
    public void remove() {
        valid = false;
        if (location.getWorld() instanceof StandInWorld w) w.entities.remove(this);
    }

    // Moves the entity, changing its world's entity list when the world changes.
    public boolean teleport(Location to) {
        if (to.getWorld() != location.getWorld()) {
            if (location.getWorld() instanceof StandInWorld w) w.entities.remove(this);
            if (to.getWorld() instanceof StandInWorld w) w.entities.add(this);
        }
        location = to.clone();
        return true;
    }

    @Override public String getCustomName() { return customName; }
    @Override public void setCustomName(String name) { customName = name; }
    @Override public boolean isCustomNameVisible() { return customNameVisible; }
    @Override public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    @Override public boolean isGlowing() { return glowing; }
    @Override public void setGlowing(boolean glowing) { this.glowing = glowing; }
    @Override public boolean isSilent() { return silent; }
    @Override public void setSilent(boolean silent) { this.silent = silent; }
    @Override public boolean isInvulnerable() { return invulnerable; }
    @Override public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    @Override public boolean hasGravity() { return gravity; }
    @Override public void setGravity(boolean gravity) { this.gravity = gravity; }
    @Override public String toString() { return type + "{" + id + "}"; }

    static class LivingStandIn extends StandInEntity implements LivingEntity {
        LivingStandIn(EntityType type, UUID id, Location at) { super(type, id, at); }
    }

    static final class ItemEntity extends StandInEntity implements Item {
        private ItemStack stack = new ItemStack(org.bukkit.Material.DIRT);
        ItemEntity(UUID id, Location at) { super(EntityType.ITEM, id, at); }
        @Override public ItemStack getItemStack() { return stack.clone(); }
        @Override public void setItemStack(ItemStack stack) { this.stack = stack.clone(); }
    }

    static final class TntEntity extends StandInEntity implements TNTPrimed {
        TntEntity(UUID id, Location at) { super(EntityType.TNT, id, at); }
        /**
         * No source is kept; the server returns the entity that primed the TNT, if any.
         */
        @Override public Entity getSource() { return null; }
    }

    static final class ProjectileEntity extends StandInEntity implements Projectile {
        private ProjectileSource shooter;
        ProjectileEntity(EntityType type, UUID id, Location at) { super(type, id, at); }
        @Override public ProjectileSource getShooter() { return shooter; }
        @Override public void setShooter(ProjectileSource shooter) { this.shooter = shooter; }
    }

    static final class CloudEntity extends StandInEntity implements AreaEffectCloud {
        CloudEntity(UUID id, Location at) { super(EntityType.AREA_EFFECT_CLOUD, id, at); }
        /**
         * Always null here; the server gives the cloud's source, such as a lingering potion's
         * thrower, when set.
         */
        @Override public ProjectileSource getSource() { return null; }
    }

    static final class FangsEntity extends StandInEntity implements EvokerFangs {
        FangsEntity(UUID id, Location at) { super(EntityType.EVOKER_FANGS, id, at); }
        /**
         * Always null here; the server returns the evoker that summoned the fangs, when known.
         */
        @Override public LivingEntity getOwner() { return null; }
    }

    static final class GhastEntity extends LivingStandIn implements Ghast {
        GhastEntity(UUID id, Location at) { super(EntityType.GHAST, id, at); }
    }

    static final class WitherEntity extends LivingStandIn implements Wither {
        WitherEntity(UUID id, Location at) { super(EntityType.WITHER, id, at); }
    }

    static final class TameableEntity extends LivingStandIn implements Tameable {
        private AnimalTamer owner;
        TameableEntity(EntityType type, UUID id, Location at) { super(type, id, at); }
        @Override public AnimalTamer getOwner() { return owner; }
        @Override public void setOwner(AnimalTamer owner) { this.owner = owner; }
    }
}
