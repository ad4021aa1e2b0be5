/*
 * Builds, once at class load, a table from each InventoryAction ordinal to a case number from 1 to
 * 14 that a switch can branch on, and leaves every unlisted ordinal at 0. The remaining members
 * turn encoded string constants into Strings on demand. Each stringSite method reads a cached
 * CallSite from a CallSiteCache cell, building it on first use through bootstrapHandle and the
 * bootstrap method a. A LinkageError raised while building is cached too, so later calls rethrow
 * it. Cells 0 and 2 hold string sites and cell 1 the bootstrap handle.
 */
package app.fenbevex;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.event.inventory.InventoryAction;

/**
 * InventoryAction 값을 switch 문에서 쓰는 번호로 매핑.
 */
public class InventoryActionMap {
    /**
     * Indexed by InventoryAction.ordinal(); 0 means the constant has no case number here, so a
     * switch over this table falls to its default for it.
     */
    public static final int[] $SwitchMap$org$bukkit$event$inventory$InventoryAction;
    private static int timeSeed = (int) System.nanoTime();

    /**
     * Plus binds tighter than XOR, so 3169 + 2679 = 5848 is XORed with the hex constant and then
     * with the class name's hashCode. The key therefore depends on the fully qualified class name,
     * and renaming or moving the class changes every decoded string.
     */
    private static int key = 3169 + 2679 ^ 0x4408ec83 ^ InventoryActionMap.class.getName().hashCode();

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum has a slot,
        // including constants this block never lists.
        $SwitchMap$org$bukkit$event$inventory$InventoryAction = new int[InventoryAction.values().length];
        // Each assignment has its own try, so when the loaded enum lacks a constant, the
        // NoSuchFieldError skips only that slot, leaving it 0, and the next entries are still
        // filled.
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.PICKUP_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.PICKUP_SOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.PICKUP_HALF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.PICKUP_ONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.DROP_ALL_SLOT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.DROP_ONE_SLOT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.HOTBAR_SWAP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            if (Integer.bitCount(0) != 0) {
                throw new RuntimeException(stringSite0());
            }
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.HOTBAR_MOVE_AND_READD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.COLLECT_TO_CURSOR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.PLACE_ALL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            Integer.bitCount(0);
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.PLACE_SOME.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.PLACE_ONE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            if (Objects.hashCode(null) != 0) {
                throw new AssertionError(stringSite1());
            }
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.SWAP_WITH_CURSOR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bukkit$event$inventory$InventoryAction[InventoryAction.MOVE_TO_OTHER_INVENTORY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }

