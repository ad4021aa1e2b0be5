/*
 * Supplies pool metrics trackers backed by a Dropwizard Metrics 5 MetricRegistry: the registry
 * given to the constructor is passed, with the pool name and PoolStats, into a new
 * Dropwizard5MetricsTracker on every create call. Two message strings are built on demand, one by
 * decodeLabel for the constructor's AssertionError and one by decodeMessage for getRegistry's
 * IllegalArgumentException. Each obtains the bootstrap handle for a through bootstrapHandle, links
 * a constant call site with CallSiteLinkage.site and invokes it. Results and linkage errors are
 * stored once per slot in a three-slot static array shared by all instances and threads.
 */
package org.bralevan.libs.hikari.metrics.dropwizard;

import io.dropwizard.metrics5.MetricRegistry;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bralevan.libs.hikari.metrics.IMetricsTracker;
import org.bralevan.libs.hikari.metrics.MetricsTrackerFactory;
import org.bralevan.libs.hikari.metrics.PoolStats;

public class Dropwizard5MetricsTrackerFactory implements MetricsTrackerFactory {

    /**
     * Every tracker from this factory writes to this one registry.
     */
    private final MetricRegistry registry;

    /**
     * Evaluates as (15210 + 24005) = 39215 XORed with the constant and the class name's hash.
     * Since a mixes it into every mask, renaming the class alters every string it produces.
     */
    private static int xorKey = 15210 + 24005 ^ 0x45dcbb7b ^ Dropwizard5MetricsTrackerFactory.class.getName().hashCode();

    public MetricRegistry getRegistry() {
        int seed = nanoSeed;
        if ((Integer.signum(0) | new int[1].length - 1) != 0) {
            // decodeMessage is reached only from here, so slot 2 is linked the first time this
            // throw runs.
            throw new IllegalArgumentException(decodeMessage());
        }
        MetricRegistry registry = this.registry;
        nanoSeed ^= seed & ~seed;
        return registry;
    }

    /**
     * Create a MetricsTrackerFactory that will wrap the provided MetricRegistry.
     *
     * @param registry The MetricRegistry to wrap
     */
    public Dropwizard5MetricsTrackerFactory(MetricRegistry registry) {
        this.registry = registry;
        if (Integer.class.isInterface()) {
            // decodeLabel, and hence slot 0, is used only by this throw.
            throw new AssertionError(decodeLabel());
        }
    }

    /** {@inheritDoc} */
    @Override
    public IMetricsTracker create(String poolName, PoolStats poolStats) {
        int seed = nanoSeed;
        if ((seed >> 31) - (seed >> 31) != 0) {
            seed = Integer.numberOfLeadingZeros(seed);
        }
        // A new tracker is built on every call, even for a repeated pool name.
        Dropwizard5MetricsTracker tracker = new Dropwizard5MetricsTracker(poolName, poolStats, registry);
        nanoSeed ^= seed ^ seed;
        return tracker;
    }

