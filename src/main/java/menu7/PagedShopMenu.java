/*
 * Builds and opens one page of an inventory menu listing the regions that the menu context returns
 * for a player, then wires a click handler for every item and button placed. openPage creates the
 * holder and inventory, fills the item slots for the current page, lets addNavigation add the
 * previous, back and next buttons, and only then shows the inventory. Every fixed text the menu
 * uses comes from a textN method, which builds its string once through the static bootstrap method
 * and caches it in a per-index cell of the nested CallSiteLinkage class. Those cells are static,
 * so all pages and threads share one cached string, or one cached linkage error, per index.
 */
package menu7;

import gui3.MenuHolder;

import service.MenuContext;

import access.AccessLevel;

import region.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * A paged listing of a player's regions, sorted by name. One item per region
 * on the page; clicking one opens that region's menu on its protections
 * section. Previous, back and next buttons are placed when the menu config
 * enables them.
 */
public final class PagedShopMenu {

    /** Zero-based page index. */
    private final int level;

    // Seed for the string decoder; fixed to the value the encoded strings were made with.
    private static int key = 29025 + 11976 ^ 0x89e2d090 ^ 96510786;

    /**
     * Negative page numbers are clamped, so new PagedShopMenu(-3) renders page 0. There is no
     * upper bound: a level past the last page gives a page with no region items and no next
     * button.
     */
    public PagedShopMenu(int level) { this.level = Math.max(0, level); }

    /** Renders page {@code level} of the player's regions. */
    public void openPage(MenuContext ctx, Player player) {
        // The holder gets the text0() string and is passed to createInventory below; every click
        // handler is later put on this same holder, so the handlers registered here go to the
        // holder the inventory was built with.
        MenuHolder holder = new MenuHolder(text0());
        // Empty immutable map, so the title lookup gets no placeholder substitutions for this
        // menu.
        Map<String, String> tokens = Map.of();
        Inventory inv = ctx.createInventory(holder, ctx.menuConfig().title(player,
            text2(),
            text3(), tokens));
        // Decoration is applied before any region item or button is set, so a later setItem on the
        // same slot replaces whatever decoration was placed there.
        ctx.decorate(inv);

        // CASE_INSENSITIVE_ORDER keeps "alpha", "Beta", "gamma" in that order, where natural
        // String order would put "Beta" first. Names that differ only in case compare equal, and
        // sorting an ordered stream keeps such regions in the order regionsOf returned them.
        // Stream.toList gives an unmodifiable list.
        List<Region> shops = ctx.regionsOf(player).stream()
            .sorted(Comparator.comparing(Region::getName, String.CASE_INSENSITIVE_ORDER))
            .toList();
        // The same page size is used both to slice the list and, inside addNavigation, as the base
        // for the button fallback slots.
        int perPage = ctx.pageSize(inv);
        // Worked example with 23 regions and 21 items per page: level 0 gives start 0 and end 21,
        // and level 1 gives start 21 and end min(42, 23) = 23, so the second page shows only two
        // regions.
        int start = level * perPage;
        int end = Math.min(start + perPage, shops.size());

        // When start is at or past the list size, end becomes the list size, which is not greater
        // than start, so the loop places nothing and the page is empty apart from decoration and
        // buttons.
        for (int i = start; i < end; i++) {
            Region shop = shops.get(i);
            // Items always fill from slot 0 on every page; in the 23-region example, region index
            // 21 lands in slot 0 and index 22 in slot 1.
            int slot = i - start;
            // Each item is built by the menu config from two fixed text keys, the chosen icon, a
            // name text, a one-line lore list and the region's placeholder map, so the lore line
            // can refer to the values built in buildPlaceholders.
            inv.setItem(slot, ctx.menuConfig().buildItem(player,
                text4(),
                text5(),
                pickIcon(shop),
                text6(),
                List.of(text7()),
                buildPlaceholders(shop)));
            // The lambda captures this iteration's region and the page level, and opens the region
            // menu for the clicking player p, which the handler receives, rather than for the
            // player the page was built for.
            holder.putClickHandler(slot, (p, ev) ->
                ctx.openRegionMenu(p, shop.getId(), false, level, AccessLevel.PROTECTIONS));
        }

        // Buttons are added after the items, so a button whose configured slot falls inside the
        // item area overwrites that item through setItem.
        addNavigation(ctx, player, holder, inv, shops.size(), perPage);
        // The inventory is shown only after all items, buttons and handlers are in place, so the
        // player never sees a partly built page.
        ctx.open(player, inv);
    }

