/*
 * Records item movements into and out of block containers that lie inside a region, passing each
 * one to auditor.logAction. Both handlers run at MONITOR priority with ignoreCancelled set, so
 * cancelled events are skipped. Each handler turns the top inventory's holder into a block
 * location with locationOf and asks store for the region there. Clicks are sorted by
 * toContainerAction, depending on whether the raw slot lies in the top inventory, and then
 * resolveItem and resolveAmount choose the material and count. Drags instead add up what lands in
 * top-inventory slots and are always logged as puts.
 */
package app.fenbevex;

import actions.FlagAction;

import logging.LogManager;

import region.Region;

import storage.RegionManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * {@link InventoryClickEvent} / {@link InventoryDragEvent} içinde sandık envanteri
 * (blok sandığı, fıçı, shulker vb.) değişikliklerini denetim kaydına yazar.
 */
public final class FenbeVexListener implements Listener {

    private final RegionManager store;
    private final LogManager auditor;

    public FenbeVexListener(RegionManager store, LogManager auditor) {
        this.store = store;
        this.auditor = auditor;
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        // Clicks by any entity that is not a player are ignored.
        if (!(event.getWhoClicked() instanceof Player actor)) {
            return;
        }
        Inventory top = event.getView().getTopInventory();
        // A holder that is neither a block state nor a double chest gives null, so that inventory
        // is never logged.
        Location loc = locationOf(top.getHolder());
        if (loc == null) {
            return;
        }
        Region region = store.regionAt(loc).orElse(null);
        if (region == null) {
            return;
        }

        int topSize = top.getSize();
        // Raw slots number the top inventory first. In a 27-slot chest, raw slots 0 to 26 are the
        // chest and 27 onward are the player's inventory. Negative raw slots count as not top.
        boolean topClicked = event.getRawSlot() >= 0 && event.getRawSlot() < topSize;
        FlagAction flag = toContainerAction(event.getAction(), topClicked);
        if (flag == null) {
            return;
        }

        // An empty stack here means nothing moved that can be logged, so the click is dropped.
        ItemStack item = resolveItem(event, flag, topClicked);
        if (isEmptyStack(item)) {
            return;
        }

        int amount = resolveAmount(event.getAction(), item);
        // The extra text depends only on the direction, one string for takes and one for puts.
        String extra = flag == FlagAction.CONTAINER_TAKE
                ? takeExtra()
                : putExtra();
        auditor.logAction(
                actor,
                region,
                flag,
                loc,
                item.getType(),
                amount,
                extra);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onInventoryDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player actor)) {
            return;
        }
        Inventory top = event.getView().getTopInventory();
        Location loc = locationOf(top.getHolder());
        if (loc == null) {
            return;
        }

        int topSize = top.getSize();
        int placed = 0;
        Material deepest = null;
        // Only slots inside the container count, less what a slot already held. A drag spreading 64
        // items as 16 into each of four empty slots, three of them in the chest, logs 48.
        for (var entry : event.getNewItems().entrySet()) {
            if (entry.getKey() >= 0 && entry.getKey() < topSize && !isEmptyStack(entry.getValue())) {
                ItemStack before = top.getItem(entry.getKey());
                // The drag event fires before the slots change, so getItem still returns the old
                // contents. Subtracting them keeps items already in the slot out of the count.
                placed += entry.getValue().getAmount() - (isEmptyStack(before) ? 0 : before.getAmount());
                // When several slots qualify, the type of the last one visited is the one logged.
                deepest = entry.getValue().getType();
            }
        }
        // This ends the drag when no item landed in a container slot.
        if (placed <= 0 || deepest == null) {
            return;
        }

        // The region is looked up only after the drag is known to have placed items.
        Region region = store.regionAt(loc).orElse(null);
        if (region == null) {
            return;
        }
        auditor.logAction(
                actor,
                region,
                FlagAction.CONTAINER_PUT,
                loc,
                deepest,
                placed,
                dragExtra());
    }

    /**
     * A null result means the action does not touch the container. For example, PICKUP_ALL on a
     * player-inventory slot gives null.
     */
    private FlagAction toContainerAction(InventoryAction action, boolean topClicked) {
        return switch (action) {
            case PICKUP_ALL, PICKUP_HALF, PICKUP_ONE, PICKUP_SOME,
                    HOTBAR_SWAP, HOTBAR_MOVE_AND_READD,
                    COLLECT_TO_CURSOR, DROP_ALL_SLOT, DROP_ONE_SLOT ->
                    topClicked ? FlagAction.CONTAINER_TAKE : null;
            case PLACE_ALL, PLACE_ONE, PLACE_SOME, SWAP_WITH_CURSOR ->
                    topClicked ? FlagAction.CONTAINER_PUT : null;
            // A shift-click moves the stack to the other side, so the clicked side decides the direction.
            case MOVE_TO_OTHER_INVENTORY ->
                    topClicked ? FlagAction.CONTAINER_TAKE : FlagAction.CONTAINER_PUT;
            default -> null;
        };
    }

    private ItemStack resolveItem(InventoryClickEvent event, FlagAction flag, boolean topClicked) {
        // For a put into a top slot, the item comes from the cursor. Otherwise, as with a
        // shift-click out of the player inventory, it is the clicked slot's current item.
        if (flag == FlagAction.CONTAINER_PUT && topClicked) {
            ItemStack cursor = event.getCursor();
            if (!isEmptyStack(cursor)) {
                return cursor;
            }
        }
        return event.getCurrentItem();
    }

    /**
     * Single-item actions log 1. Every other action logs the resolved stack's full amount, never
     * less than 1.
     */
    private int resolveAmount(InventoryAction action, ItemStack item) {
        if (action == InventoryAction.PICKUP_ONE
                || action == InventoryAction.PLACE_ONE
                || action == InventoryAction.DROP_ONE_SLOT) {
            return 1;
        }
        return Math.max(1, item.getAmount());
    }

    private boolean isEmptyStack(ItemStack item) {
        // Null, air and non-positive amounts all count as empty.
        return item == null || item.getType().isAir() || item.getAmount() <= 0;
    }

    private Location locationOf(InventoryHolder holder) {
        if (holder instanceof BlockState state) {
            return state.getLocation();
        }
        if (holder instanceof DoubleChest chest) {
            // A double chest gets a single location from its own holder, so both of its halves
            // share one position.
            return chest.getLocation();
        }
        return null;
    }

    // Son terim, dizgilerin kodlandığı özgün sınıf adının hash değeridir.
    private static final int KEY = (156 + 29437 ^ 0xC0145179) ^ 0x55971B86;

    /** Kodlanmış bir dizgiyi anahtar ve konum tabanlı XOR ile çözer. */
    private static String decode(String encoded, int step, int shift, int lengthFactor) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // The mask mixes the key, the character index and the total string length, so each
            // character and each length uses a different mask.
            chars[index] ^= KEY ^ (index * step) ^ (index >> shift) ^ (chars.length * lengthFactor);
        }
        return new String(chars);
    }

    private static String takeExtra() {
        // The string is decoded again on every call, each time with its own step, shift and length
        // factor.
        return decode(
                "\ucbaf\ucb9e\ucb9b\ucbaf\ucbf6\ucba8\ucbcb\ucbc6\ucbef\ucbf8\ucbff\ucb06\ucb19\ucb5a\ucb2a\ucb37\ucb06\ucb49\ucb51\ucb6c\ucb62\ucb7f\uca80\uca97\ucaa2\ucaa5\ucaac",
                12,
                6,
                15);
    }

    private static String putExtra() {
        return decode(
                "\uca0e\uca35\uca2e\uca38\uca7f\uca38\uca04\uca1f\uca12\uca16\uca1a\uca61\uca60\uca29\uca72\uca3d\uca44\uca4e\uca45\uca41\uca5a\uca57\ucaa6\ucaa9\ucab8\ucaa3",
                6,
                5,
                2);
    }

    private static String dragExtra() {
        return decode(
                "\ucab6\uca88\uca9c\uca9b\uca80\ucad0\uca8c\uca8d\uca94\uca80\uca87\ucabe\ucabe\ucab6\ucaa7\ucaf3\ucaac\ucaee\ucaa8\ucaab\ucaaf\ucab6\ucada\ucad6\ucad1\ucad3\ucadd\ucadf",
                3,
                3,
                5);
    }
}
