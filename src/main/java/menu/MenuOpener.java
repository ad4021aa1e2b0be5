/*
 * Builds a six-row inventory menu that shows each RegionFlag as a lime or gray dye for the
 * player's ConfigData and adds a barrier button that closes the menu. Each flag slot gets a click
 * handler that flips that flag in the config and rebuilds the menu from scratch. All lookup,
 * inventory and item building, translation and closing go through MenuService. The display texts
 * come from private static accessors, each tied to its own slot in a shared AtomicReferenceArray.
 * On first use an accessor links a constant call site through the bootstrap method a and caches
 * either that site or the LinkageError it raised.
 */
package menu;

import menu.MenuService;

import config.ConfigData;

import flags.RegionFlag;

import gui3.MenuHolder;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// Builds the flag toggle menu for a player's config data and holds the
// click handlers that toggle individual flags.
public final class MenuOpener {

    /**
     * The only instance state, and the one dependency used for every lookup, build and close step.
     */
    private final MenuService menuService;

    public MenuOpener(MenuService menuService) {
        this.menuService = menuService;
    }

    // Builds and opens the flag menu; without config data for the player the service handles it instead.
    public void openMenu(Player player) {
        // A null result is the only case that skips building; the service decides how to respond.
        ConfigData data = this.menuService.findConfig(player);
        if (data == null) {
            this.menuService.onMissingConfig(player);
            return;
        }

        // Map.of rejects null keys and values, so both text3() and getName() must be non-null here
        // or a NullPointerException is thrown before any inventory exists.
        Map<String, String> placeholders = Map.of(text3(), data.getName());
        // 54 slots means six rows of nine, numbered 0 to 53; the flag slots and slot 49 below are
        // laid out on that grid.
        Inventory inventory = this.menuService.createInventory(player, text1(), text2(), placeholders, 54);
        // The cast relies on createInventory giving the inventory a MenuHolder; any other holder
        // throws ClassCastException, and a null holder fails at the first putClickHandler call.
        MenuHolder holder = (MenuHolder) inventory.getHolder();

        // Slot 10 is row 1, column 1 (10 = 9 + 1), so the first flag sits one slot in from the top
        // and left edges.
        int flagSlot = 10;
        for (RegionFlag flag : RegionFlag.values()) {
            // A flag with no entry in flagStates shows its defaultState(); the first click then
            // stores an explicit value, so later builds read the map instead of the default.
            boolean enabled = data.flagStates.getOrDefault(flag, flag.defaultState());
            Material icon = enabled ? Material.LIME_DYE : Material.GRAY_DYE;
            // The item title and lore are decoded texts; the placeholders pair one key with the
            // translation of text10() followed by the enum constant name, and another with the
            // service's formatting of the current state.
            ItemStack item = this.menuService.createItem(
                    player,
                    icon,
                    text7(),
                    List.of(text8()),
                    Map.of(
                            text9(), this.menuService.getMessenger().translate(player, text10() + flag.name()),
                            text11(), this.menuService.formatBoolean(player, enabled)
                    )
            );
            inventory.setItem(flagSlot, item);
            // Toggle the flag's state, rebuild the menu, and re-open it on click.
            holder.putClickHandler(flagSlot, (clicker, event) -> {
                // The lambda captures enabled from this build, so a click stores its negation.
                // Example: a flag with no entry and default true shows lime; a click stores false.
                // Because each click rebuilds the menu, the captured value matches what is stored.
                data.flagStates.put(flag, !enabled);
                // Reopening for the clicker, not the captured player, recreates every item and
                // handler from the updated data, so icons and handlers stay in step with
                // flagStates.
                openMenu(clicker);
            });
            // Skip the side border slots (17-18, 26-27).
            flagSlot++;
            // Trace: flags 1 to 7 fill slots 10 to 16; after 16 the increment gives 17, which
            // jumps to 19, so flag 8 lands on 19. Flags 8 to 14 use 19 to 25, then 26 jumps to 28
            // for flag 15.
            if (flagSlot == 17) {
                flagSlot = 19;
            } else if (flagSlot == 26) {
                flagSlot = 28;
            }
        }

        // Barrier button in the center of the bottom row.
        inventory.setItem(49, this.menuService.createItem(
                player,
                Material.BARRIER,
                text12(),
                List.of(text13()),
                Map.of()
        ));
        // Registered after the flag loop, so slot 49 is handled only by the close action.
        holder.putClickHandler(49, (clicker, event) -> this.menuService.closeMenu(clicker));

        // Opened last so the player never sees a partly filled menu or slots without handlers.
        player.openInventory(inventory);
    }

    /**
     * The key mixes two numeric constants with the hash of this class's fully qualified name, so
     * moving or renaming the class changes the key and every text a decodes.
     */
    private static int key = 0x162AD0BC ^ (13022 + 5170) ^ MenuOpener.class.getName().hashCode();