    /** prev-page (level>0) / back / next-page (more regions remain), by config slot. */
    private void addNavigation(MenuContext ctx, Player player, MenuHolder holder,
                               Inventory inv, int total, int perPage) {
        // The previous button needs both a page before this one and the config reporting that the
        // button exists; on page 0 it is never placed, even when configured.
        if (level > 0 && ctx.menuConfig().hasButton(
            text8(), text9())) {
            // The third argument is pageSize(inv), the first index past the item slots; the back
            // and next buttons pass that base plus 4 and plus 8. If pageSize were 45, those values
            // would be 45, 49 and 53.
            int slot = ctx.menuConfig().buttonSlot(text10(),
                text11(), ctx.pageSize(inv));
            // A negative slot from the config means the button is left off; no item and no handler
            // are set for it.
            if (slot >= 0) {
                inv.setItem(slot, ctx.menuConfig().buttonItem(player,
                    text12(),
                    text13(),
                    Material.ARROW, text14(),
                    List.of(), Map.of()));
                // The handler reopens the region list one page lower, using the level captured
                // when this page was built.
                holder.putClickHandler(slot, (p, ev) -> ctx.openRegionList(p, level - 1));
            }
        }
        // The back button depends only on the config, not on the page number, so it can appear on
        // every page including the first.
        if (ctx.menuConfig().hasButton(
            text16(), text17())) {
            // Same lookup as the previous button, but with pageSize(inv) + 4 as the third
            // argument.
            int slot = ctx.menuConfig().buttonSlot(text18(),
                text19(), ctx.pageSize(inv) + 4);
            if (slot >= 0) {
                inv.setItem(slot, ctx.menuConfig().buttonItem(player,
                    text20(),
                    text21(),
                    Material.BARRIER, text22(),
                    List.of(), Map.of()));
                // Clicking back leaves the paged list and opens the main menu for the clicking
                // player.
                holder.putClickHandler(slot, (p, ev) -> ctx.openMainMenu(p));
            }
        }
        // A next page exists only while regions remain past this page. With 23 regions and 21 per
        // page, level 0 checks 21 < 23 and shows the button, while level 1 checks 42 < 23 and does
        // not. An exact fit such as 21 regions gives 21 < 21, so no next button appears.
        if ((level + 1) * perPage < total
            && ctx.menuConfig().hasButton(
                text23(), text24())) {
            // Same lookup as the other buttons, with pageSize(inv) + 8 as the third argument.
            int slot = ctx.menuConfig().buttonSlot(text25(),
                text26(), ctx.pageSize(inv) + 8);
            if (slot >= 0) {
                inv.setItem(slot, ctx.menuConfig().buttonItem(player,
                    text27(),
                    text28(),
                    Material.ARROW, text29(),
                    List.of(), Map.of()));
                // The handler reopens the region list one page higher; the condition above ensures
                // that page holds at least one region when the page is built.
                holder.putClickHandler(slot, (p, ev) -> ctx.openRegionList(p, level + 1));
            }
        }
    }

