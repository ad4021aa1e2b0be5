// Stand-in for the custom-content plugin's CustomBlock definition (the real plugin can't be had here).
package net.momirealms.welsanex.core.block;

import org.bukkit.Material;

// A custom block shows in the world as its base material.
public record CustomBlock(Material material) {
}