    // Bootstrap that decodes an encoded string into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int mult, int shift, int rotate) {
        // toCharArray returns a fresh array, so XORing in place leaves the encoded argument
        // unchanged.
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        // The salt scales with length. Example: a two-char input with rotate 15 gives salt 30,
        // XORed into both chars.
        int salt = len * rotate;
        for (int i = 0; i < len; i++) {
            // Java precedence computes i * mult and i >> shift before the XORs; the compound
            // assignment narrows the int back to char, keeping only the low 16 bits of each mask.
            chars[i] ^= key ^ i * mult ^ (i >> shift) ^ salt;
        }
        String s = new String(chars);
        // The target takes no arguments and returns String, matching textType(), which makeSite
        // then checks.
        return new ConstantCallSite(MethodHandles.constant(String.class, s));
    }

    /**
     * Same lazy pattern as every textN accessor: read the cell, link and store on a miss, then
     * invoke.
     */
    private static String text0() {
        LinkageCells linked = LinkageCells.cells.get(0);
        if (linked == null) {
            try {
                // makeSite passes lookup, "_", textType() and the three ints as a's remaining
                // parameters, so args[2] is the MethodType that makeSite compares against.
                linked = LinkageCells.keep(0, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud2ce\ud2cf\ud2df\ud2d0\ud2d8\ud2cb\ud2ea\ud2f9\ud2ef\ud2b0\ud2f9\ud28c\ud28b\ud28b\ud299\ud2dc\ud2a3\ud2a2\ud2a0\ud2bb\ud2b8\ud2bf", 6, 3, 3), null);
            } catch (LinkageError error) {
                // A linkage failure is cached like a success, so every later call rethrows the
                // same error without retrying.
                linked = LinkageCells.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call-site type to be exactly ()String; the cast to String is
            // part of that type and the call takes no arguments.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // The declared return is never reached: rethrow throws the original throwable, checked
            // or not, and the throw keyword tells the compiler this path ends.
            throw LinkageCells.rethrow(thrown);
        }
    }

    /**
     * Cell 1 caches the handle to a, so findStatic runs only until one result, success or failure,
     * is stored.
     */
    private static MethodHandle decryptHandle() {
        LinkageCells linked = LinkageCells.cells.get(1);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(1, MethodHandles.lookup().findStatic(MenuOpener.class, "a", decryptType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective exceptions are turned into LinkageErrors so the cell can store them
                // and get() can throw them unchecked.
                linked = LinkageCells.keep(1, null, LinkageCells.toLinkageError(e));
            } catch (LinkageError error) {
                linked = LinkageCells.keep(1, null, error);
            }
        }
        // On a cached failure get() throws, so every accessor that needs the bootstrap handle
        // fails with the same error.
        return (MethodHandle) linked.get();
    }

    private static MethodType decryptType() {
        // This must match a's parameter list exactly, or findStatic fails and that failure reaches
        // callers as NoSuchMethodError.
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class);
    }

    private static MethodType textType() {
        return MethodType.methodType(String.class);
    }

    /**
     * Accessors from text1 on use cell N + 1, because cell 1 holds the bootstrap handle; each
     * accessor needs its own cell or it would return another accessor's text.
     */
    private static String text1() {
        LinkageCells linked = LinkageCells.cells.get(2);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(2, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud245\ud258\ud25a\ud262\ud260\ud277\ud21f\ud25c\ud224\ud222\ud23a\ud2c0\ud2c3", 12, 1, 15), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    private static String text2() {
        LinkageCells linked = LinkageCells.cells.get(3);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(3, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud0f6\ud0ee\ud0e2\ud0ef\ud0c5\ud0d7\ud0d1\ud084\ud0b1\ud0a0\ud0a0\ud082\ud0d6\ud087\ud086\ud072\ud060\ud07d\ud01b\ud048\ud04a\ud05e\ud03d\ud03d", 9, 3, 26), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    /**
     * Its result is used as a placeholder key in openMenu, so it must decode to a non-null string
     * for Map.of.
     */
    private static String text3() {
        LinkageCells linked = LinkageCells.cells.get(4);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(4, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud292\ud293", 12, 4, 15), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    /**
     * Cell 5, with its own encoded input and mult, shift and rotate values.
     */
    private static String text4() {
        LinkageCells linked = LinkageCells.cells.get(5);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(5, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud200\ud21a\ud212\ud20e\ud201\ud215\ud210\ud206\ud218\ud218\ud25f\ud208\ud218\ud214\ud20e\ud21f", 1, 5, 9), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    private static String text5() {
        LinkageCells linked = LinkageCells.cells.get(6);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(6, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud2b2\ud2bb\ud2af", 7, 1, 20), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    private static String text6() {
        LinkageCells linked = LinkageCells.cells.get(7);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(7, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud2cb\ud2c3\ud2d5", 6, 5, 23), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    /**
     * Supplies the title passed to createItem for each flag item.
     */
    private static String text7() {
        LinkageCells linked = LinkageCells.cells.get(8);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(8, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud26e\ud274\ud27e\ud24d\ud255\ud255\ud23d\ud26e\ud238\ud20b\ud20d\ud201\ud2a7\ud2e4\ud2fb\ud2c9\ud2da\ud2c5\ud2e5\ud2b9\ud2bf\ud29e\ud28d\ud289\ud32b\ud370\ud372\ud349\ud35c", 11, 5, 8), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    private static String text8() {
        LinkageCells linked = LinkageCells.cells.get(9);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(9, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud356\ud349\ud34c\ud37e\ud379\ud31c\ud313\ud379\ud328\ud32e\ud3d7\ud3da\ud3b3\ud3e5\ud39d\ud386\ud3b2\ud3a8\ud3e7\ud25a\ud243\ud267\ud273\ud20e\ud24b\ud207\ud236\ud23d\ud2d8", 14, 6, 16), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    private static String text9() {
        LinkageCells linked = LinkageCells.cells.get(10);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(10, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud293\ud298\ud296\ud291", 1, 5, 4), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    /**
     * Its text is concatenated with flag.name() to build the translation key for each flag.
     */
    private static String text10() {
        LinkageCells linked = LinkageCells.cells.get(11);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(11, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud2af\ud2a1\ud2a1\ud2a3\ud2f6\ud2b3\ud2b3\ud2b4\ud288\ud285\ud2ca", 4, 1, 4), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    private static String text11() {
        LinkageCells linked = LinkageCells.cells.get(12);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(12, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud2be\ud2a2\ud2b2\ud29c\ud281", 11, 3, 9), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    /**
     * Used with text13 for the barrier button in slot 49.
     */
    private static String text12() {
        LinkageCells linked = LinkageCells.cells.get(13);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(13, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud27a\ud269\ud278\ud27e\ud265\ud27c\ud267\ud239\ud265\ud26f\ud262\ud27b\ud22e\ud264\ud268\ud267\ud25c\ud24a\ud211\ud25f\ud252\ud252\ud25c\ud21b\ud244\ud249\ud243\ud249", 2, 3, 9), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    /**
     * Cell 14 is the last index; the cell array has exactly 15 slots, so a new accessor needs a
     * larger array.
     */
    private static String text13() {
        LinkageCells linked = LinkageCells.cells.get(14);
        if (linked == null) {
            try {
                linked = LinkageCells.keep(14, LinkageCells.makeSite(decryptHandle(), MethodHandles.lookup(), "_", textType(), "\ud3ea\ud3fa\ud3ee\ud3eb\ud3f9\ud3e3\ud3fd\ud3a0\ud3ec\ud3e5\ud3ed\ud3f7\ud3ab\ud3e2\ud3eb\ud3e7\ud3fe\ud3eb\ud3b5\ud3f8\ud3fc\ud3ff\ud3f4\ud3b0\ud3fd\ud3ff\ud3e1\ud3f7", 1, 6, 13), null);
            } catch (LinkageError error) {
                linked = LinkageCells.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCells.rethrow(thrown);
        }
    }

    /**
     * Each instance holds either a linked value or the LinkageError that linking raised, fixed at
     * construction.
     */
    private static final class LinkageCells {
        static final AtomicReferenceArray<LinkageCells> cells = new AtomicReferenceArray<>(15);
        final Object value;
        final LinkageError error;

        LinkageCells(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCells keep(int site, Object value, LinkageError error) {
            LinkageCells c = new LinkageCells(value, error);
            // compareAndSet installs only into an empty slot. If two threads link at once, one
            // object wins and both return it, so each slot holds a single result for good.
            cells.compareAndSet(site, null, c);
            return cells.get(site);
        }

        Object get() {
            if (error != null) {
                // The error is kept in its original form, so repeated calls throw the same
                // instance.
                throw error;
            }
            return this.value;
        }

        static Object makeSite(MethodHandle bootstrapMethod, Object... args) {
            try {
                // Wrong argument counts or types make invokeWithArguments throw; a non-Error
                // throwable is wrapped in BootstrapMethodError below.
                Object result = bootstrapMethod.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // args[2] is the requested MethodType; a call site with a different target type is
                // rejected before it can be cached.
                if (((CallSite) result).getTarget().type().equals(args[2])) {
                    return result;
                } else {
                    throw new WrongMethodTypeException();
                }
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                // BootstrapMethodError is a LinkageError, so callers' catch blocks store it in the
                // cell.
                throw new BootstrapMethodError(e);
            }
        }

        static Object makeConstant(MethodHandle bootstrapMethod, Object... args) {
            try {
                int bootstrapParamCount = bootstrapMethod.type().parameterCount();
                if (bootstrapParamCount >= 2 &&
                        bootstrapMethod.type().parameterType(0) == MethodHandles.Lookup.class) {
                    // The bootstrap result is passed through an identity handle for the class in
                    // args[2], so a value of the wrong type fails with ClassCastException, which
                    // is wrapped below.
                    return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrapMethod.invokeWithArguments(args));
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        static LinkageError toLinkageError(ReflectiveOperationException e) {
            // A cause that is already a LinkageError is returned directly, without a new wrapper.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            // IncompatibleClassChangeError is the fallback; the checks below replace it with a
            // more specific error for access, method and field failures.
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
            // The cause chain keeps the underlying failure, or the reflective exception itself
            // when it has no cause.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
            // T is erased, so the cast is unchecked and the throwable is thrown as is. The
            // RuntimeException return type lets callers write throw rethrow(...).
            throw (T) cause;
        }
    }

}
