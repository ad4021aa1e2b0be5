/*
 * Implements CustomContentApi on top of WelsaNex's item and block API. Each id is trimmed and
 * lower-cased by normalizeId, turned into a WelsaNex Key by toKey, and passed to WelsaNexItems or
 * WelsaNexBlocks. Unknown ids and failed lookups are reported through logOnce or logErrorOnce,
 * which use the two concurrent sets so each category and id pair is warned about at most once per
 * bridge instance. Message texts come from the textN methods: each builds a call site through the
 * static method a on first use, stores it in a LinkageCell slot, and invokes that site's constant
 * target on later calls. The static state field is rewritten by many methods, but no public result
 * is computed from it.
 */
package welsanex.bridge;

import welsanex.compat.CustomContentApi;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

import net.momirealms.welsanex.bukkit.api.WelsaNexBlocks;
import net.momirealms.welsanex.bukkit.api.WelsaNexItems;
import net.momirealms.welsanex.bukkit.item.BukkitItemDefinition;
import net.momirealms.welsanex.core.util.Key;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Adapts CustomContentApi to WelsaNex's item and block API. Every public method turns bad input
 * and WelsaNex failures, LinkageError included, into null or false and logs instead of
 * throwing.
 */
public final class WelsaNexBridge implements CustomContentApi {
    /**
     * The plugin is used only for its logger, which receives every warning this class writes.
     */
    private final JavaPlugin plugin;
    /**
     * These are keys of item warnings already written. Set.add on this concurrent set returns true
     * only for the first caller with a given key, and that result decides whether a warning is
     * logged. getCustomItem and isCustomItem share the set under different category texts.
     */
    private final Set<String> unknownItemWarnings = ConcurrentHashMap.newKeySet();
    /**
     * These are keys of block warnings already written; only placeCustomBlock uses it, and
     * removeCustomBlock logs without deduplication.
     */
    private final Set<String> unknownBlockWarnings = ConcurrentHashMap.newKeySet();
    /**
     * This is shared mutable static state seeded from System.nanoTime, so its starting value
     * differs per run; it feeds no return value.
     */
    private static int state = (int) System.nanoTime();
    /**
     * By Java precedence this is (8104 + 5529) ^ 0x37B2C694 ^ the class name's hash. Because the
     * name's hash is part of the mask that a applies to every character, moving or renaming the
     * class changes every text this class produces.
     */
    private static int salt = 8104 + 5529 ^ 0x37B2C694 ^ WelsaNexBridge.class.getName().hashCode();

    /**
     * The constructor only stores the plugin and does not check it for null. A null plugin would
     * surface only when a warning is logged.
     */
    public WelsaNexBridge(JavaPlugin plugin) {
        this.plugin = plugin;
        int compare = Integer.compare(7, 7);
        if ((Integer.compare(7, 7) | Objects.hashCode(null)) != 0) {
        }
        if (compare != 0) {
            throw new RuntimeException(text0());
        }
    }

    /**
     * Returns true without touching any WelsaNex class, so this result does not show whether
     * WelsaNex is present.
     */
    @Override
    public boolean isLoaded() {
        int localState = state;
        if (Thread.currentThread().getPriority() - Thread.currentThread().getPriority() != 0) {
            localState = Integer.bitCount(localState ^ localState);
        }
        if (Integer.bitCount(0) != 0) {
            throw new AssertionError(text1());
        }
        state ^= localState ^ localState;
        return true;
    }