    // 암호화된 문자열 상수를 풀어 상수 CallSite로 돌려주는 부트스트랩 메서드.
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String encryptedString, int key1, int key2, int key3) {
        // Decoding starts from the class-wide key, so the result depends on the class name as well
        // as the three per-site keys.
        int m = key;
        char[] dataChars = encryptedString.toCharArray();
        int len = dataChars.length;
        // Fixed for the whole string: its length times key3, e.g. 22 chars with key3 = 20 give
        // 440.
        int mask = len * key3;

        for (int i = 0; i < len; i++) {
            char c = dataChars[i];
            // The mask mixes the position into the key (i times key1, i shifted right by key2), so
            // equal encoded chars at different positions decode differently; at i = 0 both terms
            // are 0 and the mask is just m ^ mask.
            int decryptMask = m ^ (i * key1) ^ (i >> key2) ^ mask;
            // The char cast keeps only the low 16 bits of the int mask; XOR undoes itself, so
            // applying the same mask to the result gives back the encoded text.
            c ^= (char) decryptMask;
            dataChars[i] = c;
        }

        String decryptedValue = new String(dataChars);
        // The constant handle takes no arguments and returns the decoded String, so its type is
        // ()String, which is what site() compares against stringType().
        return new ConstantCallSite(MethodHandles.constant(String.class, decryptedValue));
    }

    /**
     * Returns the string for cell 0. The first caller builds and stores the call site, and a
     * LinkageError from building is stored instead, so each later call rethrows it without
     * retrying.
     */
    private static String stringSite0() {
        CallSiteCache cacheEntry = CallSiteCache.cells.get(0);
        if (cacheEntry == null) {
            try {
                // The arguments after the handle follow bootstrapType's order: lookup, the name
                // "_", the requested type, the encoded text, then key1, key2 and key3.
                cacheEntry = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u1318\u131b\u130d\u1318\u1306\u1317\u1300\u1319\u1328\u1375\u133a\u1335\u1324\u1326\u1322\u136d\u1357\u1354\u1350\u1351\u1344\u1341", 4, 5, 20), null);
            } catch (LinkageError e) {
                cacheEntry = CallSiteCache.keep(0, null, e);
            }
        }
        try {
            // invokeExact with no arguments and a (String) cast matches the target type ()String
            // exactly; any other call shape would throw WrongMethodTypeException.
            return (String) ((CallSite) cacheEntry.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // pass rethrows t unchanged, checked throwables included; the throw keyword only tells
            // the compiler this line does not complete.
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Resolves the static method a once into cell 1; both stringSite methods call this before
     * building their own site.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache cacheEntry = CallSiteCache.cells.get(1);
        if (cacheEntry == null) {
            try {
                cacheEntry = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(InventoryActionMap.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException refEx) {
                // failure converts the reflective exception into a matching LinkageError, since a
                // cell can store only a LinkageError as its failure.
                cacheEntry = CallSiteCache.keep(1, null, CallSiteCache.failure(refEx));
            } catch (LinkageError e) {
                cacheEntry = CallSiteCache.keep(1, null, e);
            }
        }
        return (MethodHandle) cacheEntry.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] paramTypes = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, paramTypes);
    }

    private static MethodType stringType() {
        Class<?>[] paramTypes = new Class[]{};
        return MethodType.methodType(String.class, paramTypes);
    }

    /**
     * Same path as stringSite0, but uses cell 2 and its own encoded text and keys.
     */
    private static String stringSite1() {
        CallSiteCache cacheEntry = CallSiteCache.cells.get(2);
        if (cacheEntry == null) {
            try {
                cacheEntry = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u122c\u1225\u1222\u1201\u1202\u1239\u1268\u1252\u125d\u1253\u12a6\u12b5\u1283\u128c\u12ff", 14, 6, 10), null);
            } catch (LinkageError e) {
                cacheEntry = CallSiteCache.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) cacheEntry.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * One resolved value or the LinkageError from resolving it. cells has exactly three slots,
     * matching indices 0 to 2 used above.
     */
    private static final class CallSiteCache {
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray(3);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs only into an empty slot, so when two threads race, the first
         * entry wins and both return that same stored entry.
         */
        static CallSiteCache keep(int index, Object value, LinkageError err) {
            cells.compareAndSet(index, null, new CallSiteCache(value, err));
            return cells.get(index);
        }

        /**
         * An entry with an error rethrows the same LinkageError instance on every call.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Invokes the bootstrap, then requires a CallSite whose target type equals args[2], the
         * requested MethodType. Errors pass through unchanged, and any other throwable is wrapped
         * in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object o = bootstrap.invokeWithArguments(args);
                if (!(o instanceof CallSite)) {
                    throw new ClassCastException();
                }
                CallSite callSite = (CallSite) o;
                MethodHandle query = callSite.getTarget();
                if (!query.type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return o;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Requires a bootstrap whose first of at least two parameters is a Lookup, then passes its
         * result through identity on the class in args[2], which casts the result to that class.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise the later checks overwrite the
         * default, so e.g. a NoSuchMethodException becomes NoSuchMethodError, and the new error's
         * cause is the original cause or, failing that, refEx itself.
         */
        static LinkageError failure(ReflectiveOperationException refEx) {
            if (refEx.getCause() instanceof LinkageError) {
                return (LinkageError) refEx.getCause();
            }
            LinkageError err = new IncompatibleClassChangeError(refEx.getMessage());
            if (refEx instanceof IllegalAccessException) {
                err = new IllegalAccessError(refEx.getMessage());
            }
            if (refEx instanceof NoSuchMethodException) {
                err = new NoSuchMethodError(refEx.getMessage());
            }
            if (refEx instanceof NoSuchFieldException) {
                err = new NoSuchFieldError(refEx.getMessage());
            }
            err.initCause(refEx.getCause() == null ? refEx : refEx.getCause());
            return err;
        }

        /**
         * T is inferred as RuntimeException at call sites, so checked throwables leave without a
         * throws clause or wrapping.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
