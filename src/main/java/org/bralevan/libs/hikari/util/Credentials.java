/*
 * Holds a username and password pair fixed at construction and hands them back through two
 * getters. The exception messages the class could raise are kept encoded and rebuilt on demand.
 * Each decodeStringN method links a constant call site by invoking the private static bootstrap a
 * through a method handle, caches it in one CallSiteCell slot, then invokes the site's target to
 * get the text. Slot 1 holds the handle to a and is shared by every decoder, so it is looked up
 * first. The static seed is read by the factory and getters but never changes what they return.
 */
package org.bralevan.libs.hikari.util;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.management.ConstructorParameters;

/**
 * A common representation of a username, password credential tuple.
 */
public final class Credentials {

    private final String username;
    private final String password;

    /**
     * Seeded from System.nanoTime, so it differs from run to run.
     */
    private static int seed = (int) System.nanoTime();
    /**
     * Because + binds tighter than ^, the two literals are summed before the XORs. The key also
     * mixes in this class's name hash, so renaming or moving the class changes the key and every
     * string a decodes.
     */
    private static int xorKey = 21905 + 27021 ^ 0x33b2f96b ^ Credentials.class.getName().hashCode();

    /**
     * Both arguments go to the constructor unchecked; a null for either is stored as is.
     */
    public static Credentials of(String username, String password) {
        int localSeed = seed;
        // Comparing a value with itself gives 0, so the throw below is not reached and of always
        // returns a new instance.
        int compare = Integer.compare(localSeed, localSeed);
        // The product of two consecutive ints is even, and stays even after int overflow, so this
        // branch does not run.
        if (localSeed * (localSeed + 1) % 2 != 0) {
            Integer.reverse(localSeed);
        }
        if (compare != 0) {
            throw new IllegalArgumentException(decodeString0());
        }
        return new Credentials(username, password);
    }

