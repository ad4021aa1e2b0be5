/*
 * Builds and opens a chest menu for one region, offering a region summary, accept, reject, a
 * second display item, teleport and an optional back button. openMenu first runs a fixed chain of
 * checks (region found, region active, action service present and enabled, caller allowed), and
 * any failure sends one message and stops. Buttons are placed by addButton from menu
 * configuration, and their click actions are registered on the MenuHolder by slot. Every label and
 * configuration key comes from a static textN accessor. Each accessor links a constant call site
 * once, caches it or its linkage error in a shared atomic cell, and reads the string from it on
 * later calls.
 */
package menu2;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.BiConsumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Instances are immutable. The four fields identify the region and the navigation state that every
 * click handler passes on when it reopens another menu.
 */
public final class ActionMenu {
    /**
     * Looked up again on each open and each reject, so the menu always acts on the region's
     * current state.
     */
    private final UUID regionId;
    /**
     * Chooses the permission rule in openMenu: true needs an admin, false needs edit rights on the
     * region.
     */
    private final boolean manager;
    /**
     * Never negative after construction. It is only passed through to the menus opened from this
     * one.
     */
    private final int page;
    private final AccessLevel level;

    /**
     * The constructor normalises its inputs: a page of -3 is stored as 0, and a null level is
     * replaced by AccessLevel.defaultFor(manager), so the handlers never pass null on.
     */
    public ActionMenu(UUID regionId, boolean manager, int page, AccessLevel level) {
        this.regionId = regionId;
        this.manager = manager;
        this.page = Math.max(0, page);
        this.level = level == null ? AccessLevel.defaultFor(manager) : level;
    }

    /**
     * The checks run in this order and each ends the method early. A player therefore gets only
     * the first message that applies, and no inventory is created until all checks pass.
     */
    public void openMenu(MenuContext context, Player player) {
        // The Optional is turned into null so that a missing region and an inactive one share the
        // same text31 message below.
        Region region = context.findRegion(this.regionId).orElse(null);
        if (region == null) {
            context.getMessenger().send(player, text31());
            return;
        }
        if (!region.isActive()) {
            context.getMessenger().send(player, text31());
            return;
        }
        // The null test must come first. The || short-circuits, so isEnabled is only called on a
        // non-null service.
        if (context.getRegionActions() == null || !context.getRegionActions().isEnabled()) {
            context.getMessenger().send(player, text30());
            return;
        }
        // Exactly one of these two checks applies, depending on manager. A non-manager needs
        // canEdit on this region, and a manager needs isAdmin regardless of the region.
        if (!this.manager && !context.canEdit(player, region)) {
            context.getMessenger().send(player, text0());
            return;
        }
        if (this.manager && !context.isAdmin(player)) {
            context.getMessenger().send(player, text1());
            return;
        }
        // Copied into a new HashMap, so the same mutable map feeds the title and every item built
        // below and does not depend on the map the service returned.
        Map<String, String> placeholders = new HashMap<String, String>(context.getRegionActions().getPlaceholders(region, player));
        // The holder is made before the inventory because createInventory takes it. The click
        // handlers later registered on it are keyed by the same slot numbers used for setItem.
        MenuHolder holder = new MenuHolder(text2());
        Inventory inventory = context.createInventory(holder, context.getMenuConfig().getTitle(player, text3(), text4(), placeholders));
        // Called before any button is placed, so addButton and the back button write into the
        // inventory only after it has been prepared.
        context.prepareInventory(inventory);
        // A null handler makes this a display-only item: addButton places it but registers no
        // click action.
        this.addButton(context, player, holder, inventory, text7(), 4, Material.MAP, text8(), List.of(text9()), placeholders, null);
        // Accept runs first, then the same region menu is reopened with the unchanged page, level
        // and manager flag.
        this.addButton(context, player, holder, inventory, text10(), 11, Material.LIME_CONCRETE, text11(), List.of(text12()), placeholders, (actor, event) -> {
            context.getRegionActions().accept(actor, this.regionId);
            context.openRegionMenu(actor, this.regionId, this.manager, this.page, this.level);
        });
        // After a reject the region may no longer exist, so it is looked up again. If it is still
        // present the region menu reopens, otherwise the region list opens at the same page.
        this.addButton(context, player, holder, inventory, text13(), 13, Material.RED_CONCRETE, text14(), List.of(text15()), placeholders, (actor, event) -> {
            context.getRegionActions().reject(actor, this.regionId);
            if (context.findRegion(this.regionId).isPresent()) {
                context.openRegionMenu(actor, this.regionId, this.manager, this.page, this.level);
            } else {
                context.openRegionList(actor, this.manager, this.page, this.level);
            }
        });
        this.addButton(context, player, holder, inventory, text17(), 15, Material.FILLED_MAP, text18(), List.of(text19()), placeholders, null);
        // Teleports to the Region object captured when the menu opened, not to one looked up again
        // at click time.
        this.addButton(context, player, holder, inventory, text20(), 22, Material.ENDER_PEARL, text21(), List.of(text22()), placeholders, (actor, event) -> context.teleport(actor, region));
        // The back button is optional and does not go through addButton. Its default slot is
        // placed relative to the page size: if pageSize returned 45, the default would be slot 49.
        if (context.getMenuConfig().hasItem(text23(), text24())) {
            int backSlot = context.getMenuConfig().getSlot(text25(), text26(), context.pageSize(inventory) + 4);
            // A negative configured slot disables the back button without disabling the rest of
            // the menu.
            if (backSlot >= 0) {
                inventory.setItem(backSlot, context.getMenuConfig().buildItem(player, text27(), text28(), Material.BARRIER, text29(), List.of(), placeholders));
                holder.putClickHandler(backSlot, (actor, event) -> context.goBack(actor, this.regionId, this.manager, this.page, this.level));
            }
        }
        // The menu opens last, after every item and handler is in place, so no click can reach a
        // slot whose handler is not yet registered.
        context.open(player, inventory);
    }

