/*
 * Hands the plugin its ProtectionHooks: hooksFor ignores the plugin argument and returns the
 * shared default from ProtectionHooks.getInstance(). The other members are this class's own copy
 * of the message path in DefaultProtectionHooks, with a separate key and a separate CallSiteCache.
 * decodeMessage takes the bootstrap handle from slot 1, links a constant call site into slot 0 and
 * reads its String. Only the constructor's failure branch reaches it.
 */
package guard.bridge;

import guard.api.ProtectionHooks;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;

public final class ProtectionBridge {
    /**
     * The low 32 bits of System.nanoTime(), taken at class initialization and read by hooksFor as
     * its seed.
     */
    private static int loadNanos;
    /**
     * The constants fold first, since + binds tighter than ^: 126 + 7522 = 7648, then ^ 0xa113827a
     * and the name hash. Renaming or moving the class changes the key and the decoded text.
     */
    private static int cipherKey = 126 + 7522 ^ 0xa113827a ^ ProtectionBridge.class.getName().hashCode();

    static {
        loadNanos = (int) System.nanoTime();
    }

    /**
     * numberOfLeadingZeros(-1) is 0, int.class.isArray() is false and bitCount(0L) is 0, so the OR
     * below is 0 and the throw never runs.
     */
    private ProtectionBridge() {
        // Always false.
        if ((Integer.numberOfLeadingZeros(-1) | (int.class.isArray() ? 1 : 0) | Long.bitCount(0L)) != 0)
            throw new IllegalStateException(ProtectionBridge.decodeMessage());
    }

    public static ProtectionHooks hooksFor(AxoProtectionBlock plugin) {
        // One of seed and seed + 1 is even, so the product's low bit stays 0 even on overflow.
        // Objects.hashCode(null) and new int[0].length are both 0, so the branch is skipped and
        // every call returns the same shared default.
        int seed = ProtectionBridge.loadNanos;
        // Always false: seed * (seed + 1) is even.
        if ((seed * (seed + 1) % 2 | Objects.hashCode(null) | new int[0].length) != 0) {
            Integer.bitCount(seed ^ seed);
        }
        return ProtectionHooks.getInstance();
    }

    // Bootstrap for the message call site: XOR-decodes the encoded text into a constant String.
    private static CallSite a(MethodHandles.Lookup caller, String methodName, MethodType methodType, String encoded, int step, int shift, int lengthFactor) {
        final char[] chars = encoded.toCharArray();
        final int
            length = chars.length,
            mask = length * lengthFactor;

        // Each char is XORed with key ^ i*step ^ (i >> shift) ^ mask, narrowed back to 16 bits.
        // Here step is 5, shift 3 * 2 = 6, and 18 chars times factor 9 gives mask 162. So position
        // 7 uses key ^ 35 ^ 0 ^ 162.
        for (int i = 0; i < length; i++) {
            chars[i] ^= cipherKey ^
                i * step ^
                i >> shift ^ mask;
        }
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(chars)));
    }

    private static String decodeMessage() {
        CallSiteCache cachedSite = CallSiteCache.cells.get(0);

        if (cachedSite == null) {
            try {
                cachedSite = CallSiteCache.keep(0,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(),
                                "_", messageType(),
                    "\u4e66\u4e64\u4e61\u4e65\u4e63\u4e36\u4e7e\u4e59\u4e53\u4e02\u4e52\u4e5e\u4e13\u4e3c\u4e28\u4e2a\u4e38\u4e3f",
                    5,
                            3 * 2,
                9), null);
            } catch (java.lang.LinkageError error) {
                // The stored error is rethrown on every later call; the bootstrap is not retried.
                cachedSite = CallSiteCache.keep(0, null, error);
            }
        }

        try {
            // get() rethrows a cached error. Otherwise invokeExact needs exactly ()String, which
            // the cast and empty argument list give.
            return (java.lang.String) ((CallSite) cachedSite.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable thrown) {
            // pass rethrows the Throwable unwrapped, checked ones included; the throw keyword only
            // satisfies the compiler.
            throw CallSiteCache.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        CallSiteCache cachedSite = CallSiteCache.cells.get(1);
        if (cachedSite == null) {
            try {
                // findStatic resolves the private a through this class's own lookup. bootstrapType
                // must match a's parameters exactly, or NoSuchMethodException reaches failure.
                cachedSite = CallSiteCache.keep(1,
                        MethodHandles.lookup().findStatic(ProtectionBridge.class, "a",
                        bootstrapType()),
                                null);
            } catch (final java.lang.ReflectiveOperationException error) {
                    cachedSite = CallSiteCache.keep(1, null,
                            CallSiteCache.failure(error));
            } catch (final java.lang.LinkageError error) {
                cachedSite = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle) cachedSite.get();
    }

    private static MethodType bootstrapType() {
        final Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType messageType() {
        final Class<?>[] parameters = new Class<?>[]{  };
        return MethodType.methodType(java.lang.String.class, parameters);
    }

    // Links call sites once and caches them; a linkage failure is cached and rethrown on each use.
    private static final class CallSiteCache {
        final LinkageError error;
        final Object value;
        static final AtomicReferenceArray<CallSiteCache> cells =
                new AtomicReferenceArray<>(2);

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only a null slot is filled, and the slot is read back, so racing threads all return the
         * first stored entry, value or error.
         */
        static CallSiteCache keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null,
                    new CallSiteCache(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[2] is the requested MethodType, and the result must be a CallSite whose target
         * has exactly that type. Errors pass through, and any other Throwable becomes a
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                final Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!(((CallSite) result).getTarget().type().equals(arguments[2])))
                    throw new WrongMethodTypeException();
                return result;
            } catch (Error escalated) {
                throw escalated;
            } catch (Throwable dodged) {
                throw new BootstrapMethodError(dodged);
            }
        }

        /**
         * Checks for at least two parameters led by a Lookup, treats arguments[2] as a Class, and
         * passes the bootstrap result through identity of that type, which casts it.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2) throw new BootstrapMethodError();
                if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                final Class<?> type = (Class<?>) arguments[2];
                return MethodHandles.identity(type).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned directly. Otherwise the reflective exception maps to
         * IllegalAccessError, NoSuchMethodError, NoSuchFieldError or, by default,
         * IncompatibleClassChangeError, with the original cause or the exception itself attached.
         */
        static LinkageError failure(ReflectiveOperationException ref) {
            if (ref.getCause() instanceof java.lang.LinkageError) {
                return (java.lang.LinkageError) ref.getCause();
            }
            java.lang.LinkageError error = new java.lang.IncompatibleClassChangeError(ref.getMessage());

            if (ref instanceof java.lang.IllegalAccessException) {
                error = new java.lang.IllegalAccessError(ref.getMessage());
            }
            if (ref instanceof java.lang.NoSuchMethodException) {
                error = new java.lang.NoSuchMethodError(ref.getMessage());
            }
            if (ref instanceof java.lang.NoSuchFieldException) {
                error = new java.lang.NoSuchFieldError(ref.getMessage());
            }

            error.initCause((ref.getCause() != null) ? ref.getCause() : ref);
            return error;
        }

        /**
         * The erased cast checks nothing at run time, so the original Throwable escapes as is.
         */
        static <T extends java.lang.Throwable> java.lang.RuntimeException pass(java.lang.Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
