/*
 * Builds and shows a paged inventory menu listing a region's members as player heads, after
 * checking that the region exists and that the viewer may see it. Each head's click handler checks
 * permissions and opens a details view, and optional previous, filter and next buttons reopen the
 * menu with changed state. When the region has no members, the first slots hold feather and flag
 * toggle buttons, or one placeholder item if none fit. The instance fields are passed unchanged
 * into every click handler, so a reopened menu keeps the same region, mode, filter, page and
 * access level. Every menu id, section, key, permission and placeholder string comes from a static
 * accessor that links its value once into a shared cell table and then reuses it.
 */
package menu6;

import flags.RegionFlag;

import gui3.MenuHolder;

import service.MenuContext;

import access.AccessLevel;

import region.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class PlayerListMenu {

    /**
     * Looked up again on every open rather than holding the Region, and captured by each click
     * handler.
     */
    private final UUID regionId;
    private final boolean manager;
    /**
     * Never negative after construction; it is passed through to the filter toggle and page
     * changes but not applied to the list here.
     */
    private final int filter;
    /**
     * Zero-based page index that sets which slice of the sorted members is shown.
     */
    private final int page;
    /**
     * Never null once constructed, because the constructor falls back to the default for the
     * manager flag.
     */
    private final AccessLevel level;
    /**
     * XOR key for every string decode below; it mixes a fixed value with the hash of the fully
     * qualified class name, so moving or renaming the class changes every decoded result.
     */
    private static int siteKey = 22601 + 4690 ^ 0x97f3b267 ^ PlayerListMenu.class.getName().hashCode();

    public PlayerListMenu(UUID regionId, boolean manager, int filter, int page, AccessLevel level) {
        this.regionId = regionId;
        this.manager = manager;
        // Negative filter and page values are clamped to zero, so a page of -3 opens the first
        // page.
        this.filter = Math.max(0, filter);
        this.page = Math.max(0, page);
        this.level = level == null ? AccessLevel.defaultFor(manager) : level;
    }

    public void openPlayerList(MenuContext context, Player player) {
        // A missing region becomes null here so the two early exits below share one style of
        // message-and-return.
        Region region = context.findRegion(regionId).orElse(null);
        if (region == null) {
            context.chat().sendSimple(player, regionMissingMessage());
            return;
        }
        if (!context.canView(player, region)) {
            context.chat().sendSimple(player, noAccessMessage());
            return;
        }
        // Map.of throws NullPointerException if the owner name or region name is null, and the map
        // is immutable, which is why addSlotButton copies it.
        Map<String, String> placeholders = Map.of(ownerPlaceholder(), region.ownerName(), regionPlaceholder(), region.getName());
        MenuHolder holder = new MenuHolder(menuId());
        Inventory inventory = context.createInventory(holder, context.items().title(player, titleSection(), titleKey(), placeholders));
        // The inventory is shown before any item or click handler is added; every slot filled
        // below goes into the already shown inventory.
        context.show(inventory);

        // Members are copied into records and sorted by name ignoring case, so "alice" and "Bob"
        // keep alphabetical order across pages.
        List<Entry> entries = new ArrayList<>();
        region.getMembers().forEach((uuid, name) -> entries.add(new Entry(uuid, name)));
        entries.sort(Comparator.comparing(Entry::name, String.CASE_INSENSITIVE_ORDER));
        // Flags the item config marks as hidden are removed here, so they get no toggle button and
        // no slot.
        List<RegionFlag> flags = context.flagsOf(region).stream().filter(flag -> !context.items().isHidden(flag)).toList();
        boolean showFeather = context.featherAvailable(region) && !context.items().featherDisabled();
        int available = context.slotCount(inventory);
        // At least 1, so a zero or negative slot count still gives a usable page size. Example: 45
        // slots on page 2 gives start 90 and end min(135, member count); if start is past the
        // list, end is below start and no heads are placed.
        int pageSize = Math.max(1, available);
        int start = page * pageSize;
        int end = Math.min(start + pageSize, entries.size());
        int slot = 0;
        // With no members, slots from 0 upward take the feather and flag toggles instead; the head
        // loop then places nothing.
        if (entries.isEmpty()) {
            slot = addPlayerSlots(context, player, inventory, holder, region, flags, showFeather, placeholders);
            // Nothing fit or nothing was enabled, so a single barrier item goes in the configured
            // slot, or slot 13 when the config gives none.
            if (slot == 0) {
                int emptySlot = context.items().findSlot(emptySlotSection(), emptySlotKey(), 13);
                inventory.setItem(emptySlot, context.items().button(player, emptyItemSection(), emptyItemKey(), Material.BARRIER, emptyItemName(), List.of(emptyItemLore()), placeholders));
            }
        }
        // The navigation buttons below are added whether or not the list has entries.
        for (int index = start; index < end; index++, slot++) {
            // Heads fill slots 0 upward while index runs from start to end, so slot equals index
            // minus start.
            Entry entry = entries.get(index);
            Map<String, String> entryPlaceholders = Map.of(playerPlaceholder(), entry.name(), entryOwnerPlaceholder(), region.ownerName(), entryRegionPlaceholder(), region.getName());
            inventory.setItem(slot, context.items().button(player, playerItemSection(), playerItemKey(), Material.PLAYER_HEAD, playerItemName(), List.of(playerItemLore()), entryPlaceholders));
            UUID playerId = entry.uuid();
            // The handler captures this entry's UUID. Either of the two permissions is enough to
            // open the details view with the current menu state; otherwise the clicker gets a chat
            // message.
            holder.putClickHandler(slot, (clicker, event) -> {
                if (clicker.hasPermission(detailsPermission()) || clicker.hasPermission(adminPermission())) {
                    context.openDetails(clicker, regionId, playerId, manager, filter, page, level, true);
                } else {
                    context.chat().sendSimple(clicker, noPermissionMessage());
                }
            });
        }
        // Shown only beyond the first page and only when the item config defines the action; the
        // click reopens at page - 1.
        if (page > 0 && context.items().hasAction(previousSection(), previousKey())) {
            // The fallback slot is the slot count itself, and filter and next fall back to 4 and 8
            // past it; a negative result from findSlot leaves the button out.
            int previousSlot = context.items().findSlot(previousSlotSection(), previousSlotKey(), context.slotCount(inventory));
            if (previousSlot >= 0) {
                inventory.setItem(previousSlot, context.items().button(player, previousItemSection(), previousItemKey(), Material.ARROW, previousItemName(), List.of(), placeholders));
                holder.putClickHandler(previousSlot, (clicker, event) -> context.openPage(clicker, regionId, manager, filter, page - 1, level));
            }
        }
        if (context.items().hasAction(filterSection(), filterKey())) {
            int kickSlot = context.items().findSlot(filterSlotSection(), filterSlotKey(), context.slotCount(inventory) + 4);
            if (kickSlot >= 0) {
                inventory.setItem(kickSlot, context.items().button(player, filterItemSection(), filterItemKey(), Material.BARRIER, filterItemName(), List.of(), placeholders));
                // Toggling hands over the current filter and state but no page, so paging after a
                // filter change is decided by the context.
                holder.putClickHandler(kickSlot, (clicker, event) -> context.toggleFilter(clicker, regionId, manager, filter, level));
            }
        }
        // Next is offered only if members remain past this page. Example: page size 45 and 100
        // members show it on pages 0 and 1 (45 and 90 < 100) but not on page 2 (135).
        if ((page + 1) * pageSize < entries.size() && context.items().hasAction(nextSection(), nextKey())) {
            int nextSlot = context.items().findSlot(nextSlotSection(), nextSlotKey(), context.slotCount(inventory) + 8);
            if (nextSlot >= 0) {
                inventory.setItem(nextSlot, context.items().button(player, nextItemSection(), nextItemKey(), Material.ARROW, nextItemName(), List.of(), placeholders));
                holder.putClickHandler(nextSlot, (clicker, event) -> context.openPage(clicker, regionId, manager, filter, page + 1, level));
            }
        }
        // Called last, after every item and handler is in place.
        context.finish(player, inventory);
    }

    /**
     * Returns the first unused slot; the caller reads 0 as "nothing was placed". The feather
     * toggle, when shown, takes slot 0, and the visible flags follow in list order.
     */
    private int addPlayerSlots(MenuContext context, Player player, Inventory inventory, MenuHolder holder, Region region, List<RegionFlag> flags, boolean showFeather, Map<String, String> placeholders) {
        int slot = 0;
        if (showFeather) {
            slot = addSlotButton(context, player, inventory, holder, slot, Material.FEATHER, context.chat().translate(player, featherName()), region.featherOn(), placeholders);
            // addSlotButton returns the slot after the one it filled, so the handler goes on slot
            // - 1.
            holder.putClickHandler(slot - 1, (clicker, event) -> context.toggleFeather(clicker, regionId, manager, filter, page, level));
        }
        for (RegionFlag flag : flags) {
            boolean active = region.hasFlag(flag);
            // The material comes from the item config per flag, with lime or gray dye as the
            // fallback for on or off.
            slot = addSlotButton(context, player, inventory, holder, slot, context.items().flagMaterial(flag, active ? Material.LIME_DYE : Material.GRAY_DYE), context.chat().translate(player, flagNamePrefix() + flag.name()), active, placeholders);
            // Each lambda captures its own flag, so a click toggles exactly the flag drawn in that
            // slot.
            holder.putClickHandler(slot - 1, (clicker, event) -> context.toggleFlag(clicker, regionId, flag, manager, filter, page, level));
        }
        return slot;
    }

    private int addSlotButton(MenuContext context, Player player, Inventory inventory, MenuHolder holder, int slot, Material material, String name, boolean enabled, Map<String, String> placeholders) {
        // Once the slot count is reached, the button is skipped and the slot is returned
        // unchanged.
        if (slot >= context.slotCount(inventory)) {
            return slot;
        }
        // Copied into a mutable map because the incoming map may be immutable, and so the shared
        // placeholders are not changed for other buttons.
        Map<String, String> values = new HashMap<>(placeholders);
        values.put(namePlaceholder(), name);
        // The state text is looked up through chat translation for this player, using one of two
        // keys chosen by the enabled flag.
        values.put(statePlaceholder(), context.chat().translate(player, enabled ? enabledKey() : disabledKey()));
        inventory.setItem(slot, context.items().toggleItem(player, flagItemSection(), flagItemKey(), material, flagItemName(), List.of(flagItemLore()), values));
        return slot + 1;
    }

    /**
     * Pairs a member UUID with the name shown on the head and used for sorting.
     */
    private record Entry(UUID uuid, String name) {
    }

    // Decodes an encoded string constant and binds it to a constant call site.
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int lengthMask = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Java precedence makes this siteKey ^ (index * multiplier) ^ (index >> shift) ^
            // lengthMask, and the result is cut to 16 bits on store. Example: index 3, multiplier
            // 13, shift 6, length 5 and factor 2 give siteKey ^ 39 ^ 0 ^ 10.
            chars[index] ^= siteKey ^ index * multiplier ^ index >> shift ^ lengthMask;
        }
        String decoded = new String(chars);
        // The call site always returns the same decoded string and takes no arguments.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 holds the handle to bootstrap, or the error from looking it up, which get()
        // rethrows on every later call.
        BootstrapLinkage linkage = BootstrapLinkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(PlayerListMenu.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException failure) {
                linkage = BootstrapLinkage.keep(1, null, BootstrapLinkage.failure(failure));
            } catch (LinkageError failure) {
                linkage = BootstrapLinkage.keep(1, null, failure);
            }
        }
        return (MethodHandle) linkage.get();
    }

    private static MethodType bootstrapType() {
        // Must match bootstrap's parameters exactly, or findStatic fails with
        // NoSuchMethodException, which is turned into NoSuchMethodError.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType constantType() {
        // A target of type () -> String, which the exact invocation in decodedString requires.
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    // Links the call site in the given cell once and returns its decoded string.
    private static String decodedString(int cell, int multiplier, int shift, int lengthFactor) {
        // Each accessor owns a distinct cell from 2 up to 65 below the table size of 76; two
        // accessors sharing a cell would both get whichever string was linked first.
        BootstrapLinkage linkage = BootstrapLinkage.cells.get(cell);
        if (linkage == null) {
            try {
                // A linkage failure is stored in the cell too, so later calls fail the same way
                // instead of retrying.
                linkage = BootstrapLinkage.keep(cell, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", constantType(), "", multiplier, shift, lengthFactor), null);
            } catch (LinkageError failure) {
                linkage = BootstrapLinkage.keep(cell, null, failure);
            }
        }
        try {
            // invokeExact needs the String cast and the empty argument list to match constantType
            // exactly.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable th) {
            // Rethrows any throwable unchanged; pass never returns, and the throw lets the method
            // compile without a return.
            throw BootstrapLinkage.pass(th);
        }
    }

    private static String regionMissingMessage() {
        return decodedString(2, 13, 6, 2);
    }

    private static String noAccessMessage() {
        return decodedString(3, 10, 6, 23);
    }

    private static String ownerPlaceholder() {
        return decodedString(4, 8, 6, 22);
    }

    private static String regionPlaceholder() {
        return decodedString(5, 5, 2, 10);
    }

    private static String menuId() {
        return decodedString(6, 2, 2, 29);
    }

    private static String titleSection() {
        return decodedString(7, 9, 5, 25);
    }

    private static String titleKey() {
        return decodedString(8, 7, 5, 30);
    }

    private static String emptySlotSection() {
        return decodedString(12, 11, 2, 29);
    }

    private static String emptySlotKey() {
        return decodedString(13, 11, 2, 13);
    }

    private static String emptyItemSection() {
        return decodedString(15, 6, 6, 28);
    }

    private static String emptyItemKey() {
        return decodedString(16, 9, 5, 28);
    }

    private static String emptyItemName() {
        return decodedString(17, 9, 6, 26);
    }

    private static String emptyItemLore() {
        return decodedString(18, 4, 1, 29);
    }

    private static String playerPlaceholder() {
        return decodedString(19, 13, 5, 21);
    }

    private static String entryOwnerPlaceholder() {
        return decodedString(20, 1, 6, 21);
    }

    private static String entryRegionPlaceholder() {
        return decodedString(21, 1, 6, 24);
    }

    private static String playerItemSection() {
        return decodedString(22, 5, 5, 24);
    }

    private static String playerItemKey() {
        return decodedString(23, 13, 3, 9);
    }

    private static String playerItemName() {
        return decodedString(24, 13, 4, 11);
    }

    private static String playerItemLore() {
        return decodedString(25, 10, 6, 18);
    }

    private static String detailsPermission() {
        return decodedString(29, 9, 5, 22);
    }

    private static String adminPermission() {
        return decodedString(30, 12, 5, 12);
    }

    private static String noPermissionMessage() {
        return decodedString(31, 3, 1, 7);
    }

    private static String previousSection() {
        return decodedString(32, 1, 2, 18);
    }

    private static String previousKey() {
        return decodedString(33, 2, 1, 12);
    }

    private static String previousSlotSection() {
        return decodedString(34, 4, 6, 10);
    }

    private static String previousSlotKey() {
        return decodedString(35, 11, 5, 13);
    }

    private static String previousItemSection() {
        return decodedString(36, 13, 3, 28);
    }

    private static String previousItemKey() {
        return decodedString(37, 6, 2, 25);
    }

    private static String previousItemName() {
        return decodedString(38, 2, 3, 20);
    }

    private static String filterSection() {
        return decodedString(40, 9, 5, 2);
    }

    private static String filterKey() {
        return decodedString(41, 1, 3, 29);
    }

    private static String filterSlotSection() {
        return decodedString(42, 11, 1, 11);
    }

    private static String filterSlotKey() {
        return decodedString(43, 3, 4, 11);
    }

    private static String filterItemSection() {
        return decodedString(44, 2, 5, 5);
    }

    private static String filterItemKey() {
        return decodedString(45, 8, 3, 18);
    }

    private static String filterItemName() {
        return decodedString(46, 13, 6, 29);
    }

    private static String nextSection() {
        return decodedString(47, 2, 4, 25);
    }

    private static String nextKey() {
        return decodedString(48, 9, 6, 1);
    }

    private static String nextSlotSection() {
        return decodedString(49, 3, 4, 13);
    }

    private static String nextSlotKey() {
        return decodedString(50, 5, 5, 14);
    }

    private static String nextItemSection() {
        return decodedString(51, 3, 2, 1);
    }

    private static String nextItemKey() {
        return decodedString(52, 3, 1, 16);
    }

    private static String nextItemName() {
        return decodedString(53, 3, 5, 23);
    }

    private static String featherName() {
        return decodedString(54, 8, 2, 25);
    }

    private static String flagNamePrefix() {
        return decodedString(55, 13, 2, 30);
    }

    private static String namePlaceholder() {
        return decodedString(58, 5, 3, 10);
    }

    private static String statePlaceholder() {
        return decodedString(59, 1, 1, 25);
    }

    private static String enabledKey() {
        return decodedString(60, 8, 2, 24);
    }

    private static String disabledKey() {
        return decodedString(61, 4, 1, 25);
    }

    private static String flagItemSection() {
        return decodedString(62, 3, 5, 23);
    }

    private static String flagItemKey() {
        return decodedString(63, 6, 1, 9);
    }

    private static String flagItemName() {
        return decodedString(64, 14, 6, 23);
    }

    private static String flagItemLore() {
        return decodedString(65, 2, 4, 25);
    }

    private static final class BootstrapLinkage {

        /**
         * One lazily filled cell per linked value, shared by all instances and threads; index 1 is
         * the bootstrap handle and the others are strings.
         */
        final static AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(76);

        /**
         * Exactly one of value and error is set by the callers above.
         */
        final Object value;

        final LinkageError error;

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static BootstrapLinkage keep(int slot, Object value, LinkageError error) {
            // Only the first writer's entry is kept; callers always get back the stored entry, so
            // racing threads all use one result.
            cells.compareAndSet(slot, null, new BootstrapLinkage(value, error));
            return cells.get(slot);
        }

        Object get() {
            if (error != null) {
                // A stored failure is thrown again each time the cell is read.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle method, Object... args) {
            try {
                // args[2] is the expected target type, and the result must be a CallSite whose
                // target has exactly that type. Errors pass through; other throwables become
                // BootstrapMethodError.
                Object result = method.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable th) {
                throw new BootstrapMethodError(th);
            }
        }

        static Object constant(MethodHandle method, Object... args) {
            try {
                // The handle must take at least two parameters with a Lookup first; its result is
                // then passed through an identity handle for the class in args[2], so a result of
                // another type fails.
                if (method.type().parameterCount() < 2 || method.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(method.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable th) {
                throw new BootstrapMethodError(th);
            }
        }

        static LinkageError failure(ReflectiveOperationException failure) {
            // A LinkageError already set as the cause is returned as is; otherwise the exception
            // is mapped to the matching error: access, missing method or missing field, and
            // IncompatibleClassChangeError for anything else.
            if (failure.getCause() instanceof LinkageError) {
                return (LinkageError) failure.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(failure.getMessage());
            if (failure instanceof IllegalAccessException) {
                error = new IllegalAccessError(failure.getMessage());
            }
            if (failure instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(failure.getMessage());
            }
            if (failure instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(failure.getMessage());
            }
            // The new error's cause is the underlying cause when there is one, otherwise the
            // reflective exception itself.
            error.initCause((failure.getCause() == null ? failure : failure.getCause()));
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable th) throws T {
            // The unchecked generic cast lets a checked throwable leave without wrapping or a
            // throws clause at the call site.
            throw (T) th;
        }
    }
}
