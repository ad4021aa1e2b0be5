// Stand-in for the Bukkit API's EntityType (the real server can't be had here).
package org.bukkit.entity;

/**
 * Holds only some of Bukkit's entity types, and lacks Bukkit's other members such as
 * getEntityClass and getKey.
 */
public enum EntityType {
    ITEM(false), EXPERIENCE_ORB, AREA_EFFECT_CLOUD, EGG, ARROW, SPECTRAL_ARROW, TRIDENT, SNOWBALL, FIREBALL, SMALL_FIREBALL,
    WITHER_SKULL, ENDER_PEARL, POTION, FIREWORK_ROCKET, EVOKER_FANGS, TNT, FALLING_BLOCK, ARMOR_STAND, ITEM_FRAME,
    GLOW_ITEM_FRAME, PAINTING, MINECART, CHEST_MINECART, OAK_BOAT, ZOMBIE, SKELETON, CREEPER, SPIDER, ENDERMAN, SLIME,
    BLAZE, WITCH, EVOKER, PILLAGER, GHAST, WITHER, ENDER_DRAGON, COW, PIG, SHEEP, CHICKEN, HORSE, WOLF, CAT, PARROT,
    VILLAGER, IRON_GOLEM, SNOW_GOLEM, BEE, FOX, AXOLOTL,
    LIGHTNING_BOLT(false), FISHING_BOBBER(false), PLAYER(false), UNKNOWN(false);

    private final boolean spawnable;

    EntityType() { this(true); }

    EntityType(boolean spawnable) { this.spawnable = spawnable; }

    public boolean isSpawnable() { return spawnable; }
}
