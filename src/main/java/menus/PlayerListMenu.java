/*
 * Builds a chest inventory that shows one region member's flags and wires each slot to a follow-up
 * menu through MenuContext. open checks, in order, that the region exists, that the viewer may
 * open it and that the target is a member. It then fills an optional toggle at slot 0, one item
 * per visible flag, and optional back and list buttons, and shows the inventory last. Every click
 * handler forwards the region id, manager, page, filter and level held by this instance, so moving
 * away and back keeps paging. Text keys come from private static accessors; each links a constant
 * call site once through the decoder a and caches it, or its linking error, in a shared atomic
 * array in Linkage$.
 */
package menus;

import commands.chat.ChatCommandHandler;

import region.Region;

import flags.RegionFlag;

import gui3.MenuHolder;

import service.MenuContext;

import access.AccessLevel;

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

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Builds and opens a chest menu listing one member's flags in one region. Instances are immutable,
 * and the click handlers capture this, so a reopened menu carries the same region, target, page,
 * filter and level.
 */
public final class PlayerListMenu {

    /**
     * Identifies the region that open looks up; it is passed unchanged to every menu reached from
     * here.
     */
    private final UUID regionId;
    /**
     * The member whose flags are shown; open treats it as missing when region.getMembers() has no
     * name for it, and goBack never passes it on.
     */
    private final UUID targetId;
    /**
     * Passed through to follow-up menus and, when no level is given, to AccessLevel.defaultFor.
     */
    private final boolean manager;
    /**
     * Stored only so follow-up menus reopen on the same page; it plays no part in which flags this
     * menu shows.
     */
    private final int pageIndex;
    /**
     * Like pageIndex, only forwarded; the visible flags are chosen by ctx.items().isHidden, not by
     * this value.
     */
    private final int filter;
    /**
     * Access level forwarded to follow-up menus; open itself does not consult it.
     */
    private final AccessLevel level;
    /**
     * True when this menu was reached from the list: goBack then calls openPrevious, and open
     * leaves out the list button.
     */
    private final boolean fromList;

    /**
     * Shared by every instance and click handler and seeded from System.nanoTime() at class
     * initialization; the int cast keeps the low 32 bits.
     */
    private static int scramble = (int) System.nanoTime();
    // key of the string table; the last term is the class-name hash the table was built with
    private static int key = 29388 + 24990 ^ 0xc173a56 ^ 0x05BD7499;

    /**
     * Delegates with fromList false, so a menu built this way shows the list button when it is
     * configured and goes back through openNext.
     */
    public PlayerListMenu(UUID regionId, UUID targetId, boolean manager, int pageIndex, int filter, AccessLevel level) {
        this(regionId, targetId, manager, pageIndex, filter, level, false);
        if ((filter & pageIndex) + (filter | pageIndex) - (filter + pageIndex) != 0) {
            Integer.numberOfLeadingZeros(pageIndex);
        }
    }

    /**
     * Negative page index or size is clamped to 0, so later menus never receive a negative page. A
     * null level is replaced by AccessLevel.defaultFor(manager), so this.level is never null.
     */
    public PlayerListMenu(UUID regionId, UUID targetId, boolean manager, int pageIndex, int filter, AccessLevel level, boolean fromList) {
        this.regionId = regionId;
        this.targetId = targetId;
        this.manager = manager;
        // Example: a pageIndex of -3 is stored as 0, while 4 stays 4.
        this.pageIndex = Math.max(0, pageIndex);
        this.filter = Math.max(0, filter);
        this.level = (level == null) ? AccessLevel.defaultFor(manager) : level;
        // Stored as given; of all the fields, it alone chooses between openPrevious and openNext.
        this.fromList = fromList;
        if (new int[0].length != 0) {
            throw new IllegalArgumentException(site$0());
        }
    }

