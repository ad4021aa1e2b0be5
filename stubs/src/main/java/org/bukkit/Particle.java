// Stand-in for the Bukkit API's Particle (the real server can't be had here).
package org.bukkit;

public enum Particle {
    ANGRY_VILLAGER, BUBBLE, CLOUD, CRIT, DRIPPING_WATER, DUST(DustOptions.class), ELECTRIC_SPARK, ENCHANT, END_ROD, FIREWORK, FLAME,
    GLOW, HAPPY_VILLAGER, HEART, NOTE, PORTAL, REVERSE_PORTAL, SMOKE, SOUL_FIRE_FLAME, SPELL, WAX_OFF, WAX_ON, WITCH;

    private final Class<?> dataType;

    Particle() { this(Void.class); }

    Particle(Class<?> dataType) { this.dataType = dataType; }

    // The type of the data the particle is spawned with; Void for a particle that takes none.
    public Class<?> getDataType() { return dataType; }

    // A dust particle's colour and size (no member is called here).
    public static class DustOptions {
    }
}
