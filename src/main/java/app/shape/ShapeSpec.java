/*
 * A record holding one BlockBehaviours whose four int accessors each forward to one
 * BlockBehaviours getter, while toString, hashCode and equals are built over the single component
 * "type" by java.lang.runtime.ObjectMethods.bootstrap. Those generated methods, the bootstrap
 * handles, the field getter and each message string are resolved on first use and kept in one
 * shared static table, Linkage.cells, with one slot per item. Message strings come from the local
 * bootstrap a, which rebuilds a String constant from a char sequence and three ints. Every guard
 * in the accessors and constructor compares an expression that is zero for any seed value, so each
 * public method ends in its delegated result, and seed is left unchanged.
 */
package app.shape;

import app.offset.BlockBehaviours;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.TypeDescriptor;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.runtime.ObjectMethods;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

/// Wraps a [BlockBehaviours] and exposes its radii.
///
/// @param type The wrapped [BlockBehaviours].
public record ShapeSpec(BlockBehaviours type) {

    /**
     * Canonical constructor. The guard sums three zeros (trailing zeros of -1, the hash of null,
     * and a non-array class), so it never throws, and type is stored as given, null included.
     */
    public ShapeSpec(BlockBehaviours type) {
        this.type = type;
        "".length();
        if ((Integer.numberOfTrailingZeros(-1) | Objects.hashCode(null) | (Number.class.isArray() ? 1 : 0)) != 0) {
            throw new RuntimeException(describeConstructorFault());
        }
    }

    /// @return The value of [BlockBehaviours#getCapacity()].
    public int radius() {
        var state = seed;
        // XOR of a value with itself is zero, so this branch is never entered and radius reduces
        // to the getCapacity call.
        if ((MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()) != 0) {
            Math.min(Math.max(state, state), state);
        }
        return type.getCapacity();
    }

    /// @return The value of [BlockBehaviours#getMinSize()].
    public int xRadius() {
        var state = seed;
        if (Number.class.isArray()) {
            Math.min(Math.max(state, state), state);
        }
        return type.getMinSize();
    }

    /// @return The value of [BlockBehaviours#getRadius()].
    public int yRadius() {
        var state = seed;
        // The product of two consecutive ints is even even after overflow, so its remainder mod 2
        // is zero, and x & ~x and an empty array length are zero too, so state keeps the value of
        // seed.
        if ((state * (state + 1) % 2 | state & ~state | new int[0].length) != 0) {
            state = Math.min(Math.max(state, state), state);
        }
        var r = type.getRadius();
        // XOR with state & ~state, which is always zero, leaves the shared seed unchanged for
        // other callers.
        seed ^= state & ~state;
        return r;
    }

    /// @return The value of [BlockBehaviours#getMaxSize()].
    public int zRadius() {
        var stateCopy = seed;
        // Integer.rotateLeft uses only the low five bits of the distance, so rotating by 32
        // returns stateCopy unchanged, check is zero and the exception is never built.
        var check = Integer.rotateLeft(stateCopy, 32) - stateCopy;
        if (check != 0) {
            throw new IllegalArgumentException(describeZRadiusFault());
        }
        return type.getMaxSize();
    }

    @Override
    public final String toString() {
        var state = seed;
        var stateCopy = seed;
        // Set bits of x plus set bits of ~x always total 32, so check is zero for every seed, for
        // example 3 bits in 0b111 and 29 in its complement.
        var check = Integer.bitCount(stateCopy) + Integer.bitCount(~stateCopy) - 32;
        if ((Integer.signum(state) - Integer.signum(state) | (String.class.equals(Integer.class) ? 1 : 0)) != 0) {
            Integer.valueOf(state);
        }
        if (check != 0) {
            throw new IllegalStateException(describeToStringFault());
        }
        // Delegates to the toString call site linked in cell 4, which lists the "type" component
        // in the record's standard form.
        var text = renderToString(this);
        seed ^= state - state;
        return text;
    }

