// Stand-in for the Bukkit API's ItemStack (the real server can't be had here).
package org.bukkit.inventory;

import host.StandInItemMeta;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds a material, a count and optional meta, but only the meta's display name and lore survive
 * serialize and deserialize here, where Bukkit keeps the whole meta.
 */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    public boolean hasItemMeta() { return meta != null; }

    // A copy, as in Bukkit; changes count only after setItemMeta. Air has no meta.
    public ItemMeta getItemMeta() {
        if (type == null || type.isAir()) return null;
        return meta == null ? new StandInItemMeta() : meta.clone();
    }

    /**
     * Always true here, while Bukkit returns false for meta that does not fit the material.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && Objects.equals(meta, other.meta);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack s && s.amount == amount && isSimilar(s);
    }

    @Override
    public int hashCode() { return Objects.hash(type, amount, meta); }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}"; }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta != null) {
            if (meta.hasDisplayName()) map.put("name", meta.getDisplayName());
            if (meta.hasLore()) map.put("lore", List.copyOf(meta.getLore()));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.getOrDefault("amount", 1)).intValue());
        if (map.containsKey("name") || map.containsKey("lore")) {
            ItemMeta meta = stack.getItemMeta();
            if (map.containsKey("name")) meta.setDisplayName((String) map.get("name"));
            if (map.containsKey("lore")) meta.setLore((List<String>) map.get("lore"));
            stack.setItemMeta(meta);
        }
        return stack;
    }
}
