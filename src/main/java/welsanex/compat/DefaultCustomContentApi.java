/*
 * Supplies the no-op CustomContentApi: it keeps every interface default, so each query answers
 * false or null. Its constructor checks a guard that evaluates to zero, so it returns normally.
 * Only a non-zero guard would build a message, by linking a call site through bootstrap method a,
 * which XOR-decodes an encoded string into a constant. Linkage caches each linked site, or its
 * failure, in a fixed cell, and all later calls reuse the first stored result.
 */
package welsanex.compat;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class DefaultCustomContentApi implements CustomContentApi {
    private static int nanoSeed;
    // Decoding key; the last term is a fixed name hash the encoded constants were made with.
    private static int key = 27996 + 23921 ^ 0xc495a20e ^ 0x34e4c7ed;

    static {
        nanoSeed = (int) System.nanoTime();
    }

    public DefaultCustomContentApi() {
        // 32767 - 32768 + 1 is 0, so the check below never throws and construction always
        // succeeds.
        int guard = 32767 - 32768 + 1;
        if (guard != 0) {
            throw new AssertionError(assertionMessage());
        }
    }

    // Bootstrap that decodes an encoded string into a constant call site; looked up by name.
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String file, int line,
            int callerHash, int mainFileHash) {
        char[] cs = file.toCharArray();
        int length = cs.length;
        // mask depends only on the length and mainFileHash, so it is the same for every char; for
        // the 14-char string with mainFileHash 19 it is 266.
        int mask = length * mainFileHash;
        for (int i = 0; i < length; i++) {
            // Multiplication and shift bind before the XORs, and only the low 16 bits survive the
            // narrowing to char; at i = 0 both index terms are 0, so the first char is XORed with
            // key ^ mask alone.
            cs[i] ^= key ^ i * line ^ i >> callerHash ^ mask;
        }
        String decoded = new String(cs);
        // The constant handle takes no arguments and returns String, matching the ()String type
        // that Linkage.site checks against.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static String assertionMessage() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // After the Lookup come the name "_", the expected ()String type, the encoded text
                // and the three ints bound to line, callerHash and mainFileHash; if threads race,
                // keep stores only the first result.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u7f4b\u7f5b\u7f5f\u7f68\u7f29\u7f60\u7f02\u7f0e\u7f18\u7f34\u7f2e\u7f32\u7fc2\u7fcf", 11, 5,
                        19), null);
            } catch (LinkageError error) {
                // A failed link is cached as well, so later calls rethrow the same error instead
                // of retrying.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs an exact type match, and the (String) cast with no arguments gives
            // ()String, the type site verified.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the Throwable unchanged, checked or not.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // Finds static method a in this class by name and signature, and caches the handle
                // in cell 1.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(DefaultCustomContentApi.class, "a",
                        bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // failure turns a missing or inaccessible a into the matching LinkageError, so it
                // can be cached like any other link failure.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match a's parameter list exactly, or findStatic throws NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    // Lazily linked call sites, one cell per site; a failed link is kept and rethrown.
    private static final class Linkage {
        /**
         * Cell 0 holds the message site and cell 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet succeeds only on an empty cell, so a losing caller's value is dropped
            // and the read returns the winner.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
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
                // arguments[2] is the caller's requested MethodType, so the target must have
                // exactly that type.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Errors pass through as they are; anything else becomes a BootstrapMethodError, a
                // LinkageError that callers cache.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires at least two parameters with a Lookup first; the result then passes
                // through identity of the class in arguments[2], which casts it to that type.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError already wrapped by the reflective failure is reused as it is.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // Later checks replace earlier choices, and an unmatched exception stays
            // IncompatibleClassChangeError.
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
            // Uses the original cause when there is one, otherwise the reflective exception
            // itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so any Throwable is thrown as it is; the RuntimeException
            // return type lets callers write throw pass(...).
            throw (T) thrown;
        }
    }
}
