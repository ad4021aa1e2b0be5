/*
 * Produces a String at run time by linking a call site the way invokedynamic would and then
 * invoking it. siteName gets a handle to the static bootstrap method from nameHandle, runs it
 * through LinkageCell.site with a lookup, a ()String type and three mixing integers, and calls the
 * target of the resulting call site. The handle is memoized in slot 1 and the call site in slot 0
 * of LinkageCell.cells. A LinkageError from either step is memoized as well, so later calls
 * rethrow it instead of retrying.
 */
package app.bootstrap;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class LinkageBootstrap implements ProgressTracker {
    private static int nanoSeed = (int) System.nanoTime();
    /**
     * Addition binds tighter than XOR, so 20425 + 25006 = 45431 is XORed with the hex constant and
     * with the hash of the fully qualified class name; moving or renaming the class changes the
     * key and so every decoded result.
     */
    private static int key = 20425 + 25006 ^ 0xb02a4459 ^ LinkageBootstrap.class.getName().hashCode();
    public LinkageBootstrap() {
        if (Integer.numberOfTrailingZeros(-1) != 0) {
            throw new IllegalArgumentException(siteName());
        }
    }

    /**
     * Matches the bootstrap-method shape (Lookup, name, MethodType, then static arguments), and
     * bootstrapType must list exactly these parameter types or findStatic fails.
     */
    private static CallSite bootstrap(
            MethodHandles.Lookup lookup,
            String name,
            MethodType type,
            String encoded,
            int mult,
            int shift,
            int colors
    ) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int keyPart = length * colors;

        for (int idx = 0; idx < length; idx++) {
            // The compound XOR narrows the int back to char, keeping the low 16 bits; for example
            // idx 3, mult 4 and shift 1 mix in 12 and 1, and a 5-char string with colors 2 gives
            // keyPart 10 for every position.
            chars[idx] ^= key ^ (idx * mult) ^ (idx >> shift) ^ keyPart;
        }

        String decoded = new String(chars);
        // The constant handle has type ()String, which is the type that site checks against
        // stringType and that invokeExact in siteName relies on.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }


    private static String siteName() {
        LinkageCell state = LinkageCell.cells.get(0);
        if (state == null) {
            try {
                state = LinkageCell.keep(0, LinkageCell.site(
                        nameHandle(),
                        MethodHandles.lookup(),
                        "",
                        stringType(),
                        "",
                        4, 1, 2
                ), null);
            } catch (LinkageError error) {
                // This also catches a LinkageError rethrown by nameHandle from slot 1, so a failed
                // handle lookup ends up stored in slot 0 too.
                state = LinkageCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call-site type to be exactly ()String, and the String cast is
            // what makes the call's static type match it.
            return (String) ((CallSite) state.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // pass rethrows any Throwable unchanged, without wrapping it and without a throws
            // clause on this method.
            throw LinkageCell.pass(throwable);
        }
    }

    private static MethodHandle nameHandle() {
        LinkageCell state = LinkageCell.cells.get(1);
        if (state == null) {
            try {
                // findStatic only finds a method whose type equals bootstrapType exactly; a
                // mismatch raises NoSuchMethodException, which failure turns into
                // NoSuchMethodError.
                MethodHandle handle = MethodHandles.lookup().findStatic(
                        LinkageBootstrap.class,
                        "bootstrap",
                        bootstrapType()
                );
                state = LinkageCell.keep(1, handle, null);
            } catch (ReflectiveOperationException error) {
                state = LinkageCell.keep(1, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                state = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) state.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] params = {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        };
        return MethodType.methodType(CallSite.class, params);
    }

    private static MethodType stringType() {
        Class<?>[] params = {};
        return MethodType.methodType(String.class, params);
    }

    /**
     * A memo cell that holds either a resolved value or the LinkageError raised while resolving
     * it, in one of two shared slots.
     */
    private static final class LinkageCell {
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell keep(int index, Object value, LinkageError error) {
            // compareAndSet lets only the first thread to finish fill a slot; a thread that loses
            // the race returns the winner's cell, so every caller sees the same value or error.
            cells.compareAndSet(index, null, new LinkageCell(value, error));
            return cells.get(index);
        }

        Object get() {
            // A stored error is thrown again on every read, so one failed resolution is permanent
            // for the class.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args[2] must be the requested MethodType; a non-CallSite result or a target of another
         * type throws a RuntimeException, which the catch below wraps in BootstrapMethodError,
         * while Errors pass through unwrapped.
         */
        static Object site(MethodHandle handle, Object... args) {
            try {
                Object result = handle.invokeWithArguments(args);
                if (!(result instanceof CallSite site)) {
                    throw new ClassCastException();
                }
                if (!site.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle handle, Object... args) {
            try {
                MethodHandle lookup = handle;
                if (lookup.type().parameterCount() < 2 || lookup.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(lookup.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * IllegalAccessError and NoSuchMethodError extend IncompatibleClassChangeError, which
         * serves as the fallback; for example a NoSuchMethodException with no cause becomes a
         * NoSuchMethodError whose cause is that exception.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError linkageError) {
                return linkageError;
            }
            LinkageError mapped = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                mapped = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                mapped = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                mapped = new NoSuchFieldError(error.getMessage());
            }
            mapped.initCause(error.getCause() == null ? error : error.getCause());
            return mapped;
        }

        /**
         * T is inferred as RuntimeException at the call site, so a checked Throwable escapes
         * undeclared; the return type lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
