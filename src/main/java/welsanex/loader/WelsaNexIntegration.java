/*
 * Chooses the CustomContentApi the plugin uses. If the plugin named by a decoded string is enabled
 * and two classes named by decoded strings load, it logs a decoded success text and returns a new
 * WelsaNexBridge. If the plugin is not enabled, it returns CustomContentApi.getInstance(). If
 * either class fails to load, it logs a decoded prefix with the error message and returns
 * CustomContentApi.getInstance(). Each decoded string comes from its own accessor, which links a
 * constant call site through bootstrap method a on first use. Linkage keeps seven cells: one per
 * string and one for the bootstrap handle. Each cell holds its first stored value or error for
 * every later call.
 */
package welsanex.loader;

import welsanex.bridge.WelsaNexBridge;

import welsanex.compat.CustomContentApi;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class WelsaNexIntegration {
    private static final String PLUGIN_NAME = "WelsaNex";
    private static final String ITEMS_CLASS = "net.momirealms.welsanex.bukkit.api.WelsaNexItems";
    private static final String BLOCKS_CLASS = "net.momirealms.welsanex.bukkit.api.WelsaNexBlocks";
    private static int nanoSeed;
    // Decoding key; the last term is a fixed name hash the encoded constants were made with.
    private static int key = 20894 + 25068 ^ 0xdd548a36 ^ 0x3db2f7c0;

    static {
        nanoSeed = (int) System.nanoTime();
    }

    private WelsaNexIntegration() {
        // The constructor does nothing.
    }

    /**
     * Call this after the plugin manager knows which plugins are enabled, since the answer is not
     * rechecked later.
     */
    public static CustomContentApi createHook(JavaPlugin plugin) {
        int seed = nanoSeed;
        int seedCopy = nanoSeed;
        // Integer.max(x, x) - x is 0 for any int, so guard is 0 and the AssertionError branch
        // below never runs.
        int guard = Integer.max(seedCopy, seedCopy) - seedCopy;
        // Integer.reverse(0) is 0, so this branch is never taken.
        if (Integer.reverse(0) != 0) {
            Integer.valueOf(seed);
        }
        if (guard != 0) {
            throw new AssertionError(assertionMessage());
        }
        // The name is decoded on first use and cached in cell 2; an absent or disabled plugin
        // returns the fallback without loading either class.
        if (!Bukkit.getPluginManager().isPluginEnabled(pluginName())) {
            CustomContentApi fallback = CustomContentApi.getInstance();
            // seed & ~seed is 0 for any seed, so this XOR leaves nanoSeed unchanged.
            nanoSeed ^= seed & ~seed;
            return fallback;
        }
        try {
            // Class.forName loads and initializes each class; a missing class throws
            // ClassNotFoundException, and a broken one throws a LinkageError, both caught below
            // before the bridge is built.
            Class.forName(firstRequiredClass());
            Class.forName(secondRequiredClass());
            // The success text is decoded from cell 5 only on this path.
            plugin.getLogger().info(successMessage());
            return new WelsaNexBridge(plugin);
        } catch (ReflectiveOperationException | LinkageError ex) {
            // String concatenation turns a null message into the text "null", so the log call
            // still succeeds.
            plugin.getLogger().warning(failurePrefix() + ex.getMessage());
            CustomContentApi fallback = CustomContentApi.getInstance();
            nanoSeed ^= seed & ~seed;
            return fallback;
        }
    }

    // Bootstrap that decodes an encoded string into a constant call site; looked up by name.
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String file, int line,
            int callerHash, int mainFileHash) {
        // Works on a copy of the encoded text; the literal passed in is not changed.
        char[] cs = file.toCharArray();
        int length = cs.length;
        // For the 11-char plugin-name string with mainFileHash 7, mask is 11 * 7 = 77, applied to
        // every char.
        int mask = length * mainFileHash;
        for (int i = 0; i < length; i++) {
            // Each char's XOR value mixes key, the index times line, the index shifted right by
            // callerHash, and mask; at i = 0 only key ^ mask remains, and narrowing keeps the low
            // 16 bits.
            cs[i] ^= key ^ i * line ^ i >> callerHash ^ mask;
        }
        String decoded = new String(cs);
        // The decoded String becomes a fixed no-argument target, so invoking it repeatedly returns
        // the same instance.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static String assertionMessage() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The three trailing ints feed the per-char XOR in a, so they must stay paired
                // with this encoded text.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ub3d0\ub3cf\ub3d8\ub3f3\ub3f6\ub385\ub397\ub384\ub3b5\ub3e6\ub357\ub35d\ub347\ub377\ub361\ub315",
                        13, 2, 20), null);
            } catch (LinkageError error) {
                // A link failure is stored in cell 0, and every later call rethrows that same
                // error.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact demands the call type ()String exactly, which the cast and empty
            // argument list provide and site already verified.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // Looks up a by name with the exact signature from bootstrapType, caching the
                // handle in cell 1 for all seven string sites.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(WelsaNexIntegration.class, "a",
                        bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // failure maps the reflective exception to a LinkageError, so a lookup failure is
                // cached like a link failure.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The order must match a's parameters: Lookup, name, type, encoded text, then the three ints.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringType() {
        Class<?>[] parameters = {};
        // ()String is both the type requested from the bootstrap and the type each accessor
        // invokes with.
        return MethodType.methodType(String.class, parameters);
    }

    private static String pluginName() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                // Cell 2; the decoded result is what createHook passes to isPluginEnabled.
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ub2ff\ub2cc\ub2d9\ub2dc\ub2c0\ub2f3\ub2de\ub2d5\ub2c5\ub2c0\ub2cd", 2, 4, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String firstRequiredClass() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                // Cell 3; the first class name loaded with Class.forName.
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ub69d\ub69b\ub69d\ub6fa\ub6aa\ub6dd\ub6d0\ub6c1\ub6e8\ub6e2\ub611\ub611\ub603\ub628\ub66a\ub652\ub653\ub64d\ub67d\ub672\ub790\ub78e\ub788\ub7b3\ub7a6\ub7d0\ub78c\ub7cd\ub7e9\ub7e2\ub71d\ub70a\ub723\ub774\ub72c\ub740\ub74a\ub738\ub75a\ub77e\ub49f\ub485\ub4a0\ub49c\ub4a4\ub4d8\ub4c9\ub4fb\ub4e0\ub4c1\ub40b\ub407\ub43c\ub437",
                        13, 3, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String secondRequiredClass() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                // Cell 4; the second class name loaded with Class.forName.
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ub68a\ub683\ub694\ub6cc\ub680\ub680\ub684\ub682\ub684\ub691\ub693\ub69c\ub692\ub68e\ub6d5\ub69a\ub6b2\ub6a3\ub6a2\ub6b2\ub6ac\ub6a5\ub6aa\ub6a6\ub6bc\ub6b5\ub6f8\ub6b6\ub6ae\ub6b2\ub6b4\ub6b4\ub6d8\ub680\ub6c9\ub6da\ub6cc\ub689\ub6e2\ub6d1\ub6df\ub6da\ub6ce\ub6fd\ub6d9\ub6d2\ub6da\ub6df\ub6ed\ub6c8\ub6e0\ub6e1\ub6e2\ub6e8\ub6f6",
                        2, 2, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String successMessage() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                // Cell 5; logged at info level after both classes load.
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ub0a2\ub09e\ub09a\ub0a0\ub0a1\ub0e5\ub0c1\ub0dd\ub0e0\ub0fa\ub006\ub04e\ub019\ub02d\ub023\ub047\ub052\ub048\ub06a\ub072\ub18a\ub1de\ub1df\ub182\ub1b6\ub1cb\ub1d8\ub19e\ub1e2\ub1e8\ub104\ub11b\ub12e\ub122\ub13a\ub14a\ub115\ub168\ub16e\ub178\ub280\ub298\ub2aa\ub2ba\ub2bc\ub2cc\ub2d8\ub2ac",
                        13, 6, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String failurePrefix() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                // Cell 6; prepended to the exception message in the warning.
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ub62a\ub61c\ub606\ub61a\ub600\ub60e\ub62c\ub63e\ub63a\ub63a\ub648\ub606\ub65b\ub642\ub67c\ub6e2\ub63d\ub673\ub67d\ub69b\ub694\ub69e\ub69a\ub6ac\ub6a3\ub6af\ub6f5\ub6f2\ub6da\ub6c0\ub6ce\ub6d8\ub6a1\ub6f5\ub6fa\ub6b4\ub6dd\ub733\ub723\ub751\ub715\ub713\ub765\ub72b\ub725\ub72d\ub7c1\ub70b\ub751\ub75b\ub748\ub770\ub767\ub779\ub777\ub787\ub783\ub78d\ub7d1\ub78a\ub7a3\ub7bf\ub7b5\ub7ff\ub7f8\ub7c6\ub7d8\ub7fc\ub7d6\ub7f4\ub7e6\ub7ec\ub7e0\ub7f0\ub414\ub419\ub400\ub423\ub434\ub43c\ub42e\ub421\ub479\ub418",
                        7, 2, 14), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Lazily linked call sites, one cell per site; a failed link is kept and rethrown.
    private static final class Linkage {
        /**
         * Cell indexes run from 0 to 6: 0 for the message, 1 for the bootstrap handle, and 2 to 6
         * for the strings used by createHook.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(7);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // Only the first result for an empty cell is stored; concurrent linkers fall back to
            // reading whatever won.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A stored error is thrown again on every call.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target must have exactly the MethodType the caller passed as arguments[2],
                // or linking fails.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Non-Error throwables are wrapped in BootstrapMethodError, so callers'
                // LinkageError handlers can cache them.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Insists on a Lookup as the first of at least two parameters before invoking the
                // bootstrap.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The identity handle for the class in arguments[2] casts the bootstrap's result
                // to that class.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError already present as the cause is returned directly.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // The checks run in sequence, with each match overriding the earlier pick.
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
            // The cause recorded is the original cause if present, else the reflective exception
            // itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // Because the cast to T is erased, this throws the given Throwable as it is, and
            // callers can write throw pass(...) to satisfy flow analysis.
            throw (T) thrown;
        }
    }
}
