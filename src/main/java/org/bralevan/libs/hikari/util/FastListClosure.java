/*
 * Iterates a FastList by reading its elementData array and size field directly, returning
 * positions 0 up to size in order. hasNext and next read fastList.size afresh on every call, so
 * the bound follows the list's current size rather than a snapshot taken at construction. The
 * exception messages and two string comparisons use encoded constants that each decodeStringN
 * method links into a constant call site through the bootstrap a, cached in one of eight
 * CallSiteCell slots. The static seed is stirred on every next call, but no returned element
 * depends on it.
 */
package org.bralevan.libs.hikari.util;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class FastListClosure implements Iterator {

    /**
     * Position of the next element to return
     */
    private int index;
    /**
     * Final, so an iterator stays bound to the list it was created for.
     */
    public final FastList fastList;

    /**
     * Seeded from System.nanoTime and shared by every instance of this iterator.
     */
    private static int seed = (int) System.nanoTime();
    // Key is derived from the binary class name the string constants were encoded under.
    private static int xorKey = 29068 + 16582 ^ 0x2e9283dc ^ "org.bralevan.libs.hikari.util.FastList$1".hashCode();

    public FastListClosure(FastList fastList) {
        this.fastList = fastList;
        // new int[1].length - 1 is 0, so whether this throws depends only on whether the two
        // decoded strings compare equal. Decoding them here also means a linking failure surfaces
        // when the iterator is created, not on first use.
        if (0 != (new int[1].length - 1 | decodeString1().compareTo(decodeString0()))) {
            throw new IllegalStateException(decodeString2());
        }
    }

    @Override
    public boolean hasNext() {
        int localSeed = seed;
        int index = this.index;
        int size = fastList.size;
        // Every term is 0, signum of x ^ x included, so this throw is not reached and hasNext
        // reduces to index < size.
        if (0 != (Math.abs(0) | Integer.signum(0) | Integer.signum(localSeed ^ localSeed))) {
            throw new IllegalArgumentException(decodeString3());
        }
        // Strict less-than: for a list of size 0, a new iterator reports no elements.
        return (index < size);
    }

    @Override
    public Object next() {
        int localSeed = seed;
        // Stirs the shared seed on each call. For seed 1, reverse gives 0x80000000 and the XOR
        // gives 0x80000001; bitCount 2 then adds (2 << 1) | 1 = 5, leaving 0x80000006. The amount
        // added is always odd.
        seed ^= Integer.reverse(seed);
        seed += Integer.bitCount(seed) << 1 | 1;
        int index = this.index;
        int size = fastList.size;
        // If the two decoded strings differ, localSeed becomes 0; either way the XOR below uses
        // localSeed ^ localSeed, which is 0, so seed is not changed there.
        if ((decodeString5().compareTo(decodeString4()) | (String.class.isAssignableFrom(Integer.class) ? 1 : 0)
                | (String.class.equals(Integer.class) ? 1 : 0)) != 0) {
            localSeed = Integer.compare(localSeed, localSeed);
        }
        if (index < size) {
            // Post-increment reads the slot at the current position and then advances, so the next
            // call moves to the following element. No remove override exists, so the Iterator
            // default throws UnsupportedOperationException.
            Object v = fastList.elementData[this.index++];
            seed ^= localSeed ^ localSeed;
            return v;
        }
        // Reached once index has reached size, which is how Iterator signals that it is exhausted.
        throw new NoSuchElementException(decodeString6());
    }

    // Decodes an encoded string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup,
                              String dynamicMethodName,
                              MethodType type,
                              String encodedString,
                              int methodKey,
                              int shiftVar,
                              int lengthVar) {
        // The per-char key XORs xorKey, i times methodKey, i shifted right by shiftVar, and length
        // times lengthVar. For decodeString6, length 28 and lengthVar 21 give 588; with shiftVar
        // 6, i >> 6 is 0 at every index below 28, so at i = 10 the char is XORed with xorKey ^ 70
        // ^ 588.
        char[] chars = encodedString.toCharArray();
        int length = chars.length;
        int obfLengthVar = length * lengthVar;
        for (int i = 0; i < length; i++) {
            int obfMethodKey = (xorKey ^ (i * methodKey)) ^ (i >> shiftVar) ^ obfLengthVar;
            chars[i] = (char) (chars[i] ^ obfMethodKey);
        }
        String str = new String(chars);
        MethodHandle mh = MethodHandles.constant(String.class, str);
        return new ConstantCallSite(mh);
    }

    // Lazily linked call sites and handles, cached per index.
    private static final class CallSiteCell {
        /**
         * Eight slots: 1 for the bootstrap handle and 0 and 2 to 7 for decodeString0 to
         * decodeString6; each index must stay unique and below 8.
         */
        static final AtomicReferenceArray<CallSiteCell> cells;

        static {
            cells = new AtomicReferenceArray(8);
        }

        final Object value;
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCell keep(int index, Object value, LinkageError error) {
            // Only the first cell stored in a slot survives; this re-read makes every racing
            // caller use that one cell.
            cells.compareAndSet(index, null, new CallSiteCell(value, error));
            return cells.get(index);
        }

        Object get() {
            // A cell holds either a value or an error, and get rethrows the error on every call.
            if (error != null) {
                throw error;
            } else {
                return value;
            }
        }

        static Object site(MethodHandle cp, Object... pts) {
            try {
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
            // When the reflective failure already wraps a LinkageError, that error is reused as
            // is.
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
                ((LinkageError)err).initCause(e.getCause() == null ? e : e.getCause());
                return (LinkageError)err;
            }
        }

        static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
            // The unchecked cast is erased, so the original throwable propagates with its own
            // type.
            throw (T) e;
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches the handle to a, shared by all seven decoders in this class.
        CallSiteCell cached = CallSiteCell.cells.get(1);
        if (cached == null) {
            try {
                cached = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(FastListClosure.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cached = CallSiteCell.keep(1, null, CallSiteCell.failure(e));
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(1, null, e);
            }
        }
        return (MethodHandle)cached.get();
    }

    private static MethodType bootstrapType() {
        // Must match a's parameter list exactly, or findStatic fails and the error is cached in
        // slot 1.
        Class[] arguments = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, arguments);
    }

    private static MethodType stringSupplierType() {
        Class[] arguments = new Class[0];
        return MethodType.methodType(String.class, arguments);
    }

    private static String decodeString0() {
        CallSiteCell cached = CallSiteCell.cells.get(0);
        if (cached == null) {
            try {
                // Arguments follow the bootstrap order: lookup, an unused name, the ()String type,
                // encoded text, methodKey, shiftVar, lengthVar.
                cached = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u79ed\u79e6\u79f5", 5, 6, 11), null);
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(0, null, e);
            }
        }
        try {
            return (String)((CallSite)cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }

    private static String decodeString1() {
        CallSiteCell cached = CallSiteCell.cells.get(2);
        if (cached == null) {
            try {
                cached = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u799b\u7998\u7993", 13, 5, 29), null);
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
                cached = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7806\u7818\u780d\u7827\u7827\u782d\u7845\u785f\u786d\u782f\u787c\u7887\u7898\u7891\u78ad\u78b0", 12, 1, 28), null);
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
                cached = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7842\u7844\u784d\u784d\u7857\u780e\u7842\u7859\u7857\u7802\u784e\u7846\u7807\u7854\u7844\u784a\u785c\u785f", 1, 5, 22), null);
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

    private static String decodeString4() {
        CallSiteCell cached = CallSiteCell.cells.get(5);
        if (cached == null) {
            try {
                cached = CallSiteCell.keep(5, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u79eb\u79e3\u79f5", 6, 3, 13), null);
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(5, null, e);
            }
        }
        try {
            return (String)((CallSite)cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }

    private static String decodeString5() {
        CallSiteCell cached = CallSiteCell.cells.get(6);
        if (cached == null) {
            try {
                cached = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u79eb\u79e8\u79e3", 13, 3, 13), null);
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(6, null, e);
            }
        }
        try {
            return (String)((CallSite)cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }

    private static String decodeString6() {
        CallSiteCell cached = CallSiteCell.cells.get(7);
        if (cached == null) {
            try {
                // Slot 7 is the last of the eight; another decoder would need a larger cells
                // array.
                cached = CallSiteCell.keep(7, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7ba5\u7b83\u7bc5\u7b93\u7b98\u7bba\u7ba4\u7bfa\u7bb6\u7bb8\u7bc8\u7bcb\u7bda\u7bde\u7bfd\u7bf1\u7bbb\u7bf5\u7bfb\u7b4e\u7b21\u7b19\u7b02\u7b3e\u7b0f\u7b2d\u7b2e\u7b22", 7, 6, 21), null);
            } catch (LinkageError e) {
                cached = CallSiteCell.keep(7, null, e);
            }
        }
        try {
            return (String)((CallSite)cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteCell.pass(e);
        }
    }
}