    /**
     * Places one configurable item. It is skipped if the config has no entry for path or the
     * resolved slot is negative. The handler is registered on the same slot only after the item is
     * set.
     */
    private void addButton(MenuContext context, Player player, MenuHolder holder, Inventory inventory, String path, int defaultSlot, Material material, String defaultName,
                           List<String> defaultLore, Map<String, String> placeholders, BiConsumer<Player, InventoryClickEvent> handler) {
        if (!context.getMenuConfig().hasItem(text32(), path)) {
            return;
        }
        // defaultSlot is used when the config gives no slot. For the accept button that is 11.
        int slot = context.getMenuConfig().getSlot(text33(), path, defaultSlot);
        if (slot < 0) {
            return;
        }
        inventory.setItem(slot, context.getMenuConfig().buildItem(player, text34(), path, material, defaultName, defaultLore, placeholders));
        // With no handler the slot gets no click entry, so the holder has nothing to run for it.
        if (handler != null) {
            holder.putClickHandler(slot, handler);
        }
    }

    /**
     * The bootstrap method has a signature that must match bootstrapType exactly, or findStatic in
     * bootstrapHandle fails. It transforms the encoded characters and returns a ConstantCallSite
     * whose target always returns the resulting String.
     */
    private static CallSite decodeString(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int seed) {
        // string decryption bootstrap
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        // The length term is the same for every character. For example, a length of 10 with seed
        // 24 gives 240.
        int lengthKey = length * seed;
        for (int i = 0; i < length; i++) {
            // ^ binds more loosely than * and >>, so each character is XORed with stringKey ^
            // (i*multiplier) ^ (i>>shift) ^ lengthKey. For i = 20, multiplier 12 and shift 4, this
            // gives 240 and 1 for the two position terms.
            encodedChars[i] ^= stringKey ^ i * multiplier ^ i >> shift ^ lengthKey;
        }
        String decoded = new String(encodedChars);
        // A ConstantCallSite target cannot be changed. Its type is ()String, which is what
        // CallSiteLinker.site compares against stringType.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Cell 0 caches this string. A successful link and a LinkageError are both stored via keep, so
     * a failed link is never retried and each later call rethrows the same error.
     */
    private static String text0() {
        CallSiteLinker c = CallSiteLinker.cells.get(0);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 12, 4, 24), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the call's symbolic type to be exactly ()String, so the (String)
            // cast and the empty argument list are required. A cached error thrown by get is also
            // caught here and passed on unchanged.
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 1 holds the handle to decodeString and is shared by every textN accessor. This is why
     * text1 starts at cell 2 and textN uses cell N+1.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker c = CallSiteLinker.cells.get(1);
        if (c == null) {
            try {
                // A reflective failure is turned into a LinkageError by failure, so that the cell
                // can store it like any other linkage error.
                c = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ActionMenu.class, "decodeString", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                c = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e));
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(1, null, e);
            }
        }
        return (MethodHandle) c.get();
    }

    /**
     * The parameter types mirror decodeString in order: the lookup, a name, a MethodType, the
     * encoded string and three ints.
     */
    private static MethodType bootstrapType() {
        Class<?>[] p = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, p);
    }

    /**
     * Passed as the third bootstrap argument, which site compares against the returned call site's
     * target type.
     */
    private static MethodType stringType() {
        Class<?>[] p = {};
        return MethodType.methodType(String.class, p);
    }

    /**
     * + binds tighter than ^, so the sum is XORed with the constant and with the hash of the fully
     * qualified class name. Renaming the class or its package therefore changes this key and every
     * string derived from it.
     */
    private static int stringKey = 16741 + 26817 ^ 0xee80b002 ^ ActionMenu.class.getName().hashCode();

    /**
     * Cell 2. This is the message sent when a manager-mode caller is not an admin.
     */
    private static String text1() {
        CallSiteLinker c = CallSiteLinker.cells.get(2);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 11, 5, 10), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 3. The value is given to the MenuHolder constructor when the menu is built.
     */
    private static String text2() {
        CallSiteLinker c = CallSiteLinker.cells.get(3);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 14, 5, 20), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 4. It is the first of the two keys passed to getTitle.
     */
    private static String text3() {
        CallSiteLinker c = CallSiteLinker.cells.get(4);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 11, 4, 4), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 5. It is the second key passed to getTitle, after text3.
     */
    private static String text4() {
        CallSiteLinker c = CallSiteLinker.cells.get(5);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 14, 4, 17), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(5, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 8. It is the config path of the display item whose default slot is 4.
     */
    private static String text7() {
        CallSiteLinker c = CallSiteLinker.cells.get(8);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 6, 4, 14), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 9. It is the default name of the slot-4 display item when the config gives none.
     */
    private static String text8() {
        CallSiteLinker c = CallSiteLinker.cells.get(9);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 5, 3, 12), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(9, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 10. It is the single default lore line of the slot-4 display item.
     */
    private static String text9() {
        CallSiteLinker c = CallSiteLinker.cells.get(10);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 10, 5, 20), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 11. It is the config path of the accept button.
     */
    private static String text10() {
        CallSiteLinker c = CallSiteLinker.cells.get(11);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 13, 4, 7), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(11, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 12. It is the default name of the accept button.
     */
    private static String text11() {
        CallSiteLinker c = CallSiteLinker.cells.get(12);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(12, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 3, 4, 15), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(12, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 13. It is the default lore line of the accept button.
     */
    private static String text12() {
        CallSiteLinker c = CallSiteLinker.cells.get(13);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(13, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 2, 6, 8), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(13, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 14. It is the config path of the reject button, whose default slot is 13.
     */
    private static String text13() {
        CallSiteLinker c = CallSiteLinker.cells.get(14);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(14, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 14, 6, 9), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 15. It is the default name of the reject button.
     */
    private static String text14() {
        CallSiteLinker c = CallSiteLinker.cells.get(15);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(15, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 13, 6, 30), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(15, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 16. It is the default lore line of the reject button.
     */
    private static String text15() {
        CallSiteLinker c = CallSiteLinker.cells.get(16);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(16, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 8, 6, 14), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(16, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 18. It is the config path of the second display item, whose default slot is 15.
     */
    private static String text17() {
        CallSiteLinker c = CallSiteLinker.cells.get(18);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(18, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 9, 3, 19), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(18, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 19. It is the default name of that slot-15 item.
     */
    private static String text18() {
        CallSiteLinker c = CallSiteLinker.cells.get(19);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(19, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 12, 2, 23), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(19, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 20. It is the default lore line of the slot-15 item.
     */
    private static String text19() {
        CallSiteLinker c = CallSiteLinker.cells.get(20);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(20, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 1, 2, 3), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(20, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 21. It is the config path of the teleport button, whose default slot is 22.
     */
    private static String text20() {
        CallSiteLinker c = CallSiteLinker.cells.get(21);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(21, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 8, 6, 12), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(21, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 22. It is the default name of the teleport button.
     */
    private static String text21() {
        CallSiteLinker c = CallSiteLinker.cells.get(22);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(22, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 12, 1, 14), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(22, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 23. It is the default lore line of the teleport button.
     */
    private static String text22() {
        CallSiteLinker c = CallSiteLinker.cells.get(23);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(23, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 3, 4, 27), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(23, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 24. It is the first argument of the hasItem check that decides whether the back button
     * exists.
     */
    private static String text23() {
        CallSiteLinker c = CallSiteLinker.cells.get(24);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(24, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 4, 6, 13), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(24, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 25. It is the second argument of that back-button hasItem check.
     */
    private static String text24() {
        CallSiteLinker c = CallSiteLinker.cells.get(25);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(25, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 4, 5, 8), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(25, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 26. It is the first argument of the getSlot call for the back button.
     */
    private static String text25() {
        CallSiteLinker c = CallSiteLinker.cells.get(26);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(26, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 5, 1, 6), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(26, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 27. It is the second argument of the back button's getSlot call.
     */
    private static String text26() {
        CallSiteLinker c = CallSiteLinker.cells.get(27);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(27, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 1, 3, 21), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(27, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 28. It is passed to buildItem as the first key for the back button.
     */
    private static String text27() {
        CallSiteLinker c = CallSiteLinker.cells.get(28);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(28, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 14, 4, 19), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(28, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 29. It is passed to buildItem as the second key for the back button.
     */
    private static String text28() {
        CallSiteLinker c = CallSiteLinker.cells.get(29);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(29, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 5, 5, 28), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(29, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 30. It is the default name of the back button, which has empty default lore.
     */
    private static String text29() {
        CallSiteLinker c = CallSiteLinker.cells.get(30);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(30, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 3, 1, 20), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(30, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 31. This is the message sent when the action service is null or disabled.
     */
    private static String text30() {
        CallSiteLinker c = CallSiteLinker.cells.get(31);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(31, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 4, 3, 17), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(31, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 32. This single message covers both a missing region and an inactive one.
     */
    private static String text31() {
        CallSiteLinker c = CallSiteLinker.cells.get(32);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(32, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 5, 6, 27), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(32, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 33. It is the first argument of the hasItem check in addButton, shared by all five
     * buttons.
     */
    private static String text32() {
        CallSiteLinker c = CallSiteLinker.cells.get(33);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(33, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 7, 4, 3), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(33, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 34. It is the first argument of getSlot in addButton.
     */
    private static String text33() {
        CallSiteLinker c = CallSiteLinker.cells.get(34);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(34, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 9, 3, 5), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(34, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 35, the highest index, which matches the array size of 36. It is the first key passed
     * to buildItem in addButton.
     */
    private static String text34() {
        CallSiteLinker c = CallSiteLinker.cells.get(35);
        if (c == null) {
            try {
                c = CallSiteLinker.keep(35, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 12, 1, 12), null);
            } catch (LinkageError e) {
                c = CallSiteLinker.keep(35, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * A cell entry holds either a linked value or the LinkageError raised while linking it. Both
     * fields are final, so an entry never changes once it is published.
     */
    private static final class CallSiteLinker {
        /**
         * 36 slots, indices 0 to 35. An empty slot means that index has not been linked yet.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(36);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty slot. If two threads link the same index at once, both
         * return whichever entry was stored first, so every caller sees one result.
         */
        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is thrown on every call, so a failed link keeps failing the same way
         * instead of being retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args[2] is the MethodType, after the lookup and the name. If the bootstrap returns a
         * non-CallSite, or a target of the wrong type, the resulting RuntimeException is wrapped
         * in BootstrapMethodError. That is a LinkageError, so the textN catch blocks cache it.
         */
        static Object site(MethodHandle boot, Object... args) {
            try {
                Object raw = boot.invokeWithArguments(args);
                if (!(raw instanceof CallSite callSite)) {
                    throw new ClassCastException();
                }
                if (!callSite.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return raw;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle boot, Object... args) {
            try {
                if (boot.type().parameterCount() < 2
                        || boot.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(boot.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A LinkageError cause is returned as it is. Otherwise the exception type picks the error:
         * IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
         * IncompatibleClassChangeError for anything else. These types are disjoint, so at most one
         * override applies.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError cause) {
                return cause;
            }
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            // The new error's cause is the original cause when there is one, and otherwise the
            // reflective exception itself, so the chain always leads back to the failure.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * T is erased, so the cast is unchecked and any Throwable, checked ones included, is
         * rethrown without being declared. The method never returns normally, and the
         * RuntimeException return type only lets callers write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