    /**
     * Renders the menu for player and shows it. Each failed check sends a message and returns
     * before any inventory is created, except a missing member, which also sends the player back
     * through goBack.
     */
    public void open(MenuContext ctx, Player player) {
        int scramble = PlayerListMenu.scramble;
        if (Integer.bitCount(0) != 0) {
            Integer.valueOf(scramble);
        }
        // orElse(null) turns an empty lookup into null, which the next check handles instead of
        // throwing.
        final Region region = ctx.findRegion(this.regionId).orElse(null);
        if ((scramble & ~scramble | (String.class.isAssignableFrom(Integer.class) ? 1 : 0)) != 0) {
            scramble = Integer.reverse(scramble);
        }
        if (region == null) {
            ctx.messenger().sendSimple(player, site$1());
            return;
        }
        // Permission is checked against the region found above; on false the player gets a message
        // and no menu.
        final boolean canOpen = ctx.canOpen(player, region);
        if (Thread.class.isInterface()) {
            Integer.valueOf(scramble);
        }
        if (!canOpen) {
            ctx.messenger().sendSimple(player, site$2());
            return;
        }
        // The member map is keyed by UUID; a null name, whether the key is absent or mapped to
        // null, is treated as not a member.
        final String memberName = region.getMembers().get(this.targetId);
        if (memberName == null) {
            // The target's UUID string is formatted into the second text, so the message carries
            // the id that was not found.
            ctx.messenger().sendComponents(player, site$3(), ctx.format(site$4(), this.targetId.toString()));
            // Reopens the screen that goBack picks, so the failed open still ends on a menu.
            goBack(ctx, player);
            return;
        }
        // Map.of builds an immutable map and rejects null keys or values and duplicate keys, so a
        // null display name or owner name throws NullPointerException here, and two equal key
        // texts throw IllegalArgumentException.
        final Map<String, String> placeholders = Map.of(site$5(), region.displayName(), site$6(), region.ownerName(), site$7(), memberName);
        // Keeps the order of ctx.flagsOf(region) and drops each flag that ctx.items().isHidden
        // reports; toList() yields an unmodifiable list.
        final List<RegionFlag> flags = ctx.flagsOf(region).stream().filter(regionFlag -> {
            int scramble3 = PlayerListMenu.scramble;
            if ((Integer.highestOneBit(0) | scramble3 + ~scramble3 + 1
                    | Integer.reverse(Integer.reverse(scramble3)) - scramble3) != 0) {
                scramble3 = Math.min(Math.max(scramble3, scramble3), scramble3);
            }
            if (Integer.compare(7, 7) != 0) {
                throw new IllegalArgumentException(site$8());
            }
            // Hidden flags get neither an item nor a slot, so later flags shift down with no gaps.
            final boolean visible = !ctx.items().isHidden(regionFlag);
            PlayerListMenu.scramble ^= Integer.bitCount(scramble3) + Integer.bitCount(~scramble3) - 32;
            return visible;
        }).toList();
        if (((0x11 | ~17) + 1 | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()
                | Integer.bitCount(scramble & ~scramble)) != 0) {
            scramble = Integer.reverse(scramble);
        }
        // Set to 1 only when the region has a toggle and the item config does not report noFlags;
        // it both reserves slot 0 and adds one to the requested size.
        final int showToggle = ctx.hasToggle(region) && !ctx.items().noFlags() ? 1 : 0;
        final MenuHolder menuHolder = new MenuHolder(site$9());
        // The size argument counts the toggle and the visible flags: 5 visible flags plus the
        // toggle request 6.
        final Inventory inventory = ctx.createInventory(menuHolder, ctx.items().title(player, site$10(), site$11(), placeholders),
                flags.size() + (showToggle != 0 ? 1 : 0));
        "".length();
        if ((scramble ^ scramble & ~0 | 32767 - 32768 + 1) != 0) {
            scramble = Math.min(Math.max(scramble, scramble), scramble);
        }
        // Registered before any item or handler is set; showInventory is the last call on the
        // menu, so the player only sees it once it is filled.
        ctx.registerInventory(inventory);
        // Slots are handed out in order: with the toggle and 3 flags, the toggle takes 0 and the
        // flags take 1, 2 and 3; without the toggle the flags start at 0.
        int slot = 0;
        if (showToggle != 0) {
            addToggleItem(ctx, player, inventory, menuHolder, region, slot++, placeholders);
        }
        for (final RegionFlag regionFlag : flags) {
            // Each call places one flag item and registers its click handler at the same slot.
            addFlagItem(ctx, player, inventory, menuHolder, region, slot++, regionFlag, placeholders);
            int bitCount = Integer.bitCount(0);
            if ((Integer.max(scramble, scramble) - scramble | scramble ^ scramble) != 0) {
                throw new RuntimeException(site$12());
            }
            if (bitCount != 0) {
                throw new IllegalStateException(site$13());
            }
        }
        // The back button is added only when the item config has this slot entry.
        if (ctx.items().hasSlot(site$14(), site$15())) {
            // ctx.slotCount(inventory) is passed as the third argument; a negative result means no
            // slot, and the button is skipped.
            final int slotOf = ctx.items().slotOf(site$16(), site$17(), ctx.slotCount(inventory));
            if ((Integer.compare(scramble, scramble) | Integer.numberOfLeadingZeros(-1)) != 0) {
                scramble = Integer.reverse(scramble);
            }
            if (slotOf >= 0) {
                // The item and its handler share the slot index, so a click on the button reaches
                // the handler registered next.
                inventory.setItem(slotOf,
                        ctx.items().button(player, site$18(), site$19(), Material.BARRIER, site$20(), List.of(), placeholders));
                // The handler passes the clicking player, not the player captured when open ran,
                // to goBack.
                menuHolder.putClickHandler(slotOf, (clicker, event) -> {
                    int scramble3 = PlayerListMenu.scramble;
                    if ((Integer.numberOfTrailingZeros(-1) | Integer.highestOneBit(0) | Integer.reverse(0)) != 0) {
                        scramble3 = Integer.signum(scramble3);
                    }
                    goBack(ctx, clicker);
                    if (Integer.signum(0) != 0) {
                        throw new RuntimeException(site$21());
                    }
                    PlayerListMenu.scramble ^= Integer.bitCount(scramble3) + Integer.bitCount(~scramble3) - 32;
                });
            }
        }
        if ((Thread.currentThread().getPriority() - Thread.currentThread().getPriority()
                | (new Object() instanceof Runnable ? 1 : 0)
                | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
            throw new AssertionError(site$22());
        }
        // The list button is offered only when this menu was not itself reached from the list.
        final boolean fromList = this.fromList;
        if (!fromList && ctx.items().hasSlot(site$23(), site$24())) {
            // Passes the slot count plus four, where the back button got the plain count; for a
            // 27-slot inventory that is 31 against 27.
            final int slotOf2 = ctx.items().slotOf(site$25(), site$26(), ctx.slotCount(inventory) + 4);
            if (slotOf2 >= 0) {
                inventory.setItem(slotOf2,
                        ctx.items().button(player, site$27(), site$28(), Material.REDSTONE_BLOCK, site$29(), List.of(site$30()), placeholders));
                // A click reopens the list for this region and member with the same manager, page,
                // filter and level; fromList is not passed to openList.
                menuHolder.putClickHandler(slotOf2, (clicker, event) -> {
                    int scramble3 = PlayerListMenu.scramble;
                    PlayerListMenu.scramble += Integer.bitCount(PlayerListMenu.scramble) << 1 | 1;
                    PlayerListMenu.scramble ^= (int) System.nanoTime();
                    if (Number.class.isArray() | int.class.isArray()) {
                        Integer.valueOf(scramble3);
                    }
                    PlayerListMenu.scramble ^= Integer.reverse(PlayerListMenu.scramble);
                    ctx.openList(clicker, this.regionId, this.targetId, this.manager, this.pageIndex, this.filter, this.level);
                    PlayerListMenu.scramble ^= (int) System.nanoTime();
                });
            }
        }
        ctx.showInventory(player, inventory);
        PlayerListMenu.scramble ^= scramble & ~scramble;
    }

    /**
     * Returns to the previous screen. A menu opened from the list calls openPrevious, and any
     * other calls openNext. Both get the same region, page, filter and level, so paging is kept.
     */
    private void goBack(final MenuContext ctx, final Player player) {
        int scramble = PlayerListMenu.scramble;
        PlayerListMenu.scramble ^= (int) System.nanoTime();
        int scramble2 = PlayerListMenu.scramble;
        // targetId is not passed in either branch, so the reopened screen is not tied to this
        // member.
        if (this.fromList) {
            ctx.openPrevious(player, this.regionId, this.manager, this.pageIndex, this.filter, this.level);
            PlayerListMenu.scramble += Integer.bitCount(PlayerListMenu.scramble) << 1 | 1;
            PlayerListMenu.scramble ^= Integer.bitCount(scramble) + Integer.bitCount(~scramble) - 32;
            return;
        }
        ctx.openNext(player, this.regionId, this.manager, this.pageIndex, this.filter, this.level);
        PlayerListMenu.scramble ^= PlayerListMenu.scramble << 13 ^ PlayerListMenu.scramble >>> 17;
        int check = Integer.bitCount(scramble2) + Integer.bitCount(~scramble2) - 32;
        // Int multiplication and addition wrap on overflow, so this step never throws.
        PlayerListMenu.scramble = PlayerListMenu.scramble * 1812433253 + 1;
        if (new Object() instanceof Cloneable) {
            Integer.valueOf(scramble);
        }
        if (check != 0) {
            throw new AssertionError(site$31());
        }
    }

    /**
     * Places the member's on/off item at slot and registers a click that opens the toggle menu;
     * open passes slot 0.
     */
    private void addToggleItem(final MenuContext ctx, final Player player, final Inventory inventory, final MenuHolder menuHolder, final Region region, final int slot, final Map<String, String> map) {
        int scramble = PlayerListMenu.scramble;
        if (((new Object() instanceof String ? 1 : 0) | slot * (slot + 1) % 2
                | (scramble | slot) - (scramble & slot) - (scramble ^ slot)) != 0) {
            Integer.valueOf(scramble);
        }
        // An empty Optional counts as enabled, so a member with no value is shown as on.
        final boolean enabled = region.isEnabled(this.targetId).orElse(true);
        // Works on a copy so that the shared placeholders map, which Map.of made immutable, can
        // gain keys.
        final Map<String, String> withStatus = withStatus(ctx, player, map, enabled);
        // Adds one more translated placeholder on top of the status that withStatus set.
        withStatus.put(site$32(), ctx.messenger().translate(player, site$33()));
        // Each of the three varying texts (two labels and one lore line) flips with enabled, while
        // Material.FEATHER stays the same in both states.
        inventory.setItem(slot,
                ctx.items().toggleItem(player, site$34(), enabled ? site$35() : site$36(), Material.FEATHER,
                        enabled ? site$37() : site$38(), List.of(enabled ? site$39() : site$40()), withStatus));
        // Unlike the back and list handlers, this one forwards fromList along with the paging
        // state.
        menuHolder.putClickHandler(slot, (clicker, event) -> {
            int scramble3 = PlayerListMenu.scramble;
            PlayerListMenu.scramble ^= PlayerListMenu.scramble << 13 ^ PlayerListMenu.scramble >>> 17;
            if (scramble3 * (scramble3 + 1) % 2 != 0) {
                Integer.valueOf(scramble3);
            }
            ctx.openToggle(clicker, this.regionId, this.targetId, this.manager, this.pageIndex, this.filter, this.level, this.fromList);
            PlayerListMenu.scramble ^= PlayerListMenu.scramble << 13 ^ PlayerListMenu.scramble >>> 17;
        });
        PlayerListMenu.scramble ^= scramble - scramble;
    }

    /**
     * Places one flag's item at slot, showing this member's value for that flag, and registers a
     * click that toggles it through ctx.toggleFlag.
     */
    private void addFlagItem(final MenuContext ctx, final Player player, final Inventory inventory, final MenuHolder menuHolder, final Region region, final int slot, final RegionFlag regionFlag, final Map<String, String> map) {
        int scramble = PlayerListMenu.scramble;
        if (32767 - 32768 + 1 != 0) {
            throw new RuntimeException(site$41());
        }
        // As for the toggle item, an empty Optional counts as enabled.
        final boolean enabled = region.flagValue(this.targetId, regionFlag).orElse(true);
        final Map<String, String> withStatus = withStatus(ctx, player, map, enabled);
        if ((new int[0].length | Integer.highestOneBit(0)) != 0) {
            Integer.valueOf(slot);
        }
        // Key of the name placeholder; its value is the translation looked up next.
        final String nameKey = site$42();
        final ChatCommandHandler messenger = ctx.messenger();
        final String flagName = regionFlag.name();
        // The translation key is the site$43 text followed directly by regionFlag.name(); no
        // separator is inserted between them.
        withStatus.put(nameKey, messenger.translate(player, new StringBuilder().append(site$43()).append(flagName).toString()));
        // The dye depends on state, lime when enabled and gray when not, and is passed to
        // flagMaterial along with the flag.
        final Material material = ctx.items().flagMaterial(regionFlag, enabled ? Material.LIME_DYE : Material.GRAY_DYE);
        inventory.setItem(slot,
                ctx.items().toggleItem(player, site$44(), enabled ? site$45() : site$46(), material,
                        enabled ? site$47() : site$48(), List.of(enabled ? site$49() : site$50()), withStatus));
        // regionFlag is the element of this call, so each slot's handler toggles its own flag;
        // fromList is forwarded too.
        menuHolder.putClickHandler(slot, (clicker, event) -> {
            PlayerListMenu.scramble ^= (int) System.nanoTime();
            ctx.toggleFlag(clicker, this.regionId, this.targetId, regionFlag, this.manager, this.pageIndex, this.filter, this.level, this.fromList);
        });
        PlayerListMenu.scramble ^= scramble - scramble;
    }

    /**
     * Returns a new mutable HashMap with every entry of map plus a translated status text, so
     * callers can add keys without touching map or the maps of other items.
     */
    private Map<String, String> withStatus(final MenuContext ctx, final Player player, final Map<String, String> map, final boolean enabled) {
        int scramble = PlayerListMenu.scramble;
        PlayerListMenu.scramble ^= Integer.reverse(PlayerListMenu.scramble);
        final HashMap<String, String> hashMap = new HashMap<String, String>(map);
        if ((42 + ~42 + 1 | (new Object() instanceof Cloneable ? 1 : 0) | (Thread.class.isInterface() ? 1 : 0)) != 0) {
            Integer.valueOf(scramble);
        }
        // If map already holds this key, its value is replaced by the status text for enabled.
        hashMap.put(site$51(), ctx.messenger().translate(player, enabled ? site$52() : site$53()));
        return hashMap;
    }

    // decodes a string constant for a call site; looked up by name
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step, int shift, int lengthFactor) {
        // Runs once per call site, when Linkage$.site invokes it through handle$0; the four
        // trailing arguments differ per site.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // mix depends only on the text's length: a 4-char text with lengthFactor 9 gives 36.
        int mix = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Multiplication and the shift bind tighter than XOR, so the mask is key ^ (index *
            // step) ^ (index >> shift) ^ mix; for index 3, step 5 and shift 1 the two index terms
            // are 15 and 1. The compound XOR narrows back to char, keeping the low 16 bits, so the
            // output is as long as the input.
            chars[index] ^= key ^ index * step ^ index >> shift ^ mix;
        }
        String decoded = new String(chars);
        // The constant handle has type ()String, which matches type$1() and so passes the type
        // check in Linkage$.site.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Cell 0; its 18-char text with lengthFactor 14 gives mix 252. Supplies the message of the
     * IllegalArgumentException in the seven-argument constructor.
     */
    private static String site$0() {
        // A plain read of the cell; null means the site is not linked yet. Threads that race here
        // all try to link, and keep decides which result stays.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // The arguments after handle$0() reach a in order: lookup, "_", type$1(), the
                // encoded text, step, shift and lengthFactor. The ints are boxed for the Object
                // varargs and unboxed when a is invoked.
                linked = Linkage$.keep(0,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a30\u9a35\u9a2a\u9a3f\u9a21\u9a38\u9a37\u9a3a\u9a39\u9a6f\u9a3e\u9a23\u9a28\u9a29\u9a23\u9a34\u9a14\u9a17",
                        2, 1, 14), null);
            } catch (LinkageError error) {
                // Any LinkageError is cached, including the BootstrapMethodError that
                // Linkage$.site wraps other failures in, so every later call rethrows the same
                // error without retrying.
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // The (String) cast makes the call's type ()String, which must equal the target's type
            // exactly for invokeExact; without it the call would use ()Object and throw
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows thrown unchanged without declaring it; the leading throw only
            // satisfies the compiler, since pass never returns.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 1; resolves a once and hands the same MethodHandle to every site as its bootstrap.
     */
    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // findStatic needs type$0() to match a's parameters and return type exactly.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(PlayerListMenu.class, "a", type$0()), null);
            } catch (ReflectiveOperationException error) {
                // failure turns a reflective failure into the matching LinkageError, which is then
                // cached like any other.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        // get() rethrows a cached failure, so if a could not be found every site fails with that
        // error.
        return (MethodHandle) linked.get();
    }