    @ConstructorParameters({"username", "password"})
    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
        // 32767 - 32768 + 1 is 0, and numberOfLeadingZeros(-1) is 0 because all 32 bits are set,
        // so neither throw below fires and the constructor only stores the two fields.
        int check = 32767 - 32768 + 1;
        if (Integer.numberOfLeadingZeros(-1) != 0) {
            throw new AssertionError(decodeString1());
        }
        if (check != 0) {
            throw new IllegalArgumentException(decodeString2());
        }
    }

    public String getUsername() {
        int localSeed = seed;
        // An empty list has size 0 and String is not assignable from Integer, so the condition is
        // 0 and the stored name is returned.
        if ((Collections.emptyList().size() | (String.class.isAssignableFrom(Integer.class) ? 1 : 0)) != 0) {
            Integer.numberOfLeadingZeros(localSeed);
        }
        return this.username;
    }

    public String getPassword() {
        int localSeed = seed;
        if (String.class.equals(Integer.class)) {
            throw new AssertionError(decodeString3());
        }
        String password = this.password;
        // localSeed - localSeed is 0, so this XOR leaves seed unchanged.
        seed ^= localSeed - localSeed;
        return password;
    }

    // Decodes an encoded string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup,
                              String dynamicMethodName,
                              MethodType type,
                              String encodedString,
                              int methodKey,
                              int shiftVar,
                              int lengthVar) {
        // Each char is XORed with a key made from xorKey, i times methodKey, i shifted right by
        // shiftVar, and length times lengthVar; the char cast keeps the low 16 bits. For
        // decodeString0, length 18 and lengthVar 13 give 234, so at i = 2 (methodKey 7, shiftVar
        // 1) the char is XORed with xorKey ^ 14 ^ 1 ^ 234.
        char[] chars = encodedString.toCharArray();
        int length = chars.length;
        int obfLengthVar = length * lengthVar;
        for (int i = 0; i < length; i++) {
            int obfMethodKey = (xorKey ^ (i * methodKey)) ^ (i >> shiftVar) ^ obfLengthVar;
            chars[i] = (char) (chars[i] ^ obfMethodKey);
        }
        String str = new String(chars);
        // The constant handle has type ()String, which CallSiteCell.site checks against the type
        // the caller asked for.
        MethodHandle mh = MethodHandles.constant(String.class, str);
        return new ConstantCallSite(mh);
    }

    private static String decodeString0() {
        // Slot 0 caches this string's call site: the first call links it and later calls reuse it.
        CallSiteCell cached = CallSiteCell.cells.get(0);
        if (cached == null) {
            try {
                cached = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u16cc\u16cc\u16dc\u16d0\u16c9\u16ed\u16ed\u16f9\u16ed\u16be\u1690\u1684\u1698\u1694\u16a1\u16bf\u16b8\u16be", 7, 1, 13), null);
            } catch (LinkageError e) {
                // A linkage failure is cached as well, so every later call rethrows that same
                // error instead of retrying.
                cached = CallSiteCell.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs exactly the type ()String, which the String cast and empty
            // argument list provide.
            return (String)((CallSite)cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            // pass rethrows the throwable unchanged; the throw keyword only tells the compiler the
            // method ends here.
            throw CallSiteCell.pass(e);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteCell cached = CallSiteCell.cells.get(1);
        if (cached == null) {
            try {
                // Finds a by the exact parameter list from bootstrapType; any mismatch becomes a
                // cached error in slot 1.
                cached = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(Credentials.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cached = CallSiteCell.keep(1, null, CallSiteCell.failure(e));
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(1, null, e);
            }
        }
        return (MethodHandle)cached.get();
    }

    private static MethodType bootstrapType() {
        Class[] arguments = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, arguments);
    }

    private static MethodType stringSupplierType() {
        Class[] arguments = new Class[0];
        return MethodType.methodType(String.class, arguments);
    }

    private static String decodeString1() {
        CallSiteCell cached = CallSiteCell.cells.get(2);
        if (cached == null) {
            try {
                cached = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u1728\u172d\u1737\u1723\u171b\u1714\u171c\u171d\u176d\u176e\u1731\u175e\u174e\u1751\u1759\u17ad\u17af\u17bb\u1786\u178e", 9, 6, 13), null);
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(2, null, e);
            }
        }
        try {
            return (String)((CallSite)cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }

    private static String decodeString2() {
        CallSiteCell cached = CallSiteCell.cells.get(3);
        if (cached == null) {
            try {
                cached = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u1776\u1770\u1769\u1779\u1769\u1774\u1778\u1774\u1737\u1773\u1767\u1766\u177c\u1760", 1, 5, 24), null);
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(3, null, e);
            }
        }
        try {
            return (String)((CallSite)cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }

    private static String decodeString3() {
        CallSiteCell cached = CallSiteCell.cells.get(4);
        if (cached == null) {
            try {
                cached = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u166a\u1676\u1674\u1672\u1672\u1658\u1657\u165b\u1640\u1646\u167b\u1633\u1627\u1629\u161a\u161c\u161f\u1605\u160a\u16f0", 7, 2, 4), null);
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(4, null, e);
            }
        }
        try {
            return (String)((CallSite)cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }

    // Lazily linked call sites and handles, cached per index.
    private static final class CallSiteCell {
        /**
         * Five slots: 1 for the bootstrap handle and 0, 2, 3 and 4 for decodeString0 to
         * decodeString3.
         */
        static final AtomicReferenceArray<CallSiteCell> cells;

        static {
            cells = new AtomicReferenceArray(5);
        }

        final Object value;
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCell keep(int index, Object value, LinkageError error) {
            // compareAndSet installs the cell only while the slot is empty, so when threads race
            // the first one wins and each caller gets back the stored cell, not necessarily its
            // own.
            cells.compareAndSet(index, null, new CallSiteCell(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                throw error;
            } else {
                return value;
            }
        }

        static Object site(MethodHandle cp, Object... pts) {
            try {
                // pts holds lookup, name, requested MethodType, encoded text and three ints; the
                // returned site's target must have the type in pts[2].
                Object callsite = cp.invokeWithArguments(pts);
                if (!(callsite instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)callsite).getTarget().type().equals(pts[2])) {
                    throw new WrongMethodTypeException();
                }
                return callsite;
            } catch (Error e) {
                throw e;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        static Object constant(MethodHandle cp, Object... pts) {
            try {
                MethodType type = cp.type();
                if (type.parameterCount() < 2 || type.parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)pts[2]).invoke(cp.invokeWithArguments(pts));
            } catch (Error e) {
                throw e;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        static LinkageError failure(ReflectiveOperationException e) {
            // A cause that is already a LinkageError is returned directly; otherwise the default
            // IncompatibleClassChangeError is swapped for the matching subclass, and since these
            // exception types are disjoint at most one swap applies.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            } else {
                LinkageError err = new IncompatibleClassChangeError(e.getMessage());
                if (e instanceof IllegalAccessException) {
                    err = new IllegalAccessError(e.getMessage());
                }
                if (e instanceof NoSuchMethodException) {
                    err = new NoSuchMethodError(e.getMessage());
                }
                if (e instanceof NoSuchFieldException) {
                    err = new NoSuchFieldError(e.getMessage());
                }
                err.initCause(e.getCause() == null ? e : e.getCause());
                return err;
            }
        }

        /**
         * T is inferred as RuntimeException at call sites, so a checked throwable escapes
         * undeclared; the RuntimeException return type lets callers write throw pass(e).
         */
        static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
            throw (T) e;
        }
    }
}