    @Override
    public final int hashCode() {
        var state = seed;
        // Bitwise OR binds looser than XOR, so this is 0 | (priority ^ priority), which is zero.
        if ((Math.abs(0) | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
            Integer.numberOfLeadingZeros(state);
        }
        if (Integer.bitCount(0) != 0) {
            throw new IllegalStateException(describeHashFault());
        }
        // The hash comes from the ObjectMethods call site in cell 8, computed from the "type"
        // component alone.
        return computeHash(this);
    }

    @Override
    public final boolean equals(Object o) {
        var state = seed;
        // The first operand is zero for any state; the comparison of the two strings from cells 10
        // and 9 is nonzero only when they differ, and only then is the AssertionError built from
        // cell 11.
        if ((Integer.min(state, state) - state | describeEqualsSelf().compareTo(describeEqualsOperand())) != 0) {
            throw new AssertionError(describeEqualsFault1());
        }
        if (Integer.compare(90, 90) != 0) {
            throw new IllegalStateException(describeEqualsFault2());
        }
        // Equality goes through the call site in cell 13, which compares the "type" component of
        // the two ShapeSpec records; a non-ShapeSpec operand gives false there.
        var result = testEquals(this, o);
        // Adds the bit counts of state and ~state and subtracts 32, which is always zero, so seed
        // keeps its value.
        seed ^= Integer.bitCount(state) + Integer.bitCount(~state) - 32;
        return result;
    }

    /// Returns the wrapped [BlockBehaviours].
    ///
    /// @return The wrapped `BlockBehaviours` instance.
    public BlockBehaviours type() {
        var state = seed;
        var check = new int[1].length - 1;
        // Integer is not an interface and state & ~state has no set bits, so state is not
        // reassigned and the stored field is returned.
        if (((Integer.class.isInterface() ? 1 : 0) | Integer.bitCount(state & ~state)) != 0) {
            state = 4 & 5;
        }
        if (check != 0) {
            throw new IllegalStateException(describeTypeFault());
        }
        var value = type;
        seed ^= state - state;
        return value;
    }

    // Random state mixed into the consistency checks of the accessors.
    private static int seed = ((int) System.nanoTime());

    // Key for decoding the string constants; -110105834 is a fixed class-name hash the encoded text was made with.
    private static int salt = -110105834 ^ 0x424E + 0x7C62 ^ 0xF6FB689E;

    // Bootstrap that decodes an encoded string into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String chars, int p0, int p1, int p2) {
        // Works on a copy of the chars, so the interned argument string itself is not modified.
        var _chars = chars.toCharArray();
        // The length term is the same for every position; for a 16-char input with p2 = 29 it is
        // 16 * 29 = 464.
        var prod = chars.length() * p2;
        for (int i = 0; i < _chars.length; i++) {
            // Each char is XORed with salt plus terms that vary with its index; for example with
            // p0 = 10 and p1 = 4, index 3 adds 3 * 10 = 30 and 3 >> 4 = 0.
            _chars[i] ^= salt ^ (i * p0) ^ (i >> p1) ^ prod;
        }
        // The decoded text is fixed into a ConstantCallSite whose target takes no arguments and
        // returns that String, matching stringNoArgType.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(_chars)));
    }

    /**
     * Result of one lazy resolution: either a value or the LinkageError it failed with, never
     * replaced once stored.
     */
    private static final class Linkage {