    /**
     * Mirrors a's signature: Lookup, String, MethodType, String and three ints, returning
     * CallSite. Changing a without changing this makes findStatic fail, which surfaces as
     * NoSuchMethodError.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The call-site type ()String; it is both the third argument to a and the type that
     * Linkage$.site checks the returned target against.
     */
    private static MethodType type$1() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 2; 16 chars with lengthFactor 12 give mix 192. Supplies the message sent in open when
     * findRegion returns nothing.
     */
    private static String site$1() {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a17\u9a0d\u9a18\u9a2b\u9a3f\u9a4b\u9a07\u9a51\u9a60\u9a66\u9ac8\u9a8e\u9a95\u9aba\u9abe\u9ac1",
                        13, 2, 12), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 3; 9 chars with lengthFactor 1 give mix 9. Supplies the message sent when ctx.canOpen
     * refuses the player.
     */
    private static String site$2() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ac2\u9acf\u9ac0\u9aa5\u9af2\u9ae6\u9a8b\u9a9c\u9abc", 12, 2, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 4; 16 chars, lengthFactor 22, mix 352. First text sent in open when the target is not a
     * member.
     */
    private static String site$3() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ba8\u9ba5\u9ba2\u9ba8\u9bb4\u9bae\u9bf6\u9b88\u9b82\u9b9c\u9bda\u9b94\u9b96\u9bf1\u9bed\u9bea",
                        5, 6, 22), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 5; 6 chars, lengthFactor 1, mix 6. The pattern that ctx.format fills with the target's
     * UUID string in the not-a-member message.
     */
    private static String site$4() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ad3\u9ac2\u9ad8\u9afd\u9af2\u9a90", 13, 5, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 6; 6 chars, lengthFactor 30, mix 180. Placeholder key whose value is
     * region.displayName().
     */
    private static String site$5() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a63\u9a70\u9a7e\u9a74\u9a6f\u9a6a", 4, 2, 30), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 7; 5 chars, lengthFactor 19, mix 95. Placeholder key mapped to region.ownerName(); it
     * must differ from the other two keys or Map.of throws.
     */
    private static String site$6() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a95\u9a8b\u9a98\u9a8d\u9a90", 6, 5, 19), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 8; 6 chars, lengthFactor 17, mix 102. Placeholder key mapped to the member's name from
     * region.getMembers().
     */
    private static String site$7() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ab3\u9aaa\u9aa8\u9ab5\u9ab2\u9aa8", 5, 4, 17), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 9; 18 chars, lengthFactor 25, mix 450. Message of the IllegalArgumentException in the
     * flag filter lambda.
     */
    private static String site$8() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9b0e\u9b01\u9b13\u9b1a\u9b3e\u9b6e\u9b39\u9b2b\u9b51\u9b0d\u9b5a\u9b5b\u9b24\u9b7e\u9b75\u9b72\u9b84\u9b8e",
                        8, 2, 25), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 10; 18 chars, lengthFactor 28, mix 504. Argument of the MenuHolder that owns this
     * inventory's click handlers.
     */
    private static String site$9() {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9b30\u9b3e\u9b3c\u9b2d\u9b20\u9b31\u9b54\u9b07\u9b08\u9b19\u9b0c\u9b76\u9b66\u9b60\u9b60\u9b68\u9b52\u9b49",
                        6, 4, 28), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 11; 18 chars, lengthFactor 24, mix 432. First of the two texts that items().title
     * combines with the placeholders for the inventory title.
     */
    private static String site$10() {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9b78\u9b7c\u9b60\u9b53\u9b40\u9b5b\u9b70\u9b31\u9b10\u9b0b\u9b00\u9bf8\u9bf6\u9bfa\u9bd4\u9bce\u9bbb\u9baa",
                        12, 6, 24), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 12; 34 chars, lengthFactor 23, mix 782. Second text passed to items().title, after
     * site$10.
     */
    private static String site$11() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u99c7\u99c6\u99dd\u99e8\u99a1\u99fa\u9986\u9991\u99be\u99e9\u99be\u994a\u9956\u9955\u9966\u996d\u9946\u9917\u9916\u993d\u9936\u993e\u98d0\u98cc\u98e2\u98e8\u98fd\u989c\u98d5\u9883\u98aa\u98ab\u9846\u9843",
                        12, 5, 23), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 13; 13 chars, lengthFactor 28, mix 364. Message of the RuntimeException in the flag
     * loop of open.
     */
    private static String site$12() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ba0\u9bae\u9bad\u9bb3\u9b81\u9b8d\u9b9b\u9bd6\u9bf2\u9bec\u9bf2\u9bde\u9bc0", 9, 5, 28),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 14; 14 chars, lengthFactor 21, mix 294. Message of the IllegalStateException in the
     * same loop.
     */
    private static String site$13() {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9bed\u9bfc\u9bfa\u9bf0\u9b89\u9bc1\u9bd9\u9ba0\u9bb2\u9baf\u9b87\u9b86\u9b9e\u9b62", 10, 1,
                        21), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 15; 18 chars, lengthFactor 29, mix 522. First argument of the hasSlot check for the
     * back button.
     */
    private static String site$14() {
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u98c2\u98c7\u98d8\u98ea\u98fe\u989c\u98cc\u9884\u98a3\u98a9\u9841\u9848\u9841\u9874\u9871\u9802\u9813\u9803",
                        13, 3, 29), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 16; 4 chars, lengthFactor 9, mix 36. Second argument of that hasSlot check.
     */
    private static String site$15() {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u9ae3\u9ae5\u9ae8\u9ae5", 5,
                        5, 9), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 17; 18 chars, lengthFactor 28, mix 504. First argument when slotOf resolves the back
     * button's slot.
     */
    private static String site$16() {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9b30\u9b31\u9b22\u9b24\u9b1c\u9b02\u9b46\u9b12\u9b71\u9b7f\u9b6b\u9b56\u9b43\u9b5a\u9b4b\u9bb4\u9ba1\u9bb5",
                        9, 3, 28), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 18; 4 chars, lengthFactor 7, mix 28. Second argument of that slotOf call.
     */
    private static String site$17() {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u9adb\u9ad9\u9ad8\u9ad1", 1,
                        6, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 19; 18 chars, lengthFactor 6, mix 108. First text of the back button built with
     * Material.BARRIER.
     */
    private static String site$18() {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9aa4\u9aad\u9aa6\u9aa8\u9aa8\u9abe\u9ae2\u9abe\u9aa4\u9ab2\u9aae\u9aab\u9ab6\u9ab7\u9aae\u9aa9\u9ab7\u9aab",
                        1, 6, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 20; 4 chars, lengthFactor 30, mix 120. Second text of the back button.
     */
    private static String site$19() {
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u9abf\u9abe\u9aba\u9ab0", 2,
                        3, 30), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 21; 30 chars, lengthFactor 2, mix 60. Third text of the back button, which is given an
     * empty lore list.
     */
    private static String site$20() {
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9af5\u9af0\u9ae7\u9ae6\u9a83\u9adc\u9acc\u9acf\u9aac\u9aff\u9aa7\u9aa0\u9a8f\u9a98\u9a8e\u9a80\u9a6d\u9a78\u9a66\u9a6f\u9a17\u9a53\u9a48\u9a42\u9a32\u9a7f\u9a27\u9a20\u9a14\u9a14",
                        8, 5, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 22; 16 chars, lengthFactor 24, mix 384. Message of the RuntimeException inside the back
     * button's handler.
     */
    private static String site$21() {
        Linkage$ linked = Linkage$.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage$.keep(22,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9b44\u9b57\u9b54\u9b43\u9b53\u9b54\u9b4a\u9b4d\u9b43\u9b0c\u9b49\u9b4f\u9b40\u9b44\u9b4e\u9b4e",
                        1, 6, 24), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 23; 16 chars, lengthFactor 23, mix 368. Message of the AssertionError checked in open
     * between the two buttons.
     */
    private static String site$22() {
        Linkage$ linked = Linkage$.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage$.keep(23,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ba0\u9bbe\u9bba\u9ba2\u9bb1\u9ba9\u9ba8\u9b82\u9b99\u9b9d\u9bc6\u9b95\u9b89\u9bf9\u9be7\u9bfa",
                        5, 3, 23), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 24; 18 chars, lengthFactor 18, mix 324. First argument of the hasSlot check for the
     * list button.
     */
    private static String site$23() {
        Linkage$ linked = Linkage$.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage$.keep(24,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9b8c\u9b85\u9b8e\u9b80\u9b80\u9b96\u9bca\u9b96\u9b8c\u9b9a\u9b86\u9b83\u9b9e\u9b9f\u9b86\u9b81\u9b9f\u9b83",
                        1, 5, 18), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 25; 13 chars, lengthFactor 3, mix 39. Second argument of that hasSlot check.
     */
    private static String site$24() {
        Linkage$ linked = Linkage$.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage$.keep(25,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9af0\u9aee\u9afc\u9af7\u9ad2\u9ac8\u9a9a\u9ad3\u9aab\u9aba\u9abf\u9a81\u9a9a", 9, 1, 3),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 26; 18 chars, lengthFactor 2, mix 36. First argument when slotOf resolves the list
     * button's slot.
     */
    private static String site$25() {
        Linkage$ linked = Linkage$.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage$.keep(26,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9aec\u9aed\u9afe\u9af8\u9ac0\u9ade\u9a9a\u9ace\u9aac\u9aa2\u9ab6\u9a8b\u9a9e\u9a87\u9a96\u9a69\u9a7f\u9a6b",
                        9, 6, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 27; 13 chars, lengthFactor 1, mix 13. Second argument of that slotOf call.
     */
    private static String site$26() {
        Linkage$ linked = Linkage$.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage$.keep(27,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ada\u9ac5\u9ad5\u9adf\u9aff\u9ae4\u9ab4\u9afc\u9a8f\u9a8f\u9a98\u9a97\u9ab9", 8, 2, 1),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 28; 18 chars, lengthFactor 1, mix 18. First text of the list button built with
     * Material.REDSTONE_BLOCK.
     */
    private static String site$27() {
        Linkage$ linked = Linkage$.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage$.keep(28,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ada\u9ad4\u9ad7\u9ac6\u9ac8\u9ad9\u9abd\u9aee\u9ae6\u9af7\u9ae3\u9a99\u9a8a\u9a8c\u9a8d\u9a85\u9ab1\u9aaa",
                        6, 1, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 29; 13 chars, lengthFactor 17, mix 221. Second text of the list button.
     */
    private static String site$28() {
        Linkage$ linked = Linkage$.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage$.keep(29,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a0a\u9a11\u9a0c\u9a32\u9a3c\u9a23\u9a1e\u9a42\u9a79\u9a7d\u9a67\u9a9c\u9a9c", 12, 1, 17),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 30; 53 chars, lengthFactor 18, mix 954. Third text of the list button.
     */
    private static String site$29() {
        Linkage$ linked = Linkage$.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage$.keep(30,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9973\u9979\u997f\u996d\u9939\u9951\u9950\u9940\u9952\u990e\u9934\u9937\u9926\u9926\u9918\u9904\u9942\u9918\u9904\u99e8\u99fe\u99e5\u99f6\u99cd\u99de\u99df\u99c7\u99d1\u99f5\u99bd\u99b9\u99a3\u9992\u998b\u99df\u9998\u9986\u9871\u987a\u9878\u9862\u982d\u9854\u9857\u9846\u9846\u9838\u9824\u9861\u9826\u9820\u9817\u9816",
                        7, 6, 18), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 31; 53 chars, lengthFactor 25, mix 1325. The single lore entry of the list button.
     */
    private static String site$30() {
        Linkage$ linked = Linkage$.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage$.keep(31,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9fe4\u9fe1\u9ff6\u9ff7\u9f92\u9fcd\u9fdd\u9fde\u9fbd\u9fee\u9fb5\u9fb5\u9f85\u9f82\u9f9d\u9f82\u9f25\u9f70\u9f7d\u9f62\u9f45\u9f49\u9f4b\u9f43\u9f21\u9f2f\u9f36\u9f23\u9f46\u9f09\u9f0c\u9f15\u9ee4\u9ef2\u9eb7\u9ee3\u9ecc\u9ecc\u9ed6\u9ec7\u9eac\u9eec\u9eb4\u9eb4\u9e84\u9e83\u9e9c\u9e83\u9e27\u9e6d\u9e76\u9e63\u9e4c",
                        8, 5, 25), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 32; 13 chars, lengthFactor 11, mix 143. Message of the AssertionError at the end of
     * goBack's openNext branch.
     */
    private static String site$31() {
        Linkage$ linked = Linkage$.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage$.keep(32,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a43\u9a41\u9a56\u9a44\u9a52\u9a5a\u9a50\u9a29\u9a71\u9a73\u9a79\u9a69\u9a73", 5, 4, 11),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 33; 4 chars, lengthFactor 23, mix 92. Extra placeholder key added to the toggle item's
     * map.
     */
    private static String site$32() {
        Linkage$ linked = Linkage$.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage$.keep(33,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u9a9f\u9a98\u9a82\u9ab9", 13,
                        3, 23), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 34; 17 chars, lengthFactor 5, mix 85. Translation key whose text becomes that
     * placeholder's value.
     */
    private static String site$33() {
        Linkage$ linked = Linkage$.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage$.keep(34,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a96\u9a97\u9a87\u9ab6\u9af1\u9aab\u9ad3\u9adf\u9acd\u9aff\u9ab0\u9acf\u9a38\u9a36\u9a2d\u9a1d\u9a14",
                        11, 5, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 35; 18 chars, lengthFactor 11, mix 198. First text passed to toggleItem for the member
     * toggle, the same in both states.
     */
    private static String site$34() {
        Linkage$ linked = Linkage$.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage$.keep(35,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a0e\u9a0b\u9a15\u9a27\u9a30\u9a52\u9a03\u9a4b\u9a6a\u9a60\u9a89\u9a80\u9a8a\u9abf\u9abb\u9ac8\u9ad5\u9ac5",
                        13, 1, 11), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 36; 7 chars, lengthFactor 20, mix 140. Second toggleItem text when the member is
     * enabled.
     */
    private static String site$35() {
        Linkage$ linked = Linkage$.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage$.keep(36,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a4c\u9a42\u9a42\u9a44\u9a50\u9a54\u9a52", 5, 2, 20), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 37; 8 chars, lengthFactor 2, mix 16. Second toggleItem text when the member is
     * disabled.
     */
    private static String site$36() {
        Linkage$ linked = Linkage$.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage$.keep(37,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ad1\u9ad7\u9ad0\u9af5\u9afb\u9aee\u9a92\u9a9c", 11, 3, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 38; 47 chars, lengthFactor 12, mix 564. Third text of the toggle item when enabled.
     */
    private static String site$37() {
        Linkage$ linked = Linkage$.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage$.keep(38,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u98fd\u98f3\u98f9\u98ff\u98a6\u98f2\u98e7\u98eb\u98fe\u98a6\u98e0\u98d7\u98db\u98d7\u98dd\u98cd\u9888\u98d6\u98c6\u98de\u98c5\u98c2\u98a5\u98a2\u98b6\u98b3\u98b7\u98b5\u98ec\u98a8\u98b8\u98ae\u9894\u9889\u98d1\u9895\u989a\u9896\u9888\u9881\u9886\u9884\u98cb\u9874\u987f\u9870\u9875",
                        3, 2, 12), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 39; 48 chars, lengthFactor 7, mix 336. Third text of the toggle item when disabled.
     */
    private static String site$38() {
        Linkage$ linked = Linkage$.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage$.keep(39,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9b99\u9b96\u9b9f\u9b94\u9bc7\u9b92\u9b9c\u9b95\u9b90\u9bc9\u9b8c\u9b86\u9b80\u9b8d\u9b8c\u9b99\u9bf8\u9ba7\u9bb4\u9ba1\u9bb0\u9bb6\u9baa\u9ba8\u9bac\u9ba8\u9baf\u9bb0\u9be3\u9ba6\u9bbd\u9bae\u9bd9\u9bc5\u9b9e\u9bd6\u9bd5\u9bcd\u9bd9\u9bd8\u9bc8\u9bc3\u9bc4\u9b8c\u9bc2\u9bcf\u9bc5\u9bcf",
                        2, 5, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 40; 47 chars, lengthFactor 22, mix 1034. Lore line of the toggle item when enabled.
     */
    private static String site$39() {
        Linkage$ linked = Linkage$.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage$.keep(40,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ec3\u9ec5\u9ed7\u9ee9\u9eb9\u9ef5\u9e88\u9e8c\u9e82\u9ee2\u9eac\u9eb3\u9e46\u9e42\u9e50\u9e78\u9e32\u9e64\u9e0c\u9e0c\u9e1e\u9e21\u9e2e\u9e21\u9fce\u9fd3\u9fdf\u9ff5\u9fb5\u9ff9\u9f91\u9f9f\u9fa2\u9fb7\u9ff7\u9f4b\u9f4d\u9f59\u9f6f\u9f6e\u9f72\u9f08\u9f4f\u9f1a\u9f24\u9f32\u9f30",
                        11, 6, 22), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 41; 48 chars, lengthFactor 24, mix 1152. Lore line of the toggle item when disabled.
     */
    private static String site$40() {
        Linkage$ linked = Linkage$.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage$.keep(41,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9e49\u9e43\u9e45\u9e57\u9e02\u9e6a\u9e6b\u9e7b\u9e6a\u9e36\u9e0c\u9e0f\u9e1f\u9e1f\u9e21\u9e3d\u9e7c\u9e26\u9e3a\u9ed6\u9ec1\u9eda\u9ec9\u9ef2\u9ee2\u9ee3\u9efb\u9eed\u9ec8\u9e80\u9e84\u9e9e\u9ea0\u9eb9\u9eed\u9ebc\u9eb9\u9f5c\u9f47\u9f5f\u9f5b\u9f55\u9f6d\u9f2c\u9f76\u9f7a\u9f1e\u9f02",
                        7, 2, 24), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 42; 14 chars, lengthFactor 10, mix 140. Message of the RuntimeException at the start of
     * addFlagItem.
     */
    private static String site$41() {
        Linkage$ linked = Linkage$.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage$.keep(42,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a47\u9a51\u9a5e\u9a63\u9a3f\u9a18\u9a01\u9a17\u9a20\u9a2a\u9acb\u9acd\u9ad0\u9ae3", 13, 1,
                        10), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 43; 4 chars, lengthFactor 26, mix 104. Placeholder key for the flag's translated name.
     */
    private static String site$42() {
        Linkage$ linked = Linkage$.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage$.keep(43,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u9aab\u9aa8\u9abe\u9ab1", 9,
                        5, 26), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 44; 11 chars, lengthFactor 24, mix 264. Prefix to which regionFlag.name() is appended
     * to form the flag's translation key.
     */
    private static String site$43() {
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9bcb\u9bc8\u9bdf\u9bd0\u9ba6\u9bee\u9bf9\u9bf3\u9b84\u9b94\u9bdc", 9, 1, 24), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 45; 18 chars, lengthFactor 13, mix 234. First toggleItem text of every flag item.
     */
    private static String site$44() {
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a22\u9a28\u9a26\u9a2b\u9a22\u9a37\u9a6e\u9a31\u9a3a\u9a2f\u9a36\u9a30\u9a24\u9a26\u9a3a\u9a3e\u9a01\u9a1e",
                        2, 6, 13), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 46; 7 chars, lengthFactor 16, mix 112. Second flag item text when enabled.
     */
    private static String site$45() {
        Linkage$ linked = Linkage$.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage$.keep(46,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ab0\u9ab5\u9aa9\u9a9c\u9a83\u9af4\u9ae6", 14, 1, 16), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 47; 8 chars, lengthFactor 20, mix 160. Second flag item text when disabled.
     */
    private static String site$46() {
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a61\u9a60\u9a6f\u9a41\u9a55\u9a57\u9a2b\u9a36", 12, 1, 20), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 48; 47 chars, lengthFactor 24, mix 1128. Third flag item text when enabled.
     */
    private static String site$47() {
        Linkage$ linked = Linkage$.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage$.keep(48,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9ea1\u9ea8\u9eab\u9ea6\u9ee7\u9eb4\u9eb0\u9ebf\u9e99\u9ec6\u9e89\u9e85\u9e91\u9e9a\u9e91\u9e82\u9ea2\u9efb\u9ee2\u9ef1\u9ef2\u9ef2\u9ee4\u9ee0\u9ec7\u9ec5\u9ec8\u9ed1\u9e90\u9ed3\u9ec2\u9ed7\u9e24\u9e3e\u9e6f\u9e20\u9e37\u9e3c\u9e33\u9e39\u9e0d\u9e08\u9e4e\u9e0a\u9e19\u9e11\u9e15",
                        4, 3, 24), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 49; 48 chars, lengthFactor 21, mix 1008. Third flag item text when disabled.
     */
    private static String site$48() {
        Linkage$ linked = Linkage$.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage$.keep(49,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9939\u9931\u9931\u993d\u997b\u9921\u992e\u9918\u9908\u9956\u990a\u9907\u9904\u9976\u9976\u996c\u9928\u9970\u996a\u9978\u995c\u9955\u9948\u9955\u9944\u9947\u99b9\u99a1\u99f7\u99ad\u99b7\u99ab\u9999\u9982\u99d0\u999f\u9989\u999e\u998b\u99f5\u99f0\u99fc\u99e2\u99ad\u99e6\u99d4\u99df\u99da",
                        5, 5, 21), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 50; 47 chars, lengthFactor 4, mix 188. Lore line of a flag item when enabled.
     */
    private static String site$49() {
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a75\u9a7f\u9a78\u9a6a\u9a3d\u9a55\u9a55\u9a45\u9a50\u9a0c\u9a37\u9a34\u9a26\u9a26\u9a19\u9a05\u9a4c\u9a16\u9a0b\u9ae7\u9af2\u9ae9\u9afb\u9ac0\u9ad4\u9ad5\u9acc\u9ada\u9afd\u9ab5\u9ab0\u9aaa\u9a84\u9a9d\u9ac8\u9a98\u9a99\u9b69\u9b62\u9b77\u9b70\u9b76\u9b04\u9b4d\u9b54\u9b46\u9b29",
                        7, 1, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 51; 48 chars, lengthFactor 14, mix 672. Lore line of a flag item when disabled.
     */
    private static String site$50() {
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9869\u9862\u9867\u9870\u9826\u9877\u9845\u9840\u9842\u981f\u9856\u9820\u9823\u982a\u9837\u982e\u984c\u9817\u9808\u9801\u9815\u9817\u98f7\u98f9\u98fa\u98fa\u98f1\u98d2\u9884\u98c5\u98c2\u98dd\u98a0\u98b8\u98ef\u98bb\u98bd\u98a1\u9889\u9884\u9893\u989c\u9897\u9923\u996a\u996f\u9968\u9971",
                        6, 2, 14), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 52; 5 chars, lengthFactor 27, mix 135. Status placeholder key that withStatus adds to
     * each copied map.
     */
    private static String site$51() {
        Linkage$ linked = Linkage$.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage$.keep(52,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9a54\u9a41\u9a4a\u9a51\u9a4f", 2, 3, 27), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 53; 14 chars, lengthFactor 4, mix 56. Translation key for the status text when enabled.
     */
    private static String site$52() {
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9afe\u9af1\u9af6\u9af9\u9aff\u9afd\u9aa0\u9aec\u9ae9\u9ae5\u9ae3\u9ad2\u9adf\u9add", 3, 2, 4),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 54, the last in the array; 15 chars, lengthFactor 29, mix 435. Translation key for the
     * status text when disabled.
     */
    private static String site$53() {
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54,
                        Linkage$.site(handle$0(), MethodHandles.lookup(), "_", type$1(),
                        "\u9b75\u9b74\u9b61\u9b5c\u9b4d\u9b39\u9b76\u9b29\u9b17\u9b10\u9bf5\u9bfb\u9be6\u9bda\u9bc4",
                        13, 5, 29), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // lazily linked call sites, one cell per site
    private static final class Linkage$ {
        /**
         * Fixed at 55 cells: cell 0 for site$0, cell 1 for handle$0 and cell n + 1 for site$n, so
         * site$53 uses 54. An index of 55 or more throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(55);
        /**
         * A CallSite for site cells or a MethodHandle for cell 1; null when linking failed.
         */
        final Object value;
        /**
         * Non-null only for a failed link; get() checks it first.
         */
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs a holder only into an empty cell, so the first writer wins. The
         * return is whatever the cell then holds, possibly another thread's holder, and a losing
         * thread's new call site is discarded.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        Object get() {
            // The same error instance is thrown on every call, so its stack trace stays that of
            // the first failure.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[2] is the MethodType the caller passed, which is type$1() in every call in
         * this class.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments spreads arguments over a's parameters, unboxing the trailing
                // ints.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    // Thrown inside the try, this and the WrongMethodTypeException below are
                    // caught by the Throwable branch and leave as a BootstrapMethodError.
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                // Errors, including LinkageErrors from the bootstrap, pass through unchanged so
                // callers can cache them.
                throw error;
            } catch (Throwable thrown) {
                // Wrapping yields a LinkageError, which the site methods catch and cache.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective failure to a LinkageError. A cause that is already a LinkageError is
         * returned as is; otherwise IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException get their matching errors, and anything else gets
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // Default; at most one of the checks below overwrites it, since the three exception
            // types are unrelated sibling classes.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the original cause when there is one, else thrown itself: a
            // NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
            // exception. initCause succeeds because the new error has no cause yet.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked cast to T is erased, so thrown leaves unchanged even when it is checked; T
         * is inferred as RuntimeException at each call, so no throws clause is needed.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
