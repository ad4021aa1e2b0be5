// Stand-in for the custom-content plugin's item registry (the real plugin can't be had here).
package net.momirealms.welsanex.bukkit.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.momirealms.welsanex.bukkit.item.BukkitItemDefinition;
import net.momirealms.welsanex.core.util.Key;
import org.bukkit.inventory.ItemStack;

public final class WelsaNexItems {
    private static final Map<Key, BukkitItemDefinition> ITEMS = new ConcurrentHashMap<>();

    private WelsaNexItems() {
    }

    public static BukkitItemDefinition byId(Key id) { return ITEMS.get(id); }

    // The id of the definition whose built item this stack matches, or null for a plain item.
    public static Key getCustomItemId(ItemStack stack) {
        if (stack == null) return null;
        for (BukkitItemDefinition definition : ITEMS.values()) {
            if (definition.buildBukkitItem().isSimilar(stack)) return definition.id();
        }
        return null;
    }
}
