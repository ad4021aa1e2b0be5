// Stand-in for the Bukkit server's inventory implementation (the real server can't be had here).
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInInventory implements Inventory {
    private final InventoryHolder holder;
    private final Component title;
    private final ItemStack[] items;

    public StandInInventory(InventoryHolder holder, int size, Component title) {
        // Any size from 1 to 9 passes here, so hopper and furnace sizes fit;
        // Bukkit.createInventory throws unless the size is a multiple of 9 from 9 to 54.
        if (size <= 0 || size > 54 || (size % 9 != 0 && size > 9)) {
            throw new IllegalArgumentException("Invalid inventory size (" + size + "); must be a multiple of 9 between 9 and 54");
        }
        this.holder = holder;
        this.title = title == null ? Component.text("Chest") : title;
        this.items = new ItemStack[size];
    }

    public StandInInventory(InventoryHolder holder, int size, String title) {
        this(holder, size, title == null ? null : Component.text(title));
    }

    public Component title() { return title; }

    @Override public int getSize() { return items.length; }
    @Override public ItemStack getItem(int index) { return items[index]; }

    // Stores a copy, as the server does; getItem then hands out the stored stack itself.
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType().isAir() ? null : item.clone();
    }

    @Override public ItemStack[] getContents() { return Arrays.copyOf(items, items.length); }

    // Fills similar stacks up to 64, then empty slots; returns what did not fit by argument index.
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < add.length; n++) {
            ItemStack stack = add[n];
            if (stack == null || stack.getType().isAir()) continue;
            int remaining = stack.getAmount();
            for (int i = 0; i < items.length && remaining > 0; i++) {
                // Every stack tops out at 64 here; the server uses the item's own maximum, so
                // ender pearls stop at 16 and swords at 1.
                if (items[i] != null && items[i].isSimilar(stack) && items[i].getAmount() < 64) {
                    int moved = Math.min(remaining, 64 - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + moved);
                    remaining -= moved;
                }
            }
            for (int i = firstEmpty(); i >= 0 && remaining > 0; i = firstEmpty()) {
                ItemStack put = stack.clone();
                put.setAmount(Math.min(remaining, 64));
                items[i] = put;
                remaining -= put.getAmount();
            }
            if (remaining > 0) {
                ItemStack rest = stack.clone();
                rest.setAmount(remaining);
                left.put(n, rest);
            }
        }
        return left;
    }

    private int firstEmpty() {
        for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
        return -1;
    }

    @Override public void clear() { Arrays.fill(items, null); }
    @Override public InventoryHolder getHolder() { return holder; }
    @Override public Iterator<ItemStack> iterator() { return Arrays.asList(getContents()).iterator(); }

    // One line per non-empty slot: "  slot N: MATERIAL xAMOUNT "name" lore...".
    public List<String> describe() {
        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item == null) continue;
            StringBuilder line = new StringBuilder("  slot " + i + ": " + item.getType() + " x" + item.getAmount());
            if (item.hasItemMeta()) {
                ItemMeta meta = item.getItemMeta();
                if (meta.hasDisplayName()) line.append(" \"").append(plain.serialize(meta.displayName())).append('"');
                if (meta.hasLore()) meta.lore().forEach(l -> line.append(" | ").append(plain.serialize(l)));
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
