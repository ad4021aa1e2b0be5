/*
 * Adapts a combat-status query on a separately loaded Bukkit plugin to the CombatChecker interface
 * by reflection. isInCombat calls hookPlugin, which finds the plugin by name, gets a manager
 * object from one of the plugin's no-argument methods, and then finds a one-Player method on that
 * manager. The plugin, manager and Method are cached together in fields and reused while the same
 * enabled plugin instance is found. A failure logs a warning, suppressed after the first until the
 * next successful hook, and clears the cache so the next call hooks again. Names and messages come
 * from lookupCallSite, which links each string once per slot of CallSiteCell's shared array.
 */
package selbefen;

import api2.CombatChecker;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class SelbeFenBridge implements CombatChecker {
    private static final String PLUGIN_NAME = "SelbeFen";

    private final Logger logger;
    /**
     * The plugin instance last hooked. hookPlugin compares it by identity, so a reloaded plugin
     * with a new instance forces the manager and method to be resolved again.
     */
    private Plugin plugin;
    /**
     * Set together with plugin and combatCheck on a successful hook and cleared together by
     * clearState, so a non-null combatCheck means all three are usable.
     */
    private Object combatManager;
    private Method combatCheck;
    /**
     * Once true it stays true for this object's lifetime, because clearState leaves it alone, so
     * the hook info message is logged at most once.
     */
    private boolean infoLogged;
    /**
     * Set by the first warning and reset only by a successful hook, so a run of failures logs one
     * warning.
     */
    private boolean warningLogged;

    private static int tickSeed = (int) System.nanoTime();

    public SelbeFenBridge(Logger logger) {
        // The logger is used for the hook info message and for warnings.
        this.logger = logger;
        if (127 - 128 + 1 != 0) {
            throw new RuntimeException(constructorFault());
        }
        if ((Integer.bitCount(0) | 42 + ~42 + 1 | MethodHandles.lookup().lookupClass().getModifiers()
                - MethodHandles.lookup().lookupClass().getModifiers()) != 0) {
            throw new AssertionError(constructorAssertion());
        }
    }

    @Override
    public String getPluginName() {
        int temp = tickSeed;
        if ((Thread.currentThread().getPriority() - Thread.currentThread().getPriority() | temp - temp) != 0) {
            throw new IllegalArgumentException(nameIllegalArgument());
        }
        // Returns the decoded name string, which is linked on the first call and cached in its
        // slot afterwards.
        return pluginName();
    }

    @Override
    public Optional<Boolean> isInCombat(Player player) {
        int seed = tickSeed;
        tickSeed ^= (int) System.nanoTime();
        if (player == null) {
            return Optional.empty();
        }
        boolean hooked = hookPlugin();
        if (String.class.isAssignableFrom(Integer.class) | String.class.isInterface()) {
            seed = Integer.bitCount(seed);
        }
        if (!hooked) {
            return Optional.empty();
        }
        try {
            // hookPlugin returned true, so combatCheck and combatManager are both set. An
            // exception thrown by the target method arrives wrapped in InvocationTargetException.
            Object result = combatCheck.invoke(combatManager, player);
            if (result instanceof Boolean inCombat) {
                Objects.hashCode(null);
                tickSeed = tickSeed * 1812433253 + 1;
                return Optional.of(inCombat);
            }
            return Optional.empty();
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
            tickSeed ^= (int) System.nanoTime();
            String detail = describeError(e);
            logWarning(errorPrefix() + detail);
            clearState();
            tickSeed ^= seed ^ seed;
            return Optional.empty();
        }
    }

    /**
     * Returns true only when the plugin is found, enabled and fully resolved, whether from the
     * cache or newly.
     */
    private boolean hookPlugin() {
        int stirred = tickSeed;
        tickSeed ^= (int) System.nanoTime();
        tickSeed += Integer.bitCount(tickSeed) << 1 | 1;

        Plugin found = Bukkit.getPluginManager().getPlugin(pluginNameLookup());
        tickSeed += Integer.bitCount(tickSeed) << 1 | 1;
        // A missing or disabled plugin drops the cache, so a manager from a disabled plugin is
        // never invoked.
        if (found == null || !found.isEnabled()) {
            clearState();
            return false;
        }

        // The fast path: the same instance with a complete cache skips all reflection.
        if (found == plugin && combatManager != null && combatCheck != null) {
            tickSeed ^= stirred & ~stirred;
            return true;
        }

        try {
            int checker = 0;
            // getMethod finds only public methods, inherited ones included, and throws
            // NoSuchMethodException when none matches, which the catch below handles.
            Method getManager = found.getClass().getMethod(managerMethodName());
            if (((stirred >> 31) - (stirred >> 31)
                    | Integer.reverse(Integer.reverse(stirred)) - stirred) != 0) {
                throw new IllegalArgumentException(illegalArgumentMessage());
            }
            Object manager = getManager.invoke(found);
            // A null manager is treated as a failure and is not cached, so the next call tries
            // again.
            if (manager == null) {
                logWarning(noResultWarning());
                clearState();
                if (Objects.hashCode(null) != 0) {
                    Integer.valueOf(stirred);
                }
                tickSeed ^= stirred ^ stirred;
                return false;
            }
            // The parameter type must be exactly Player. A method declared with a supertype
            // parameter would not match.
            Method checkMethod = manager.getClass().getMethod(checkMethodName(), Player.class);
            // Needed when the manager's runtime class is not public: invoking a public method
            // through it would otherwise throw IllegalAccessException.
            checkMethod.setAccessible(true);
            // Case 0 stores the cache, re-enables warnings and logs the info message on the first
            // hook only. Both of its paths set checker to 1, so the next pass through the loop
            // returns true.
            while (true) {
                switch (checker) {
                    case 1 -> {
                        tickSeed ^= stirred ^ stirred;
                        return true;
                    }
                    case 0 -> {
                        plugin = found;
                        combatManager = manager;
                        this.combatCheck = checkMethod;
                        warningLogged = false;
                        if (!infoLogged) {
                            logger.info(hookInfo());
                            checker = 1;
                            infoLogged = true;
                            continue;
                        }
                        checker = 1;
                    }
                }
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | RuntimeException e) {
            String detail = describeError(e);
            logWarning(errorPrefixHook() + detail);
            clearState();
            return false;
        }
    }

    /**
     * Only the three cached references are cleared. The logging flags keep their values.
     */
    private void clearState() {
        tickSeed ^= (int) System.nanoTime();
        int hash = MethodHandles.lookup().lookupClass().getName().hashCode();
        hash ^= MethodHandles.lookup().lookupClass().getName().hashCode();
        if (hash != 0) {
            tickSeed = tickSeed * 1812433253 + 1;
        }
        this.plugin = null;
        this.combatManager = null;
        this.combatCheck = null;
    }

    /**
     * Logs a warning only when none has been logged since the last successful hook.
     */
    private void logWarning(String message) {
        int noise = tickSeed;
        if ((Integer.compare(noise, noise) | new int[0].length) != 0) {
            noise = Integer.numberOfLeadingZeros(noise);
        }
        if (warningLogged) {
            return;
        }
        logger.warning(message);
        if (~~noise - noise != 0) {
            noise &= noise;
        }
        warningLogged = true;
        tickSeed ^= Integer.bitCount(noise) + Integer.bitCount(~noise) - 32;
    }

    /**
     * Unwraps InvocationTargetException to the target's own exception. A message that is null or
     * blank is replaced by the simple class name, so an IllegalStateException with no message
     * yields "IllegalStateException".
     */
    private String describeError(Exception e) {
        int entropy = tickSeed;
        int rot = MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes();
        rot |= new Object() instanceof Cloneable ? 1 : 0;
        if (rot != 0) {
            Integer.numberOfLeadingZeros(entropy);
        }
        Throwable cause = (e instanceof InvocationTargetException && e.getCause() != null) ? e.getCause() : e;
        Integer.highestOneBit(0);
        String msg = cause.getMessage();
        return (msg != null && !msg.isBlank()) ? msg : cause.getClass().getSimpleName();
    }

    // Bootstrap that decodes an encoded string constant; looked up reflectively by its name.
    private static CallSite a(MethodHandles.Lookup caller, String dynName, MethodType dynMethodType, String combined, int classkey, int namekey, int typekey){
        // Each char is XORed with decryptKey ^ (i * classkey) ^ (i >> namekey) ^ (len * typekey).
        // At index 0 this leaves only decryptKey ^ ksum. The same key applied again restores the
        // input, so the result depends on the keys passed by each accessor.
        char[] buf = combined.toCharArray();
        int len = buf.length;
        int ksum = len * typekey;
        for (int i = 0; i < len; i++) {
            int key = ((decryptKey ^ (i * classkey) ^ (i >> namekey)) ^ ksum);
            buf[i] = (char)(buf[i] ^ key);
        }
        String content = new String(buf);
        // The constant handle has type ()String, which CallSiteCell.site checks against the
        // noArgType passed as args[2].
        return new ConstantCallSite(MethodHandles.constant(String.class, content)
				    );
    }

    /**
     * Each accessor pairs a fixed slot with its own text and keys. Two accessors sharing a slot
     * would both return whichever string was linked first.
     */
    private static String constructorFault() { return lookupCallSite(0, 14, "\uc22a\uc223\uc22a\uc20d\uc21e\uc275\uc27d\uc256\uc24e\uc219\uc2a9\uc2b4\uc288\uc290\uc2eb\uc2b6\uc2cd\uc2c4\uc2df\uc32c\uc334\uc30b", 1, 1); }

    /**
     * Includes the class name's hashCode, so moving or renaming the class changes the key for
     * every string.
     */
    private static int decryptKey = 14962 + 29125 ^ 0x69e22b46 ^ SelbeFenBridge.class.getName().hashCode();

    /**
     * Holds either a linked value or the LinkageError raised while linking it. Slot 1 holds the
     * bootstrap handle and slots 0 and 2 to 12 hold strings, so a new string needs a free index
     * and a larger array.
     */
    private static final class CallSiteCell {
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(13);
        final Object value;
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) { this.value = value; this.error = error; }

        static CallSiteCell keep(int slot, Object value, LinkageError error) {
            // compareAndSet stores only into an empty slot. Under a race the first cell wins and
            // every caller gets that stored cell back, including a cached failure.
            cells.compareAndSet(slot, null, new CallSiteCell(value, error));
            return cells.get(slot);
        }

        /**
         * A cached failure is rethrown on every later access, so a slot that failed to link keeps
         * failing.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Applies the linkage checks of invokedynamic: the result must be a CallSite whose target
         * type equals args[2]. Errors pass through unchanged and other throwables are wrapped in
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object value = bootstrap.invokeWithArguments(args);
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) value).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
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
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps each reflective exception to the matching LinkageError subclass, with
         * IncompatibleClassChangeError as the default. A LinkageError already present as the cause
         * is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            LinkageError le = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) le = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) le = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) le = new NoSuchFieldError(e.getMessage());
            le.initCause(e.getCause() == null ? e : e.getCause());
            return le;
        }

        /**
         * Rethrows any throwable without declaring it. At the call site T is inferred as
         * RuntimeException.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteCell cell = CallSiteCell.cells.get(1);
        if (cell == null) {
            try {
                // The lookup is by the name "a" and bootstrapType, so renaming a or changing its
                // parameters makes every string accessor throw NoSuchMethodError.
                cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(SelbeFenBridge.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cell = CallSiteCell.keep(1, null, CallSiteCell.failure(e));
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(1, null, e);
            }
        }
        return (MethodHandle) cell.get();
    }

    /**
     * Must list a's parameters in exactly this order, ending with the three int keys.
     */
    private static MethodType bootstrapType() {
        Class<?>[] args = new Class<?>[]{
            MethodHandles.Lookup.class,
            String.class,
            MethodType.class,
            String.class,
            int.class,
            int.class,
            int.class
        };
        return MethodType.methodType(CallSite.class, args);
    }

    private static MethodType noArgType() {
        Class<?>[] args = new Class<?>[]{};
        return MethodType.methodType(String.class, args);
    }

    // Links the call site cached in the given slot once and returns its decoded string.
    private static String lookupCallSite(int index, int classkey, String combined, int namekey, int typekey) {
        // On a cache miss the bootstrap is invoked with the lookup, a fixed name, the ()String
        // type and this accessor's text and keys. A linkage failure is cached in the slot.
        CallSiteCell cell = CallSiteCell.cells.get(index);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(index, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgType(), combined, classkey, namekey, typekey), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(index, null, e);
            }
        }
        try {
            // invokeExact needs the call's symbolic type to be ()String. The String cast supplies
            // that return type, so changing it would throw WrongMethodTypeException.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String constructorAssertion() { return lookupCallSite(2, 11, "\uc203\uc213\uc217\uc220\uc261\uc228\uc24a\uc246\uc250\uc27c\uc266\uc27a\uc28a\uc287", 6, 4); }

    private static String nameIllegalArgument() { return lookupCallSite(3, 1, "\uc3a2\uc3a4\uc3be\uc3a8\uc3bf\uc3a5\uc3af\uc3a1\uc3b3\uc3e6\uc3b2\uc3ac\uc3ae\uc3ac\uc3a3\uc3b7\uc3b6\uc3b6", 1, 23); }

    /**
     * Returned by getPluginName. pluginNameLookup, in a different slot, supplies the name passed
     * to the plugin manager.
     */
    private static String pluginName() { return lookupCallSite(4, 5, "\uc311\uc32b\uc322\uc320\uc30d\uc32c\uc329\uc31b\uc310\uc300", 2, 27); }

    private static String errorPrefix() { return lookupCallSite(5, 1, "\uc2fc\uc2dc\uc290\uc2c2\uc2d3\uc297\uc2c4\uc2c0\uc2de\uc2d4\uc298\uc2da\uc2d1\uc2d1\uc2cf\uc2c8\uc2ce\uc2d7\uc2c1\uc2d3\uc286\uc2ed\uc2d1\uc2d6\uc2de\uc2e8\uc2c7\uc2c4\uc2cc\uc2ce\uc2d8\uc297\uc2b3", 5, 7); }

    private static String pluginNameLookup() { return lookupCallSite(6, 4, "\uc2b5\uc28e\uc284\uc287\uc2ac\uc284\uc28a\uc281\uc2bf\uc2ae", 3, 17); }

    private static String managerMethodName() { return lookupCallSite(7, 13, "\uc362\uc36d\uc36a\uc360\uc35c\uc32b\uc32a\uc33c\uc31d\uc339\uc3e3\uc3e1\uc3fe\uc3cd\uc3d1\uc3b3", 1, 21); }

    private static String illegalArgumentMessage() { return lookupCallSite(8, 9, "\uc3a0\uc3b2\uc3a2\uc3b6\uc381\uc39d\uc380\uc39e\uc3f8\uc3e0\uc3af\uc3c0\uc3d8\uc3cc\uc3de\uc337", 6, 24); }

    private static String noResultWarning() { return lookupCallSite(9, 14, "\uc225\uc214\uc201\uc230\uc216\uc244\uc255\uc26c\uc27a\uc261\uc2c6\uc295\uc2b2\uc2ab\uc24d\uc29a\uc2ee\uc2e7\uc2e9\uc318\uc31c\uc32f\uc331\uc342\uc35c\uc311\uc32e\uc368\uc38c\uc385\uc3ab\uc3f2\uc3d1\uc3de\uc382\uc3f0\uc3e0\uc00d\uc007\uc032\uc03d\uc02c\uc0c5\uc000\uc052\uc060\uc091\uc088\uc0b6\uc0ad\uc087\uc0dd\uc0c3\uc0f2\uc0e7\uc113\uc111\uc143", 1, 1); }

    private static String checkMethodName() { return lookupCallSite(10, 13, "\uc244\uc253\uc27e\uc264\uc25a\uc203\uc20e\uc214\uc224\uc22c", 6, 12); }

    private static String hookInfo() { return lookupCallSite(11, 8, "\uc3b3\uc39c\uc385\uc389\uc3f9\uc3b5\uc3ad\uc3e0\uc3dc\uc3d8\uc3c3\uc3c4\uc3fc\uc3e1\uc3e9\uc3a4\uc312\uc318\uc316\uc303\uc327\uc336\uc37a\uc368\uc37d\uc34a\uc355\uc35a\uc356\uc372\uc369\uc36e\uc28a\uc297\uc2da\uc286\uc2a0\uc2a4\uc2b6\uc2b5\uc28f\uc2d7\uc2cc\uc2df\uc2e2\uc2f7\uc2f5\uc2f0\uc202\uc20f\uc252\uc20a\uc220\uc23b\uc231\uc278\uc243\uc24a\uc242\uc25b\uc266\uc279\uc275\uc26e\uc1fb\uc1b9\uc1bf\uc1a5\uc198\uc195\uc187\uc192\uc1fa\uc1e4\uc1ae\uc1e3\uc1d3\uc195\uc1cf\uc1cb\uc13e\uc139\uc123\uc13e\uc114\uc157", 1, 5); }

    private static String errorPrefixHook() { return lookupCallSite(12, 5, "\uc18f\uc1b5\uc1bc\uc1be\uc193\uc1b2\uc1b7\uc185\uc18e\uc19e\uc1d5\uc195\uc189\uc1f3\uc161\uc1ad\uc1f8\uc1fa\uc1e8\uc1ea\uc1c5\uc1c5\uc1cf\uc1d7\uc1d4\uc192\uc161\uc134\uc12b\uc121\uc13b\uc179\uc11e\uc11d\uc147\uc123\uc128\uc13c\uc152\uc161\uc168\uc122\uc178\uc16b\uc132\uc14c\uc147\uc148\uc149\uc15d\uc147\uc15f\uc0ae\uc0ad\uc0a3\uc0e1\uc0f3", 2, 16); }
}