        /**
         * Fifteen slots, indexed 0 to 14 by the private helpers below, each caching one resolved
         * item for the life of the class.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(15);

        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty slot, so when two threads race, the first stored
         * Linkage wins and both callers get that same instance back from cells.get.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is rethrown on every later call, so a resolution that failed once keeps
         * failing the same way instead of being retried.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Calls the bootstrap with the lookup, name, type and extra arguments, then requires a
         * CallSite whose target type equals args[2], the requested MethodType.
         */
        static Object site(MethodHandle bsm, Object... args) {
            try {
                Object r = bsm.invokeWithArguments(args);
                if (!(r instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) r).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return r;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Accepts only bootstraps whose first parameter is a Lookup and that take at least two
         * parameters, otherwise it fails with BootstrapMethodError.
         */
        static Object constant(MethodHandle bsm, Object... args) {
            try {
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                // Passing the bootstrap result through identity for the class in args[2] casts it
                // to that class, so a result of the wrong type fails here.
                return MethodHandles.identity((Class<?>) args[2]).invoke(bsm.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A LinkageError cause is returned as is; otherwise the reflective exception picks the
         * matching error, with IncompatibleClassChangeError when none of the three checks match.
         */
        static LinkageError failure(ReflectiveOperationException t) {
            if (t.getCause() instanceof LinkageError ex) return ex;
            LinkageError ex = new IncompatibleClassChangeError(t.getMessage());
            if (t instanceof IllegalAccessException) ex = new IllegalAccessError(t.getMessage());
            if (t instanceof NoSuchMethodException) ex = new NoSuchMethodError(t.getMessage());
            if (t instanceof NoSuchFieldException) ex = new NoSuchFieldError(t.getMessage());
            // The cause chain points at the underlying cause when there is one, otherwise at the
            // reflective exception itself.
            ex.initCause(t.getCause() == null ? t : t.getCause());
            return ex;
        }

        /**
         * The unchecked cast to T lets checked throwables leave methods that declare none; the
         * declared return type exists only so callers can write throw, since the method always
         * throws.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * Links cell 0 once through the bootstrap a, then invokes its constant target; later calls
     * reuse the cached call site or rethrow its cached error.
     */
    private static String describeConstructorFault() {
        Linkage lnk = Linkage.cells.get(0);
        if (lnk == null) {
            try {
                // Arguments line up with the seven parameters of a: lookup, name "_", type
                // ()String, the encoded chars, then p0, p1 and p2.
                lnk = Linkage.keep(0, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8ba8\u8bb9\u8bac\u8bbb\u8b85\u8b8a\u8b82\u8bef\u8be8\u8be3\u8b99\u8bc5\u8bc4\u8b33\u8b24\u8b2e", 10, 4, 29), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the call-site type to be exactly ()String, which the (String) cast
            // and empty argument list provide.
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Handle to the bootstrap a, resolved once into cell 1 and shared by every string helper, so a
     * lookup failure there surfaces in all of them.
     */
    private static MethodHandle findBootstrapConstant() {
        Linkage lnk = Linkage.cells.get(1);
        if (lnk == null) {
            try {
                // Reflective lookup failures are converted by Linkage.failure so that the cached
                // value is always a LinkageError.
                lnk = Linkage.keep(1, MethodHandles.lookup().findStatic(ShapeSpec.class, "a", bootstrapConstantType()), null);
            } catch (ReflectiveOperationException e) {
                lnk = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                lnk = Linkage.keep(1, null, e);
            }
        }
        return (MethodHandle) lnk.get();
    }

    /**
     * Must match the declared parameter list of a exactly, or findStatic fails with
     * NoSuchMethodException.
     */
    private static MethodType bootstrapConstantType() {
        return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class});
    }

    private static MethodType stringNoArgType() {
        return MethodType.methodType(String.class, new Class<?>[]{});
    }

    /**
     * Same pattern as describeConstructorFault, using cell 2 and its own encoded chars and ints.
     */
    private static String describeZRadiusFault() {
        Linkage lnk = Linkage.cells.get(2);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(2, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8a94\u8a95\u8a99\u8a94\u8a8a\u8a88\u8a89\u8ac1\u8abd\u8aaa\u8ab3\u8aa5\u8aa1\u8aad\u8aaa\u8ab4", 4, 3, 15), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Same pattern, cached in cell 3.
     */
    private static String describeToStringFault() {
        Linkage lnk = Linkage.cells.get(3);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(3, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8ba2\u8ba6\u8bbf\u8baa\u8b95\u8b9b\u8b90\u8b90\u8bef\u8bfd\u8bb1\u8bef\u8bc8\u8bc6\u8bdd\u8bd8\u8b35\u8b20\u8b3e\u8b37", 8, 6, 23), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Links ObjectMethods.bootstrap for "toString" with the record class, the component names
     * "type" and the field getter, and caches the call site in cell 4.
     */
    private static String renderToString(ShapeSpec self) {
        Linkage lnk = Linkage.cells.get(4);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(4, Linkage.site(objectMethodsBootstrap(), MethodHandles.lookup(), "toString", toStringType(), ShapeSpec.class, "type", typeGetter()), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(4, null, e);
            }
        }
        try {
            // The target type is (ShapeSpec)String, so self is passed as ShapeSpec and the result
            // cast to String for invokeExact to match.
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact(self);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Handle to ObjectMethods.bootstrap, cached in cell 5 and shared by the toString, hashCode and
     * equals helpers.
     */
    private static MethodHandle objectMethodsBootstrap() {
        Linkage lnk = Linkage.cells.get(5);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(5, MethodHandles.lookup().findStatic(ObjectMethods.class, "bootstrap", objectMethodsType()), null);
            } catch (ReflectiveOperationException e) {
                lnk = Linkage.keep(5, null, Linkage.failure(e));
            } catch (LinkageError e) {
                lnk = Linkage.keep(5, null, e);
            }
        }
        return (MethodHandle) lnk.get();
    }

    private static MethodType objectMethodsType() {
        return MethodType.methodType(Object.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, TypeDescriptor.class, Class.class, String.class, MethodHandle[].class});
    }

    private static MethodType toStringType() {
        return MethodType.methodType(String.class, new Class<?>[]{ShapeSpec.class});
    }

    /**
     * Getter handle for the private field type, cached in cell 6; ObjectMethods needs one getter
     * per name in the component list.
     */
    private static MethodHandle typeGetter() {
        Linkage lnk = Linkage.cells.get(6);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(6, MethodHandles.lookup().findGetter(ShapeSpec.class, "type", BlockBehaviours.class), null);
            } catch (ReflectiveOperationException e) {
                lnk = Linkage.keep(6, null, Linkage.failure(e));
            } catch (LinkageError e) {
                lnk = Linkage.keep(6, null, e);
            }
        }
        return (MethodHandle) lnk.get();
    }

    /**
     * Same pattern, cached in cell 7.
     */
    private static String describeHashFault() {
        Linkage lnk = Linkage.cells.get(7);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(7, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8a96\u8a90\u8a89\u8a99\u8a9c\u8a88\u8a90\u8a8c\u8a8f\u8ad7\u8a97\u8a9d\u8a97\u8a90\u8a9b\u8ad1\u8a8b\u8a8d\u8a86\u8a82\u8a8c\u8a8c", 1, 3, 11), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(7, null, e);
            }
        }
        try {
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Links the "hashCode" generator in cell 8; the (int) cast matches the (ShapeSpec)int target
     * type.
     */
    private static int computeHash(ShapeSpec self) {
        Linkage lnk = Linkage.cells.get(8);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(8, Linkage.site(objectMethodsBootstrap(), MethodHandles.lookup(), "hashCode", hashCodeType(), ShapeSpec.class, "type", typeGetter()), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(8, null, e);
            }
        }
        try {
            return (int) ((CallSite) lnk.get()).getTarget().invokeExact(self);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType hashCodeType() {
        return MethodType.methodType(int.class, new Class<?>[]{ShapeSpec.class});
    }

    /**
     * Same pattern, cached in cell 9; equals compares its result with the string from cell 10.
     */
    private static String describeEqualsOperand() {
        Linkage lnk = Linkage.cells.get(9);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(9, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8a6f\u8a67\u8a71", 6, 4, 3), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(9, null, e);
            }
        }
        try {
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Same pattern, cached in cell 10.
     */
    private static String describeEqualsSelf() {
        Linkage lnk = Linkage.cells.get(10);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(10, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8a55\u8a55\u8a5b", 14, 5, 17), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Same pattern, cached in cell 11.
     */
    private static String describeEqualsFault1() {
        Linkage lnk = Linkage.cells.get(11);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(11, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8b7c\u8b76\u8b7b\u8b57\u8b53\u8b3a\u8b3a\u8b22\u8b5d\u8b05\u8be5\u8be8\u8be6\u8bce", 13, 6, 20), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(11, null, e);
            }
        }
        try {
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Same pattern, cached in cell 12.
     */
    private static String describeEqualsFault2() {
        Linkage lnk = Linkage.cells.get(12);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(12, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8be4\u8beb\u8bf5\u8bf6\u8bc3\u8bdf\u8bdc\u8bea\u8bbe\u8ba7\u8b8c\u8b94\u8b9b\u8b69\u8b6c\u8b6c", 10, 2, 24), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(12, null, e);
            }
        }
        try {
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Links the "equals" generator in cell 13; the target takes the receiver as ShapeSpec and the
     * operand as Object.
     */
    private static boolean testEquals(ShapeSpec self, Object other) {
        Linkage lnk = Linkage.cells.get(13);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(13, Linkage.site(objectMethodsBootstrap(), MethodHandles.lookup(), "equals", equalsType(), ShapeSpec.class, "type", typeGetter()), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(13, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) lnk.get()).getTarget().invokeExact(self, other);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodType equalsType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{ShapeSpec.class, Object.class});
    }

    /**
     * Same pattern, cached in cell 14, the last slot of the fifteen.
     */
    private static String describeTypeFault() {
        Linkage lnk = Linkage.cells.get(14);
        if (lnk == null) {
            try {
                lnk = Linkage.keep(14, Linkage.site(findBootstrapConstant(), MethodHandles.lookup(), "_", stringNoArgType(), "\u8beb\u8bfa\u8bfd\u8bf7\u8b8d\u8bc5\u8bdc\u8ba5\u8bb0\u8bad\u8b84\u8b85\u8b9e\u8b62", 10, 5, 28), null);
            } catch (LinkageError e) {
                lnk = Linkage.keep(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) lnk.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
}