    /**
     * A non-blank id is normalized, looked up with WelsaNexItems.byId, and built into a stack with
     * buildBukkitItem. For example, " Ruby_Gem " is looked up as "ruby_gem". An unknown id and any
     * failure both give null; they are logged under different categories.
     */
    @Override
    public ItemStack getCustomItem(String id) {
        int localState = state;
        int snapshot = state;
        // A null or blank id returns null without asking WelsaNex and without logging.
        if (id != null) {
            boolean blank = id.isBlank();
            if ((Integer.max(localState, localState) - localState | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) {
                localState = (localState ^ localState) + localState << localState;
            }
            if (!blank) {
                // Normalizing before the try lets the catch block log the same normalized id that
                // was looked up.
                String normalized = normalizeId(id);
                try {
                    // A RuntimeException thrown while building the key or querying WelsaNex is
                    // handled by the catch below, like any other lookup failure.
                    BukkitItemDefinition definition = WelsaNexItems.byId(toKey(normalized));
                    Integer.signum(snapshot ^ snapshot);
                    state += Integer.bitCount(state) << 1 | 1;
                    // An id WelsaNex does not know gives null and is warned about once per id.
                    if (definition == null) {
                        logOnce(unknownItemWarnings, text2(), normalized);
                        state ^= Integer.reverse(state);
                        state ^= localState ^ localState;
                        return null;
                    }
                    // A stack is built from the definition on each call that gets this far; no
                    // stack is cached by this class.
                    ItemStack stack = definition.buildBukkitItem();
                    state ^= localState - localState;
                    return stack;
                } catch (RuntimeException | LinkageError e) {
                    state += Integer.bitCount(state) << 1 | 1;
                    // This warning uses the item set with the text3 category rather than text2, so
                    // the same id can be warned about once as unknown and once as failing.
                    logErrorOnce(unknownItemWarnings, text3(), normalized, e);
                    if ((Thread.currentThread().getPriority() - Thread.currentThread().getPriority()
                            | (0x11 | ~17) + 1) != 0) {
                        localState = Integer.numberOfLeadingZeros(localState);
                    }
                    state ^= localState ^ localState;
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Asks WelsaNex which custom id the stack carries and compares it with the requested id
     * through keyMatches. A null custom id from WelsaNex makes the result false.
     */
    @Override
    public boolean isCustomItem(ItemStack stack, String id) {
        int localState = state;
        state ^= Integer.reverse(state);
        int snapshot = state;
        if ((Integer.compare(42, 42) | (Thread.class.isInterface() ? 1 : 0)) != 0) {
            localState = Integer.compare(localState, localState);
            state = state * 1812433253 + 1;
        }
        // Air stacks and null or blank ids return false before WelsaNex is asked.
        if (stack != null && !stack.getType().isAir() && id != null && !id.isBlank()) {
            try {
                Key customId = WelsaNexItems.getCustomItemId(stack);
                state ^= (int) System.nanoTime();
                // keyMatches normalizes the id itself, so the raw id is passed here.
                boolean result = keyMatches(customId, id);
                state ^= localState & ~localState;
                return result;
            } catch (RuntimeException | LinkageError e) {
                int mixed = snapshot ^ snapshot;
                if ((new int[1].length - 1 | (String.class.isInterface() ? 1 : 0)
                        | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) {
                    localState = Integer.bitCount(localState ^ localState);
                }
                if (mixed != 0) {
                    throw new AssertionError(text4());
                }
                // Failures are recorded in the item set under the text5 category, keyed by the
                // normalized id.
                logErrorOnce(unknownItemWarnings, text5(), normalizeId(id), e);
                state ^= localState ^ localState;
                return false;
            }
        }
        state ^= Integer.compare(localState, localState);
        return false;
    }

    // Places the custom block with the given id at the block's location.
    @Override
    public boolean placeCustomBlock(Block block, String id) {
        // Places the block only after checking that WelsaNex defines the id. Because of that
        // check, an unknown id gets a one-time warning in the block set instead of just a false
        // result from place.
        int localState = state;
        if ((Long.bitCount(0L) | (localState >> 31) - (localState >> 31) | Integer.signum(localState ^ localState)) != 0) {
            localState = Integer.bitCount(localState ^ localState);
        }
        // A null block, a null id or a blank id returns false and logs nothing.
        if (block == null || id == null || id.isBlank()) {
            return false;
        }
        String normalized = normalizeId(id);
        try {
            // toKey runs once here and again for the place call, so two equal keys are built per
            // successful placement.
            if (WelsaNexBlocks.byId(toKey(normalized)) == null) {
                logOnce(unknownBlockWarnings, text6(), normalized);
                state ^= Integer.bitCount(localState) + Integer.bitCount(~localState) - 32;
                return false;
            }
            // The result is whatever WelsaNexBlocks.place reports, called with the block's
            // location, the key and true as its third argument.
            boolean result = WelsaNexBlocks.place(block.getLocation(), toKey(normalized), true);
            state ^= Integer.compare(localState, localState);
            return result;
        } catch (RuntimeException | LinkageError e) {
            Integer.numberOfLeadingZeros(-1);
            logErrorOnce(unknownBlockWarnings, text7(), normalized, e);
            return false;
        }
    }

    // Removes the custom block, if the block is one.
    @Override
    public boolean removeCustomBlock(Block block, boolean dropItems) {
        // Removes the block only if WelsaNex reports it as custom; dropItems is passed straight to
        // WelsaNexBlocks.remove.
        int localState = state;
        int snapshot = state;
        Integer.bitCount(snapshot & ~snapshot);
        if (((new Object() instanceof Cloneable ? 1 : 0) | Integer.bitCount(localState & ~localState)) != 0) {
            localState |= localState ^ 0;
        }
        // A null block returns false before WelsaNex is consulted.
        if (block == null) {
            return false;
        }
        try {
            // A block WelsaNex does not report as custom is left alone and gives false.
            if (!WelsaNexBlocks.isCustomBlock(block)) {
                return false;
            }
            boolean result = WelsaNexBlocks.remove(block, dropItems);
            state ^= localState - localState;
            return result;
        } catch (RuntimeException | LinkageError e) {
            if (localState + ~localState + 1 != 0) {
                localState = Integer.reverse(localState);
            }
            Logger logger = plugin.getLogger();
            String message = e.getMessage();
            // The warning is the text8 prefix followed by the exception message, which string
            // concatenation prints as "null" when absent. The id is not included because none is
            // known here.
            logger.warning(text8() + message);
            state ^= localState - localState;
            return false;
        }
    }

    /**
     * Wraps Key.of. Anything it throws passes to the caller, and each public caller catches it.
     */
    private Key toKey(String id) {
        int localState = state;
        if (Integer.numberOfTrailingZeros(-1) != 0) {
            localState = Integer.reverse(localState);
        }
        Key key = Key.of(id);
        state ^= localState - localState;
        return key;
    }

    /**
     * A null key is false. Otherwise the normalized id is turned into a Key and compared with
     * equals. Only if that conversion throws a RuntimeException does the string fallback below
     * decide.
     */
    private boolean keyMatches(Key key, String id) {
        int localState = state;
        if (key == null) {
            return false;
        }
        String normalized = normalizeId(id);
        try {
            // toKey gets the normalized id, so case and surrounding spaces in the caller's id do
            // not affect the match.
            boolean result = key.equals(toKey(normalized));
            state ^= localState - localState;
            return result;
        } catch (RuntimeException e) {
            // Best effort fallback if Key parsing fails for user input.
            if (!key.asString().equalsIgnoreCase(normalized)) {
                // When the full string form differs ignoring case, the key's minimal string form
                // is tried; either match yields true.
                boolean result = key.asMinimalString().equalsIgnoreCase(normalized);
                if (Long.bitCount(0L) != 0) {
                    Integer.numberOfLeadingZeros(localState);
                }
                if (!result) {
                    return false;
                }
            }
            // This is reached when the full string form matched, or when the minimal form matched
            // after the full form did not.
            return true;
        }
    }

    /**
     * A null input gives an empty string. Otherwise the text is trimmed and then lower-cased with
     * Locale.ROOT, so the result does not depend on the server's default locale; for example "
     * Foo_Bar " becomes "foo_bar".
     */
    private String normalizeId(String raw) {
        int localState = state;
        if (Integer.signum(localState ^ localState) != 0) {
            localState = Integer.bitCount(localState);
        }
        String result = raw == null ? "" : raw.trim().toLowerCase(Locale.ROOT);
        // For any int x, bitCount(x) + bitCount(~x) is 32, so this expression is 0 and state is
        // left unchanged.
        state ^= Integer.bitCount(localState) + Integer.bitCount(~localState) - 32;
        return result;
    }

    /**
     * Logs a warning the first time a key made of category, the text11 separator and the id is
     * added to the given set. Set.add is atomic on these sets, so concurrent callers with the same
     * key produce one warning.
     */
    private void logOnce(Set<String> set, String category, String id) {
        int localState = state;
        if ((text10().compareTo(text9()) | Integer.max(localState, localState) - localState
                | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
            Integer.signum(localState);
        }
        if (set.add(category + text11() + id)) {
            // The message is the text14 prefix, the category, text13, the id and text12.
            plugin.getLogger().warning(text14() + category + text13() + id + text12());
        }
    }

    /**
     * Does the same as logOnce but appends the exception's message; a null message prints as
     * "null". The key uses the text15 separator, so it differs from logOnce keys only if that
     * separator differs from text11.
     */
    private void logErrorOnce(Set<String> set, String category, String id, Throwable e) {
        int localState = state;
        int snapshot = state;
        if (new Object() instanceof String) {
            localState = Integer.bitCount(localState ^ localState);
            state ^= Integer.reverse(state);
        }
        if (set.add(category + text15() + id)) {
            Logger logger = plugin.getLogger();
            String message = e.getMessage();
            logger.warning(text18() + category + text17() + id + text16() + message);
        }
        if (int.class.isArray()) {
            Integer.valueOf(localState);
            state += Integer.bitCount(state) << 1 | 1;
        }
        int mixed = snapshot - snapshot;
        // Mixes state with a shift and xor step; nothing this class returns reads the mixed value.
        state ^= state << 13 ^ state >>> 17;
        if (mixed != 0) {
            throw new RuntimeException(text19());
        }
        state ^= Integer.bitCount(localState) + Integer.bitCount(~localState) - 32;
    }

    // Decodes an obfuscated string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String encoded, int left, int shift, int xorSeed) {
        // Each character is XORed with salt ^ (index * left) ^ (index >> shift) ^ (length *
        // xorSeed). The compound assignment narrows to char, so only the low 16 bits of that mask
        // apply. For index 3 with left 13 and shift 1, the position part is 39 ^ 1 = 38.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int bias = length * xorSeed;
        for (int index = 0; index < length; index++) {
            chars[index] ^= salt ^ (index * left) ^ (index >> shift) ^ bias;
        }
        String decoded = new String(chars);
        // The name and type parameters are ignored. The constant handle has type ()String, which
        // matches stringSupplierType, so the type check in LinkageCell.site passes.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static String text0() {
        // Slot 0 holds either the built call site or the LinkageError that building it raised. The
        // constructor's guard uses this text.
        LinkageCell linked = LinkageCell.cells.get(0);
        if (linked == null) {
            try {
                // bootstrapHandle must resolve first. Arguments after the method type are the
                // bootstrap's encoded text, left, shift and xorSeed.
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5080\u5088\u509e\u50aa\u50b8\u50cb\u50c8\u5091\u50e4\u50ea\u5009\u5016\u501e\u5023\u5036\u5059", 13, 1, 27);
                // If two threads race here, keep stores only the first cell and both threads use
                // that stored cell.
                linked = LinkageCell.keep(0, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the (String) cast so the call shape is exactly ()String, as the
            // target's type is; a cached LinkageError is rethrown by get on every call, so a
            // failed build is not retried.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // pass rethrows the original Throwable unchecked and never returns; the throw keyword
            // only satisfies the compiler.
            throw LinkageCell.pass(t);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches the handle to a that every textN method uses as its bootstrap.
        LinkageCell linked = LinkageCell.cells.get(1);
        if (linked == null) {
            try {
                MethodHandle handle = MethodHandles.lookup().findStatic(WelsaNexBridge.class, "a", bootstrapType());
                linked = LinkageCell.keep(1, handle, null);
            } catch (ReflectiveOperationException e) {
                // failure converts the reflective exception into a LinkageError so the cell can
                // store it and rethrow it on later calls.
                linked = LinkageCell.keep(1, null, LinkageCell.failure(e));
            } catch (LinkageError e) {
                linked = LinkageCell.keep(1, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // These types must match a's parameters exactly; otherwise findStatic fails and a
        // NoSuchMethodError is cached in slot 1.
        Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringSupplierType() {
        // The empty parameter list gives ()String, which LinkageCell.site compares with the target
        // type of each built call site.
        Class<?>[] parameters = new Class<?>[]{};
        return MethodType.methodType(String.class, parameters);
    }

    private static String text1() {
        // Slot 2; isLoaded's AssertionError uses this text.
        LinkageCell linked = LinkageCell.cells.get(2);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u515e\u5154\u515f\u515c\u5150\u5150\u5179\u517f\u5161\u517d\u5123\u510b\u511f\u511f\u5106\u5105\u512d\u5136\u513a\u5125", 6, 2, 5);
                linked = LinkageCell.keep(2, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text2() {
        // Slot 3; the category for unknown item ids in getCustomItem.
        LinkageCell linked = LinkageCell.cells.get(3);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u515c\u514a\u5147\u5178", 11, 1, 27);
                linked = LinkageCell.keep(3, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text3() {
        // Slot 4; the category for item lookup failures in getCustomItem.
        LinkageCell linked = LinkageCell.cells.get(4);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5110\u5108\u5116\u511b", 5, 6, 8);
                linked = LinkageCell.keep(4, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text4() {
        // Slot 5; isCustomItem's AssertionError uses this text.
        LinkageCell linked = LinkageCell.cells.get(5);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u519a\u519b\u518d\u51ad\u51b9\u51ca\u51d6\u51cb\u51ff\u51f8\u515b\u5100\u510c\u513f\u5123\u515b\u515c\u514c\u517d\u5161", 13, 4, 8);
                linked = LinkageCell.keep(5, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(5, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text5() {
        // Slot 6; the category for failures in isCustomItem.
        LinkageCell linked = LinkageCell.cells.get(6);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5164\u517e\u5166\u5175", 7, 4, 21);
                linked = LinkageCell.keep(6, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(6, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text6() {
        // Slot 7; the category for unknown block ids in placeCustomBlock.
        LinkageCell linked = LinkageCell.cells.get(7);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5113\u511f\u511a\u5114\u5112", 2, 5, 8);
                linked = LinkageCell.keep(7, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(7, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text7() {
        // Slot 8; the category for placement failures in placeCustomBlock.
        LinkageCell linked = LinkageCell.cells.get(8);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5161\u5165\u5178\u517e\u5141", 10, 2, 18);
                linked = LinkageCell.keep(8, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text8() {
        // Slot 9; the prefix of the warning that removeCustomBlock writes.
        LinkageCell linked = LinkageCell.cells.get(9);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5190\u51b5\u51f7\u51a0\u51a9\u51e8\u51b5\u51b4\u519e\u5191\u51d3\u5185\u518d\u5181\u518e\u5193\u51f3\u51e0\u51bf\u51ee\u51ea\u51a0\u51ef\u51e5\u51dd\u51c7\u51ce\u51da\u5180\u51c0\u51cc\u518d\u510d\u5138\u5126\u5125\u5128\u511d\u513b\u5136\u5103\u5100\u5106\u515d\u5158", 4, 1, 3);
                linked = LinkageCell.keep(9, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(9, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text9() {
        // Slot 10; logOnce compares this text with text10 in its guard.
        LinkageCell linked = LinkageCell.cells.get(10);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u511f\u511b\u5119", 10, 4, 15);
                linked = LinkageCell.keep(10, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text10() {
        // Slot 11; the other operand of the comparison in logOnce.
        LinkageCell linked = LinkageCell.cells.get(11);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5134\u5138\u5122", 2, 3, 2);
                linked = LinkageCell.keep(11, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(11, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text11() {
        // Slot 12; the separator between category and id in logOnce's deduplication key.
        LinkageCell linked = LinkageCell.cells.get(12);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u517a", 4, 3, 25);
                linked = LinkageCell.keep(12, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(12, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text12() {
        // Slot 13; the suffix of the logOnce warning.
        LinkageCell linked = LinkageCell.cells.get(13);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5178\u5175", 4, 5, 3);
                linked = LinkageCell.keep(13, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(13, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text13() {
        // Slot 14; the text between category and id in the logOnce warning.
        LinkageCell linked = LinkageCell.cells.get(14);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u515b\u5152", 14, 6, 17);
                linked = LinkageCell.keep(14, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text14() {
        // Slot 15; the prefix of the logOnce warning.
        LinkageCell linked = LinkageCell.cells.get(15);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5060\u505d\u505a\u5061\u5066\u505b\u5004\u5011\u5028\u5023\u503c\u5085\u50de\u50d3\u50a8\u50f1\u5089\u5088\u5090\u50ad\u50a2\u50a8\u51dd\u5112\u5160\u5165\u513d", 12, 2, 14);
                linked = LinkageCell.keep(15, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(15, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text15() {
        // Slot 16; the separator between category and id in logErrorOnce's deduplication key.
        LinkageCell linked = LinkageCell.cells.get(16);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5166", 9, 4, 5);
                linked = LinkageCell.keep(16, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(16, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text16() {
        // Slot 17; the text between the id and the exception message in logErrorOnce.
        LinkageCell linked = LinkageCell.cells.get(17);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5135\u5120\u5123", 8, 1, 25);
                linked = LinkageCell.keep(17, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(17, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text17() {
        // Slot 18; the text between category and id in logErrorOnce.
        LinkageCell linked = LinkageCell.cells.get(18);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u50d0\u5098\u508d\u50f4\u5083\u50be\u50d9\u50c2\u50e5\u50d8\u50e7\u5012\u5008\u5003\u503c\u5065\u5015", 12, 3, 25);
                linked = LinkageCell.keep(18, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(18, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text18() {
        // Slot 19; the prefix of the logErrorOnce warning.
        LinkageCell linked = LinkageCell.cells.get(19);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u5165\u514a\u5116\u5173\u5174\u514f\u510c\u513f\u513b\u513e\u5182\u51d8\u51e0\u51fe\u519a\u51de\u51a6\u51a1\u51fe", 14, 1, 6);
                linked = LinkageCell.keep(19, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(19, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    private static String text19() {
        // Slot 20, the highest index the 21-element cell array allows; logErrorOnce's
        // RuntimeException uses this text.
        LinkageCell linked = LinkageCell.cells.get(20);
        if (linked == null) {
            try {
                Object site = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u50d6\u50dd\u50d1\u50fa\u50fd\u50ea\u5096\u5085\u50ab\u50f3\u50b1\u5052\u5040\u504f\u5076\u507f\u501a\u5017", 12, 6, 27);
                linked = LinkageCell.keep(20, site, null);
            } catch (LinkageError e) {
                linked = LinkageCell.keep(20, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }

    /**
     * Write-once holder for either a linked value or the LinkageError that linking raised. Slot
     * numbers 0 to 20 are shared by bootstrapHandle and the textN methods, so any new slot needs a
     * unique index and a larger array.
     */
    private static final class LinkageCell {
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(21);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell keep(int slot, Object value, LinkageError error) {
            // compareAndSet from null lets only the first writer store a cell. Reading the slot
            // back returns the winner's cell, even to a thread whose write lost.
            cells.compareAndSet(slot, null, new LinkageCell(value, error));
            return cells.get(slot);
        }

        Object get() {
            // The same error instance is thrown on each call, so a failed link stays failed for
            // the life of the class.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // args[0] is the lookup, args[1] the name and args[2] the expected method type,
                // which the target check below relies on.
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) site).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Calls the bootstrap and passes its result through an identity handle for the
                // class in args[2], so a result of another type fails with ClassCastException and
                // is then wrapped.
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException e) {
            // A LinkageError cause is returned as is. Otherwise the exception type is mapped; for
            // example, NoSuchMethodException becomes NoSuchMethodError and anything unmatched
            // becomes IncompatibleClassChangeError.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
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
            // The new error was built from a message only, so initCause succeeds. It keeps the
            // original cause or, when there is none, the reflective exception itself.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * The unchecked cast to T lets checked Throwables escape without being declared. The
         * RuntimeException return type lets callers write throw pass(t); the method never returns
         * normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