    /** Placeholder map for one region item. */
    private Map<String, String> buildPlaceholders(Region s) {
        // Map.ofEntries rejects null keys, null values and duplicate keys, so every region getter
        // used here must return a non-null value and every key text must be distinct, or building
        // the map throws. The numeric fields are converted to decimal strings, and the member
        // count is the current size of the region's member collection. The map is unordered, so
        // the order of the entries has no effect.
        return Map.ofEntries(
            Map.entry(text31(), s.getName()),
            Map.entry(text32(), s.ownerName()),
            Map.entry(text33(), s.getId().toString()),
            Map.entry(text34(), s.worldName()),
            Map.entry(text35(), s.typeName()),
            Map.entry(text36(), Integer.toString(s.centerX())),
            Map.entry(text37(), Integer.toString(s.centerY())),
            Map.entry(text38(), Integer.toString(s.centerZ())),
            Map.entry(text39(), Integer.toString(s.sizeX())),
            Map.entry(text40(), Integer.toString(s.sizeZ())),
            Map.entry(text41(), Integer.toString(s.sizeY())),
            Map.entry(text42(), Integer.toString(s.getMembers().size())),
            Map.entry(text43(),
                s.description() == null || s.description().isBlank() ? text44() : s.description()));
    }

    /** The icon Material: the region's own material if it is an item, else an emerald block. */
    private Material pickIcon(Region shop) {
        // The region's own material is checked in order: null, not an item, air or the wall head
        // variant all fall through to the cases below.
        Material m = shop.iconMaterial();
        if (m != null && m.isItem() && !m.isAir() && m != Material.PLAYER_WALL_HEAD) return m;
        // The head variant is a wall-mounted block, not a holdable item.
        if (m == Material.PLAYER_WALL_HEAD) return Material.PLAYER_HEAD;
        // Reached for a null material, a material that is not an item, or air. For example, a
        // region whose icon is null shows an emerald block.
        return Material.EMERALD_BLOCK;
    }

