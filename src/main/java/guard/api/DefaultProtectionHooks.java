/*
 * Supplies the stock ProtectionHooks implementation, which overrides nothing and so keeps every
 * interface default. The remaining members form a lazily linked message path that only the
 * constructor's failure branch reaches. decodeMessage gets a handle to the bootstrap a from
 * bootstrapHandle, builds a constant call site with CallSiteCache.site, and reads its String. Slot
 * 1 of CallSiteCache.cells holds the bootstrap handle and slot 0 the call site, so each is kept
 * once, and a linkage failure is stored and rethrown on later calls.
 */
package guard.api;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class DefaultProtectionHooks implements ProtectionHooks {
    private static int loadNanos;
    /**
     * The key mixes fixed constants with the hash of the fully qualified class name. Because +
     * binds tighter than ^, this is 28809 ^ 0x6f82d4a2 ^ hash, so renaming or moving the class
     * changes the key and the text that a decodes.
     */
    private static int cipherKey = 21489 + 7320 ^ 0x6f82d4a2 ^ DefaultProtectionHooks.class.getName().hashCode();

    static {
        loadNanos = (int) System.nanoTime();
    }

    public DefaultProtectionHooks() {
        // check is always 0, so the throw below can't run and construction always succeeds.
        int check = 32767 - 32768 + 1;
        if (check != 0) {
            throw new AssertionError(decodeMessage());
        }
    }

    // Bootstrap for the message call site: XOR-decodes the encoded text into a constant String.
    private static CallSite a(MethodHandles.Lookup caller, String methodName, MethodType methodType, String encoded, int step, int shift, int lengthFactor) {
        final char[] chars = encoded.toCharArray();
        final int
            length = chars.length,
            mask = length * lengthFactor;

        // Each char is XORed with key ^ i*step ^ (i >> shift) ^ mask, since * and >> bind tighter
        // than ^. The ^= narrows the result back to char, so only the low 16 bits count. With
        // decodeMessage's arguments (step 10, shift 2, 18 chars times 22 gives mask 396), position
        // 5 uses key ^ 50 ^ 1 ^ 396.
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
                // The arguments follow bootstrapType: lookup, name "_", type ()String, the encoded
                // text, then step 5 << 1 = 10, shift 1 << 1 = 2 and length factor 22.
                cachedSite = CallSiteCache.keep(0,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(),
                                "_", messageType(),
                    "\uf918\uf915\uf913\uf90e\uf92a\uf92b\uf92d\uf958\uf957\uf909\uf961\uf974\uf965\uf99c\uf99f\uf990\uf9b0\uf9bb",
                    5 << 1,
                            1 << (int) 1.0,
                22), null);
            } catch (java.lang.LinkageError error) {
                // Caching the error makes later calls fail the same way instead of retrying the
                // bootstrap.
                cachedSite = CallSiteCache.keep(0, null, error);
            }
        }

        try {
            // get() rethrows a cached error. Otherwise invokeExact needs exactly ()String, which
            // the String cast and empty argument list supply.
            return (java.lang.String) ((CallSite) cachedSite.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        CallSiteCache cachedSite = CallSiteCache.cells.get(1);
        if (cachedSite == null) {
            try {
                cachedSite = CallSiteCache.keep(1,
                        MethodHandles.lookup().findStatic(DefaultProtectionHooks.class, "a",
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
         * compareAndSet stores only into a null slot, and the slot is then read back. A thread
         * that loses a race therefore returns the winner's entry, value or error, and its own
         * result is dropped.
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
         * has exactly that type. Errors pass through unchanged, and any other Throwable is wrapped
         * in BootstrapMethodError.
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
         * A LinkageError cause is returned as is. Otherwise IncompatibleClassChangeError is
         * replaced by the closer match for IllegalAccessException, NoSuchMethodException or
         * NoSuchFieldException, and its cause is set to the exception's cause, or to the exception
         * itself.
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
         * The cast to T is erased, so the original Throwable, checked or not, escapes unwrapped.
         * The RuntimeException return type lets callers write throw pass(...).
         */
        static <T extends java.lang.Throwable> java.lang.RuntimeException pass(java.lang.Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
