/*
 * Answers whether a player is in combat by asking the FightManager of the combat plugin's API,
 * which it connects to lazily and drops whenever that plugin is gone, disabled or throws. Each
 * isInCombat call runs hookApi first, which checks the Bukkit plugin again and either reuses or
 * rebuilds the cached plugin, api and fightManager triple; clearHook nulls all three together.
 * Failures are logged through warnOnce, which logs one warning until a later successful hook
 * resets the flag. Plugin names and log texts come from encoded literals, decoded once through
 * method-handle call sites and cached per slot in LinkageCell.cells, where a failed decode is
 * stored and thrown again on later use.
 */
package hook;

import api2.CombatChecker;

import com.eternalcode.combat.EternalCombatApi;
import com.eternalcode.combat.EternalCombatProvider;
import com.eternalcode.combat.fight.FightManager;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class EternalCombatHook implements CombatChecker {

    public static final String pluginName = "EternalCombat";

    private final Logger logger;
    /**
     * Filled together by hookApi and nulled together by clearHook; the fast path trusts them only
     * when all three are set and plugin is the very instance Bukkit currently returns.
     */
    private Plugin plugin;
    private EternalCombatApi api;
    private FightManager fightManager;
    /**
     * Never reset, so reconnecting after a plugin reload does not log the hooked message a second
     * time.
     */
    private boolean loggedEnabled;
    /**
     * Set by warnOnce and cleared only by a successful hook, so each run of failures between good
     * hooks yields one warning.
     */
    private boolean warned;

    // scratch value read and rewritten by the consistency checks
    private static int noiseSeed = (int) System.nanoTime();
    // key the encoded strings below were built with
    private static final int hashKey = 29614 + 25441 ^ 0x89547480 ^ -1351829234;

    public EternalCombatHook(Logger logger) {
        // Only the logger is kept; connecting to the combat API waits until the first isInCombat
        // call.
        this.logger = logger;
        Integer.numberOfLeadingZeros(-1);
        if ((new int[0].length | (new Object() instanceof Cloneable ? 1 : 0)) != 0) {
            throw new AssertionError(constructorGuardMessage());
        }
    }

    @Override
    public String getPluginName() {
        int cycle = noiseSeed;
        if ((Math.abs(cycle ^ cycle) | new int[1].length - 1) != 0) {
            throw new AssertionError(nameGuardMessage());
        }
        // The first call decodes the name and caches its call site in slot 3; later calls reuse
        // it.
        String name = pluginDisplayName();
        noiseSeed ^= Integer.compare(cycle, cycle);
        return name;
    }

    @Override
    public Optional<Boolean> isInCombat(Player player) {
        int cycle = noiseSeed;
        if (cycle * (cycle + 1) % 2 != 0) {
            throw new IllegalArgumentException(combatGuardMessage());
        }
        // Empty, not false, signals that combat state is unknown, letting callers tell a missing
        // plugin apart from a player who is not fighting.
        if (player == null || !this.hookApi()) {
            return Optional.empty();
        }

        Optional<Boolean> result;
        try {
            result = Optional.of(this.fightManager.isInCombat(player.getUniqueId()));
        }
        catch (LinkageError | RuntimeException error) {
            String message = describeError(error);
            warnOnce(combatCheckFailedPrefix() + message);
            this.clearHook();
            return Optional.empty();
        }
        noiseSeed ^= cycle ^ cycle;
        return result;
    }

    private boolean hookApi() {
        int cycle = noiseSeed;
        // Looked up on every call so that unloading or disabling the plugin is noticed without
        // listening for events.
        Plugin currentPlugin = Bukkit.getPluginManager().getPlugin(pluginLookupName());
        if (currentPlugin == null || !currentPlugin.isEnabled()) {
            this.clearHook();
            noiseSeed ^= cycle & ~cycle;
            return false;
        }

        // Identity comparison: after a reload Bukkit returns a new Plugin object, so stale api and
        // fightManager values are replaced even though they are still non-null.
        if (currentPlugin == this.plugin && this.api != null && this.fightManager != null) {
            return true;
        }

        try {
            EternalCombatApi currentApi = EternalCombatProvider.provide();
            FightManager currentFightManager = currentApi.getFightManager();
            // A null manager leaves nothing to query; clearing keeps the triple all-or-nothing and
            // makes the next call try again.
            if (currentFightManager == null) {
                warnOnce(missingFightManagerMessage());
                this.clearHook();
                if ((new int[0].length | Long.bitCount(0L) | (new Object() instanceof String ? 1 : 0)) != 0) {
                    Integer.valueOf(cycle);
                }
                return false;
            }

            // Fields are assigned only after every lookup succeeded, preserving the invariant the
            // fast path above relies on.
            this.plugin = currentPlugin;
            this.api = currentApi;
            this.fightManager = currentFightManager;
            // A good connection re-arms warnOnce so a later break is reported again.
            this.warned = false;
            if (!this.loggedEnabled) {
                this.logger.info(hookedMessage());
                this.loggedEnabled = true;
            }
            return true;
        }
        catch (LinkageError | RuntimeException error) {
            String message = describeError(error);
            warnOnce(hookFailedPrefix() + message);
            this.clearHook();
            return false;
        }
    }

    /**
     * The warned and loggedEnabled flags are left untouched; only the cached references are
     * dropped.
     */
    private void clearHook() {
        int cycle = noiseSeed;
        if ((cycle ^ cycle) != 0) {
            Integer.valueOf(cycle);
        }
        this.plugin = null;
        this.api = null;
        this.fightManager = null;
    }

    private void warnOnce(String message) {
        int cycle = noiseSeed;
        // Already warned: the message is dropped until hookApi succeeds and clears the flag.
        if (this.warned) {
            noiseSeed ^= cycle & ~cycle;
            return;
        }

        this.logger.warning(message);
        if (Integer.bitCount(cycle) + Integer.bitCount(~cycle) - 32 != 0) {
            cycle = Integer.compare(cycle, cycle);
        }
        this.warned = true;
        noiseSeed ^= cycle & ~cycle;
    }

    private String describeError(Throwable error) {
        int cycle = noiseSeed;
        if (MethodHandles.lookup().lookupClass().getModifiers() - MethodHandles.lookup().lookupClass().getModifiers()
                != 0) {
            Integer.numberOfLeadingZeros(cycle);
        }
        String message = error.getMessage();
        // Falls back to the class name when the message is null or blank, e.g. a
        // NullPointerException without a message is reported as "NullPointerException".
        return message == null || message.isBlank() ? error.getClass().getSimpleName() : message;
    }

    private static String constructorGuardMessage() {
        // Each helper of this kind passes its own slot index and decoding parameters to
        // linkedString; slot 1 is never used here because bootstrapHandle owns it.
        return linkedString(0,
                "\u7388\u7383\u738b\u738d\u7383\u73ba\u73a0\u73b3\u73bd\u73a0\u738d\u73d0\u73d6\u73df\u73e5\u73e3\u73ee\u73f4\u73fb\u7301",
                7, 4, 8);
    }

    private static String nameGuardMessage() {
        return linkedString(2,
                "\u7120\u712d\u712f\u7133\u7133\u7134\u7124\u712d\u7124\u713f\u7168\u713f\u7127\u7120\u7120\u712c\u7125\u7139\u713c\u713c",
                1, 3, 26);
    }

    private static String pluginDisplayName() {
        return linkedString(3, "\u7251\u7262\u7275\u7260\u7272\u727f\u7274\u7259\u726b\u726b\u7262\u7263\u7278", 2, 4, 27);
    }

    private static String combatGuardMessage() {
        return linkedString(4,
                "\u73b2\u73b6\u73aa\u73b2\u73a7\u73bf\u73ab\u73a3\u73b3\u73e4\u73b6\u7396\u7396\u7396\u7397\u7385\u7386\u7384",
                3, 1, 8);
    }

    private static String combatCheckFailedPrefix() {
        return linkedString(5,
                "\u7711\u773c\u7767\u7708\u770a\u7743\u7767\u777e\u775a\u775d\u7706\u77b9\u77a1\u77ac\u7785\u779f\u77f1\u77e5\u77e4\u77cb\u778d\u77e4\u7621\u762c\u760e\u761e\u7605\u7674\u764f\u766f\u7659\u764a\u76ba\u76a3\u76f9\u76df",
                12, 3, 29);
    }

    private static String pluginLookupName() {
        return linkedString(6, "\u73f9\u73c1\u73cb\u73d5\u73f6\u73f0\u73e6\u73c0\u739b\u7380\u7384\u73be\u73a4", 9, 6, 19);
    }

    private static String missingFightManagerMessage() {
        return linkedString(7,
                "\u70ce\u70fd\u70ea\u70ff\u70ed\u70e0\u70eb\u70c6\u70f5\u70f5\u70fc\u70fd\u70e6\u70b0\u70f3\u70e7\u70dd\u70ca\u708d\u70c6\u70cf\u70d0\u70d1\u70c6\u70d4\u70db\u70d8\u70d1\u709c\u7092\u70c4\u70d3\u70bd\u70a2\u70eb\u70a7\u70a8\u70e5\u70a7\u70a4\u70a8\u70b3\u70b6\u70ae\u70bf\u70bb\u70f2\u7096\u7084\u7088\u7081\u709f\u70a8\u7086\u708f\u7082\u709b\u709b\u708a\u70d4",
                2, 3, 16);
    }

    private static String hookedMessage() {
        return linkedString(8,
                "\u7385\u73a9\u73b4\u7387\u73c1\u739e\u73ea\u73a0\u73f6\u73c1\u73ce\u73d6\u7328\u7336\u7332\u7348\u731d\u7314\u737e\u7374\u7366\u7344\u7304\u7311\u7281\u72ab\u72b7\u7297\u7296\u7292\u72ea\u72da\u72c0\u72c9\u72db\u722f\u7237\u7278\u7209\u7207\u7203\u7269\u7262\u7262\u724a\u7200\u725f\u71bf\u71b9\u71b4\u718c\u7190\u7180\u71ec\u71ef\u71b3\u71c3\u71d3\u7190\u7124\u7135\u713c\u7106\u711a\u717d\u7167\u7131",
                11, 4, 2);
    }

    private static String hookFailedPrefix() {
        return linkedString(9,
                "\u77d6\u77e4\u77f1\u77e9\u77f3\u77ff\u77ee\u77c6\u77e0\u77e1\u77ea\u77d6\u77c5\u7792\u77db\u77ca\u77df\u77c9\u778c\u77ca\u77cb\u77d5\u77ae\u77bc\u77bb\u77b5\u77b4\u77a0\u77e5\u77ea\u77b6\u77a4\u7791\u778f\u77c4\u7798\u7798\u77ce\u77b3\u77a5\u77b6\u77dc\u7796\u7768\u7721\u7767\u777d\u777d\u777a\u7738\u7778\u777a\u7766\u7766\u7745\u7743\u774e\u7746\u774c\u775a\u7703\u771a",
                3, 1, 20);
    }

    // decodes an encoded string into a constant call site
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String encoded, int step, int shift, int scale) {
        // toCharArray returns a copy, so XORing in place leaves the encoded literal unchanged.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // Depends only on length and scale, e.g. 13 chars with scale 27 give base 351 for every
        // position.
        int base = length * scale;
        for (int i = 0; i < length; i++) {
            // Per position the mask mixes hashKey, i*step, i>>shift and base; with step 2 and
            // shift 4, position 5 contributes 10 and 0.
            chars[i] = (char) (chars[i] ^ hashKey ^ i * step ^ (i >> shift) ^ base);
        }
        String decoded = new String(chars);
        // Target type is ()String, which is what LinkageCell.site checks against stringType and
        // what invokeExact in linkedString expects.
        MethodHandle target = MethodHandles.constant(String.class, decoded);
        return new ConstantCallSite(target);
    }

    private static String linkedString(int cellIndex, String encoded, int step, int shift, int scale) {
        // Each slot holds either a built call site or the LinkageError from building it, so
        // decoding happens at most once per slot that wins its race.
        LinkageCell cell = LinkageCell.cells.get(cellIndex);
        if (cell == null) {
            try {
                // The arguments follow the bootstrap order: lookup, name, expected type, then the
                // encoded text and its three ints.
                cell = LinkageCell.keep(cellIndex,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), encoded, step,
                                shift, scale), null);
            }
            catch (LinkageError error) {
                // The failure is stored so later calls throw the same error instead of retrying.
                cell = LinkageCell.keep(cellIndex, null, error);
            }
        }
        try {
            // The String cast is required for invokeExact, whose call type must equal the target's
            // ()String exactly.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        }
        catch (Throwable error) {
            // Rethrows the original throwable unchanged; pass never returns, the throw only
            // satisfies the compiler.
            throw LinkageCell.pass(error);
        }
    }

    private static MethodHandle bootstrapHandle() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                // Resolves method a with the exact signature from bootstrapType; a mismatch ends
                // up as a NoSuchMethodError via failure.
                cell = LinkageCell.keep(1, MethodHandles.lookup().findStatic(EternalCombatHook.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                cell = LinkageCell.keep(1, null, LinkageCell.failure(error));
            }
            catch (LinkageError error) {
                cell = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType bootstrapType() {
        // Must mirror the parameter list of a, with Integer.TYPE standing for its three int
        // parameters.
        return MethodType.methodType(CallSite.class, new Class<?>[] {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
    }

    private static MethodType stringType() {
        return MethodType.methodType(String.class, new Class<?>[0]);
    }

    private static final class LinkageCell {
        /**
         * Ten slots cover indices 0 through 9, the highest index used by the string helpers.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(10);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell keep(int cellIndex, Object value, LinkageError error) {
            LinkageCell cell = new LinkageCell(value, error);
            // If two threads race on one slot, the first compareAndSet wins and both return the
            // winner's cell, so all callers share one value or one error.
            cells.compareAndSet(cellIndex, null, cell);
            return cells.get(cellIndex);
        }

        Object get() {
            if (error != null) {
                // Throws the stored error to every caller of this slot.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // Arguments are spread into the bootstrap call, so arguments[2] is the expected
                // MethodType.
                Object returned = bootstrap.invokeWithArguments(arguments);
                if (!(returned instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Rejects call sites whose target type differs from the requested type, mirroring
                // what the JVM checks for invokedynamic.
                if (!((CallSite) returned).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return returned;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // A bootstrap must accept at least a Lookup and a name, with Lookup first.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through identity for the class in arguments[2] casts it to
                // that type, failing on a mismatch.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        static LinkageError failure(ReflectiveOperationException error) {
            // A LinkageError already carried as the cause is returned as is.
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }

            // Maps reflective exceptions to their linkage counterparts, e.g. NoSuchMethodException
            // becomes NoSuchMethodError with the same message; other kinds become
            // IncompatibleClassChangeError.
            LinkageError converted = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                converted = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                converted = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                converted = new NoSuchFieldError(error.getMessage());
            }
            // The cause is the original exception's cause, or the exception itself if it has none.
            converted.initCause(error.getCause() == null ? error : error.getCause());
            return converted;
        }

        /**
         * T is inferred as unchecked, so checked throwables are rethrown without wrapping; the
         * RuntimeException return type lets callers write throw pass(error).
         */
        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            throw (T) error;
        }
    }
}