    // Bootstrap that decodes an encoded string constant; looked up by name "a".
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
        // Lookup, name and type are accepted to fit the bootstrap shape; the result depends only
        // on the string, the three ints and xorKey.
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int index = 0; index < length; ++index) {
            // Java precedence makes the mask xorKey ^ (index*multiplier) ^ (index>>shift) ^
            // (length*lengthFactor), and only its low 16 bits reach the char. With multiplier 12,
            // shift 3, lengthFactor 1 and 16 chars, index 10 mixes 120 ^ 1 ^ 16 into xorKey.
            chars[index] ^= xorKey ^ index * multiplier ^ index >> shift ^ length * lengthFactor;
        }

        String decoded = String.valueOf(chars);
        // The handle's type is ()String, which is what site() compares against arguments[2].
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static String decodeLabel() {
        // Slot 0 is this string's call site; slot 1 is the bootstrap handle; slot 2 is
        // decodeMessage's call site.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if(linked == null) {
            try {
                // Under a race, keep keeps the first stored result and hands it to every caller.
                linked = CallSiteLinkage.keep(0,
                        CallSiteLinkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "_",
                                stringSupplierType(),
                                "\u08d4\u08dd\u08c9\u08fc\u08ea\u08e0\u0899\u08c9\u08bd\u08a2\u08a3\u084d\u0841\u0845\u087a\u087c",
                                12, 3, 1
                        ), null);
            } catch (LinkageError e) {
                // Caching the error means every later call fails the same way instead of retrying
                // the link.
                linked = CallSiteLinkage.keep(0, null, e);
            }
        }

        try {
            // The cast fixes the invocation type at ()String; any other type would fail
            // invokeExact.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch(Throwable throwable) {
            // Passes the throwable through unwrapped, checked exceptions included.
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Taken from System.nanoTime once, at class initialisation, and truncated to int.
     */
    private static int nanoSeed = (int) System.nanoTime();

    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if(linked == null) {
            try {
                // The class-internal lookup grants access to the private a; the MethodType must
                // match its seven parameters exactly.
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(Dropwizard5MetricsTrackerFactory.class, "a", decodeCallSiteType()), null);
            } catch(ReflectiveOperationException e) {
                // Reflective exceptions are turned into a LinkageError so the slot stores one
                // error kind.
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
            } catch(LinkageError e) {
                linked = CallSiteLinkage.keep(1, null, e);
            }
        }
        // Throws the cached error when resolving a failed.
        return (MethodHandle) linked.get();
    }

    private static MethodType decodeCallSiteType() {
        // Must change together with a's parameter list, or lookup yields a cached
        // NoSuchMethodError.
        return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class});
    }

    private static MethodType stringSupplierType() {
        return MethodType.methodType(String.class, new Class[0]);
    }

    private static String decodeMessage() {
        // Same scheme as decodeLabel but in slot 2. Here a 16-char input with lengthFactor 17 puts
        // 272 into every mask, and shift 6 leaves index>>shift at 0 for all indexes.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if(linked == null) {
            try {
                linked = CallSiteLinkage.keep(2,
                        CallSiteLinkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "_",
                                stringSupplierType(),
                                "\u09dc\u09cc\u09ca\u09de\u09c7\u09c3\u09d8\u09dc\u09c3\u098f\u09cf\u09ca\u09cc\u09cb\u09c4\u09c7",
                                2, 6, 17
                        ), null);
            } catch (LinkageError e) {
                // Stored, then thrown by linked.get() below on this and every later call.
                linked = CallSiteLinkage.keep(2, null, e);
            }
        }

        try {
            // invokeExact requires this exact ()String call type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch(Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static final class CallSiteLinkage {
        /**
         * Three slots, matching the three cached linkages; an index of 3 or more would throw
         * IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray(3);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int slot, Object value, LinkageError error) {
            // Only an empty slot is filled, so once stored, an outcome never changes.
            cells.compareAndSet(slot, null, new CallSiteLinkage(value, error));
            return cells.get(slot);
        }

        Object get() {
            // A stored error is rethrown on every access.
            if(this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if(!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch(Error error) {
                throw error;
            } catch(Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
            } catch(Error error) {
                throw error;
            } catch(Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // An existing LinkageError cause is reused directly.
            if(thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            } else {
                // Default when none of the checks below matches; each later match replaces it.
                LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
                if(thrown instanceof IllegalAccessException) {
                    error = new IllegalAccessError(thrown.getMessage());
                }

                if(thrown instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(thrown.getMessage());
                }

                if(thrown instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(thrown.getMessage());
                }

                // The cause is the original root cause, or the reflective exception when it has
                // none.
                error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
                return error;
            }
        }

        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // The erased cast lets any Throwable escape undeclared; the method never returns
            // normally.
            throw (T)throwable;
        }
    }

}