    /**
     * Bootstrap that turns an encoded string into a constant call site. Each char is XORed with
     * key ^ (i * d1) ^ (i >> d2) ^ q, where q is length * d3; multiplication and shift bind
     * tighter than XOR, and the compound ^= on a char keeps only the low 16 bits. For a length-4
     * string with d1 = 3, d2 = 1 and d3 = 2, q is 8, and index 3 is XORed with key ^ 9 ^ 1 ^ 8.
     * The returned ConstantCallSite always yields the same String object.
     */
    private static CallSite a(MethodHandles.Lookup c, String n, MethodType t, String u, int d1, int d2, int d3) {
        // toCharArray gives a fresh array, so decoding in place leaves the argument string
        // untouched.
        char[] a = u.toCharArray();
        int r = a.length, q = r * d3;
        // The result depends on the static key at the moment this runs; each textN links only
        // once, so a later change to key does not affect strings already cached.
        for (int i = 0; i < r; i++) a[i] ^= key ^ i * d1 ^ (i >> d2) ^ q;
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(a)));
    }

    /**
     * Returns the string for cell 0. On first use it links a call site through the bootstrap and
     * stores it; if linking throws a LinkageError, that error is stored instead, so every later
     * call rethrows the same error rather than retrying. Two threads racing here both link, but
     * only the first stored cell is kept and returned to both.
     */
    private static String text0() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(0);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud380\ud381\ud399\ud38d\ud399\ud39c\ud396\ud38c\ud387\ud385\ud39d", 3, 4, 1), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(0, null, e);
            }
        }
        try {
            // The cast to String with no arguments makes the call's symbolic type ()String, which
            // invokeExact requires to match the target type exactly; site has already checked the
            // target against noArgsType.
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows any Throwable, including the stored LinkageError from get, without
            // wrapping; the throw keyword only tells the compiler this path does not fall through.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Looks up the static bootstrap method once and caches the handle in cell 1. A
     * ReflectiveOperationException is mapped to a LinkageError by failure and cached, so every
     * later call throws it again from get. When this throws inside a textN linking step, that
     * textN's catch stores the same error in its own cell.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(1);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(PagedShopMenu.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                slot = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(1, null, e);
            }
        }
        return (MethodHandle) slot.get();
    }

    /**
     * Must match the parameter list of the bootstrap method exactly (Lookup, String, MethodType,
     * String, then three ints, returning CallSite); otherwise findStatic fails with
     * NoSuchMethodException, which failure turns into NoSuchMethodError.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class });
    }

    /**
     * Type of every linked string target: no arguments, returning String. It is passed as the
     * third bootstrap argument, compared against the linked target in site, and matches the
     * invokeExact cast in each textN.
     */
    private static MethodType noArgsType() {
        return MethodType.methodType(String.class);
    }

    /**
     * Same linking and caching steps as text0, using cell 2.
     */
    private static String text1() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(2);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud29e\ud28b\ud292\ud2b9\ud2a3\ud2c8\ud2dc\ud2fd\ud2fe\ud2f1\ud247\ud207\ud222\ud231\ud25a\ud25c", 14, 6, 17), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 3; supplies the first text argument of the page title lookup.
     */
    private static String text2() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(3);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud2b4\ud2b2\ud2a3\ud2bc\ud2b1\ud2b3\ud2a8\ud2b1\ud28b\ud28e\ud29f", 4, 4, 29), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 4; supplies the second text argument of the page title lookup.
     */
    private static String text3() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(4);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud134\ud13e\ud138\ud12a\ud17e\ud116\ud117\ud107\ud115\ud149\ud16e\ud167\ud163\ud177\ud15f\ud152\ud15c\ud146\ud149\ud1b3\ud1a7\ud1e5\ud1b6\ud190\ud184\ud19b\ud18b", 7, 6, 25), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 5; first text key passed when building each region item.
     */
    private static String text4() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(5);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud298\ud29e\ud28f\ud290\ud29d\ud29f\ud284\ud29d\ud2a7\ud2a2\ud2b3", 4, 5, 25), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(5, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 6; second text key passed when building each region item.
     */
    private static String text5() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(6);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3f7\ud3e2\ud3e6\ud3ea\ud3e2\ud3e1", 2, 5, 21), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(6, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 7; the name text passed with each region item.
     */
    private static String text6() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(7);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud03f\ud039\ud02a\ud014\ud047\ud00b\ud077\ud073\ud07a\ud01a\ud048\ud05d\ud0be\ud0ae\ud0ab\ud092\ud09f\ud089\ud0f3\ud0e5\ud0f6\ud090\ud0c3\ud0d1\ud132\ud121\ud133\ud159\ud11b\ud107\ud171\ud160\ud14c\ud146\ud11a\ud1ad\ud1ac\ud1bb\ud187", 11, 1, 24), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(7, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 8; the only line of the lore list on each region item.
     */
    private static String text7() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(8);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud03f\ud034\ud030\ud027\ud073\ud022\ud011\ud014\ud012\ud04f\ud01a\ud066\ud072\ud06f\ud065\ud06d\ud04f\ud054\ud059\ud046\ud052\ud009\ud0b5\ud0a6\ud0aa\ud0a4\ud0b1\ud0d2\ud087\ud096\ud08f\ud08f\ud0ec\ud0eb\ud0a0\ud0fc\ud0f6\ud0ed\ud0c1", 6, 1, 24), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 9; first argument of the previous-button presence check.
     */
    private static String text8() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(9);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(9, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3aa\ud3af\ud3bb\ud3bb\ud3a3\ud39a\ud384\ud382\ud38c\ud38a\ud3ee", 7, 3, 3), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(9, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 10; second argument of the previous-button presence check.
     */
    private static String text9() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(10);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud393\ud396\ud388\ud380\ud397\ud3ae\ud3bd\ud3a0", 7, 2, 3), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 11; first argument of the previous-button slot lookup.
     */
    private static String text10() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(11);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud330\ud334\ud322\ud327\ud33f\ud33f\ud313\ud300\ud31b\ud31c\ud30a", 6, 1, 17), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(11, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 12; second argument of the previous-button slot lookup.
     */
    private static String text11() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(12);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud323\ud324\ud33c\ud32a\ud32e\ud325\ud338\ud303", 5, 5, 21), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(12, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 13; first text key of the previous-button item.
     */
    private static String text12() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(13);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3c9\ud3c6\ud3cc\ud3ea\ud3e8\ud39b\ud383\ud38b\ud3be\ud3a2\ud348", 13, 5, 6), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(13, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 14; second text key of the previous-button item.
     */
    private static String text13() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(14);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud313\ud319\ud316\ud30d\ud32a\ud324\ud326\ud328", 8, 6, 19), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 15; name text of the previous-button item.
     */
    private static String text14() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(15);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud17b\ud17a\ud161\ud154\ud11d\ud146\ud13a\ud12d\ud102\ud155\ud101\ud1f2\ud1f1\ud1e2\ud1d8\ud1c2\ud1a3\ud1b2\ud1a0\ud19d\ud1c9\ud19b\ud06d\ud066\ud041\ud052\ud040\ud026\ud034\ud065\ud011\ud002\ud0fa\ud0fe", 12, 6, 22), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(15, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same linking and caching steps as text0, using cell 16.
     */
    private static String text15() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(16);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud274\ud27d\ud277\ud256\ud257\ud232\ud228\ud211\ud218\ud242\ud2e6\ud2ef\ud2db\ud2c6\ud2b9\ud2ba\ud29a\ud295", 14, 3, 27), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(16, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 17; first argument of the back-button presence check.
     */
    private static String text16() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(17);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud357\ud359\ud350\ud377\ud372\ud378\ud31b\ud31a\ud329\ud324\ud32d", 12, 3, 20), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(17, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 18; second argument of the back-button presence check.
     */
    private static String text17() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(18);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3a5\ud3a1\ud3aa\ud3b9", 7, 6, 15), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(18, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 19; first argument of the back-button slot lookup.
     */
    private static String text18() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(19);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3d3\ud3da\ud3da\ud3f6\ud3eb\ud3f6\ud394\ud386\ud396\ud3ac\ud3bc", 11, 2, 8), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(19, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 20; second argument of the back-button slot lookup.
     */
    private static String text19() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(20);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3d5\ud3de\ud3c4\ud3c4", 8, 5, 19), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(20, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 21; first text key of the back-button item.
     */
    private static String text20() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(21);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud35a\ud35e\ud349\ud34c\ud357\ud357\ud37a\ud369\ud375\ud372\ud365", 6, 4, 19), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(21, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 22; second text key of the back-button item.
     */
    private static String text21() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(22);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3b9\ud3b2\ud3a8\ud3a8", 8, 6, 8), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(22, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 23; name text of the back-button item.
     */
    private static String text22() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(23);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud233\ud238\ud23d\ud22a\ud27d\ud22c\ud21e\ud21b\ud21b\ud246\ud20c\ud27d\ud260\ud279\ud26d\ud265\ud249\ud252\ud25e\ud241\ud20b\ud241\ud2b8\ud2b4\ud2a7\ud2e4\ud2ae\ud29f\ud299\ud297", 6, 3, 14), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(23, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 24; first argument of the next-button presence check.
     */
    private static String text23() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(24);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud33b\ud33a\ud322\ud336\ud322\ud327\ud32d\ud337\ud33c\ud33e\ud326", 3, 4, 16), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(24, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 25; second argument of the next-button presence check.
     */
    private static String text24() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(25);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3cd\ud3cc\ud3cf\ud3c9", 10, 3, 22), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(25, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 26; first argument of the next-button slot lookup.
     */
    private static String text25() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(26);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3c9\ud3ca\ud3d4\ud3ce\ud3d8\ud3df\ud3cb\ud3d7\ud3de\ud3de\ud3c0", 1, 4, 6), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(26, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 27; second argument of the next-button slot lookup.
     */
    private static String text26() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(27);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud391\ud399\ud381\ud382", 3, 2, 1), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(27, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 28; first text key of the next-button item.
     */
    private static String text27() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(28);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3c9\ud3c9\ud3d2\ud3cb\ud3d5\ud3d1\ud3c0\ud3df\ud3c4\ud3c7\ud3dc", 2, 2, 6), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(28, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 29; second text key of the next-button item.
     */
    private static String text28() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(29);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(29, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3a9\ud3a6\ud3b7\ud3bf", 4, 3, 15), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(29, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 30; name text of the next-button item.
     */
    private static String text29() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(30);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud09b\ud091\ud097\ud085\ud0d1\ud0b9\ud0b8\ud0a8\ud0ba\ud0e6\ud0df\ud0db\ud0d5\ud0c5\ud0f2\ud0ff\ud0f3\ud0e9\ud0e6\ud01c\ud055\ud00a\ud008\ud02e\ud02b\ud076\ud02f\ud02b\ud05e\ud059", 7, 6, 26), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(30, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same linking and caching steps as text0, using cell 31.
     */
    private static String text30() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(31);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud372\ud378\ud375\ud359\ud35c\ud335\ud335\ud32d\ud351\ud309\ud3e9\ud3e4\ud3eb\ud3c3", 13, 2, 16), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(31, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 32; placeholder key for the region name.
     */
    private static String text31() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(32);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(32, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud303\ud315\ud315\ud31a\ud318\ud318", 1, 1, 23), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(32, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 33; placeholder key for the owner name.
     */
    private static String text32() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(33);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud384\ud387", 14, 4, 11), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(33, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 34; placeholder key for the region id string.
     */
    private static String text33() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(34);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud32b\ud330\ud331\ud339\ud332\ud30c\ud319", 8, 3, 26), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(34, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 35; placeholder key for the world name.
     */
    private static String text34() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(35);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3f0\ud3e0\ud3e1\ud3e2\ud3cc", 8, 2, 20), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(35, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 36; placeholder key for the type name.
     */
    private static String text35() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(36);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(36, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3ca\ud3df\ud3d4\ud3f7\ud3ef", 13, 1, 14), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(36, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 37; placeholder key for the center X value.
     */
    private static String text36() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(37);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud388", 8, 5, 11), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(37, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 38; placeholder key for the center Y value.
     */
    private static String text37() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(38);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(38, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud39c", 3, 5, 30), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(38, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 39; placeholder key for the center Z value.
     */
    private static String text38() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(39);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(39, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud38c", 6, 1, 13), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(39, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 40; placeholder key for the X size.
     */
    private static String text39() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(40);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(40, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3ef\ud3fe\ud3fd\ud3f2\ud3e0\ud3e4", 2, 5, 17), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(40, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 41; placeholder key for the Z size.
     */
    private static String text40() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(41);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(41, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud34b\ud368\ud349\ud35e\ud346\ud34f\ud35f\ud35d", 4, 2, 25), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(41, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 42; placeholder key for the Y size.
     */
    private static String text41() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(42);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(42, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud362\ud34a\ud375\ud350\ud347\ud334\ud33a\ud30a", 14, 4, 28), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(42, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 43; placeholder key for the member count.
     */
    private static String text42() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(43);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(43, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud399\ud3b5\ud383\ud399\ud3a3\ud3a7\ud3a0\ud3af", 9, 5, 3), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(43, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 44; placeholder key for the description.
     */
    private static String text43() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(44);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(44, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud326\ud339\ud335\ud338\ud314\ud30a", 9, 5, 29), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(44, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same steps as text0 with cell 45; the value used for the description placeholder when the
     * region's description is null or blank.
     */
    private static String text44() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(45);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(45, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud310\ud310\ud319\ud314\ud31c", 3, 5, 27), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(45, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same linking and caching steps as text0, using cell 46, the last cell of the array.
     */
    private static String text45() {
        CallSiteLinkage slot = CallSiteLinkage.cells.get(46);
        if (slot == null) {
            try {
                slot = CallSiteLinkage.keep(46, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ud3f2\ud3f5\ud3f3\ud3f8\ud3f5\ud3f1\ud3fa\ud3b4\ud3e8\ud3f9\ud3ea\ud3fa\ud3ed\ud3e7\ud3ea\ud3f2", 2, 2, 6), null);
            } catch (LinkageError e) {
                slot = CallSiteLinkage.keep(46, null, e);
            }
        }
        try {
            return (String) ((CallSite) slot.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Holds the outcome of one linking step: either a value or the LinkageError it failed with.
     * Cells are filled at most once by compareAndSet, so whichever outcome is stored first,
     * success or failure, is what every later caller gets for that index.
     */
    private static final class CallSiteLinkage {
        /**
         * Cell 0 belongs to text0, cell 1 to the bootstrap handle, and cell N + 1 to textN for N
         * from 1 to 45, so 47 cells cover every index used. Adding a text method needs a new index
         * and a larger array; reusing an index would return the string already cached there.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(47);
        final Object value;
        final LinkageError error;
        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        /**
         * compareAndSet only writes into an empty cell, and the method then returns whatever the
         * cell holds. If another thread stored first, the freshly built record is dropped and both
         * threads continue with the earlier one.
         */
        static CallSiteLinkage keep(int idx, Object value, LinkageError error) {
            cells.compareAndSet(idx, null, new CallSiteLinkage(value, error));
            return cells.get(idx);
        }
        /**
         * A stored failure is thrown again on every call, as the same error instance, so a string
         * that failed to link never retries.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }
        /**
         * args are passed to the bootstrap in order: lookup, name, type, encoded string and the
         * three ints; the boxed ints are unboxed to match its int parameters. args[2] must be the
         * MethodType that the returned site's target is checked against.
         */
        static Object site(MethodHandle boot, Object... args) {
            try {
                Object site = boot.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    // A non-CallSite result or a wrong target type raises a RuntimeException,
                    // which the Throwable catch below wraps as BootstrapMethodError; that is a
                    // LinkageError, so the textN callers catch it and cache it.
                    throw new ClassCastException();
                }
                if (!((CallSite) site).getTarget().type().equals(args[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return site;
            }
            catch (Error e) {
                // Errors, including LinkageErrors raised by the bootstrap itself, pass through
                // unwrapped and reach the callers' LinkageError catch as they are.
                throw e;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        /**
         * Unlike site, this expects args[2] to be a Class: the bootstrap result is passed through
         * an identity handle of that class, so a result of another type fails with
         * ClassCastException and is wrapped as BootstrapMethodError. The bootstrap must take at
         * least two parameters and start with Lookup, or linking fails before it is called.
         */
        static Object constant(MethodHandle boot, Object... args) {
            try {
                if (boot.type().parameterCount() < 2 || boot.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(boot.invokeWithArguments(args));
            }
            catch (Error e) {
                throw e;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        /**
         * Maps a reflective lookup failure to the matching LinkageError: an IllegalAccessException
         * becomes IllegalAccessError, a NoSuchMethodException becomes NoSuchMethodError, a
         * NoSuchFieldException becomes NoSuchFieldError, and any other exception becomes
         * IncompatibleClassChangeError. A cause that is already a LinkageError is returned
         * unchanged instead.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError failure = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) failure = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) failure = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) failure = new NoSuchFieldError(e.getMessage());
            // The new error carries the original's cause when there is one, else the exception
            // itself; for a missing bootstrap method, the NoSuchMethodError's cause is the
            // NoSuchMethodException from findStatic.
            failure.initCause(e.getCause() == null ? e : e.getCause());
            return failure;
        }
        /**
         * Rethrows any Throwable without wrapping and without a checked-exception declaration at
         * the call site: T is inferred as RuntimeException there, and the cast is erased at run
         * time. It never returns normally; the return type only lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
