// Stand-in for the Bukkit API's Particle (the real server can't be had here).
package org.bukkit;

public enum Particle {
    /**
     * Only a subset of Bukkit's particles; other names make valueOf throw.
     */
    ANGRY_VILLAGER, BUBBLE, CLOUD, CRIT, DRIPPING_WATER, DUST, ELECTRIC_SPARK, ENCHANT, END_ROD, FIREWORK, FLAME,
    GLOW, HAPPY_VILLAGER, HEART, NOTE, PORTAL, REVERSE_PORTAL, SMOKE, SOUL_FIRE_FLAME, SPELL, WAX_OFF, WAX_ON, WITCH
}
