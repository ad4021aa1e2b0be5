/*
 * Supplies pool metrics trackers backed by a Codahale MetricRegistry: the constructor stores the
 * registry, and each create call builds a CodaHaleMetricsTracker from the pool name, its PoolStats
 * and that same registry. The message for getRegistry's exception is produced lazily. decodeLabel
 * gets a handle to the bootstrap a through bootstrapHandle, links a constant call site with
 * CallSiteLinkage.site, and invokes it. Each linkage outcome, success or failure, is cached once
 * per slot in CallSiteLinkage.cells, so every later call and every thread sees the same call site
 * or the same error.
 */
package org.bralevan.libs.hikari.metrics.dropwizard;

import com.codahale.metrics.MetricRegistry;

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

public final class CodahaleMetricsTrackerFactory implements MetricsTrackerFactory {

    /**
     * Shared by every tracker this factory creates and never replaced after construction.
     */
    private final MetricRegistry registry;

    /**
     * + binds tighter than ^, so this is 23154 XORed with the constant and with the class name's
     * hash. It feeds every mask in a, so renaming or moving the class changes what each encoded
     * string turns into.
     */
    private static int xorKey = 19010 + 4144 ^ 0x266a5564 ^ CodahaleMetricsTrackerFactory.class.getName().hashCode();

    public MetricRegistry getRegistry() {
        int seed = nanoSeed;
        if ((Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
            // decodeLabel is called only from here, so the slot 0 call site is linked the first
            // time this branch runs.
            throw new RuntimeException(decodeLabel());
        }
        MetricRegistry registry = this.registry;
        nanoSeed ^= seed ^ seed;
        return registry;
    }

    /**
     * Create a MetricsTrackerFactory that will wrap the provided MetricRegistry.
     *
     * @param registry The MetricRegistry to wrap
     */
    public CodahaleMetricsTrackerFactory(MetricRegistry registry) {
        this.registry = registry;
    }

    /** {@inheritDoc} */
    @Override
    public IMetricsTracker create(String poolName, PoolStats poolStats) {
        int seed = nanoSeed;
        if ((42 + ~42 + 1 | "".length() | Math.abs(seed ^ seed)) != 0) {
        }
        // Nothing is cached per pool name: two calls with the same name give two trackers over one
        // registry.
        return new CodaHaleMetricsTracker(poolName, poolStats, registry);
    }

    // Bootstrap that decodes an encoded string constant; looked up by name "a".
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
        // Lookup, name and type fill the standard bootstrap positions but are not read here; only
        // the string and the three ints shape the result.
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int index = 0; index < length; ++index) {
            // * and >> bind tighter than ^, so the mask is xorKey ^ (index*multiplier) ^
            // (index>>shift) ^ (length*lengthFactor), and the compound assignment keeps its low 16
            // bits. For example, with multiplier 6, shift 3, lengthFactor 18 and 20 chars, index 9
            // mixes 54 ^ 1 ^ 360 into xorKey.
            chars[index] ^= xorKey ^ index * multiplier ^ index >> shift ^ length * lengthFactor;
        }

        String decoded = String.valueOf(chars);
        // The target has type ()String, which site() checks against and invokeExact requires.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static String decodeLabel() {
        // Slot 0 caches this string's call site; slot 1 caches the bootstrap handle.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if(linked == null) {
            try {
                // If threads race, keep installs only the first result and returns whatever the
                // slot holds, which may not be the site just built.
                linked = CallSiteLinkage.keep(0,
                        CallSiteLinkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "_",
                                stringSupplierType(),
                                "\ub986\ub98c\ub987\ub984\ub989\ub989\ub9a0\ub9a6\ub9ba\ub9a6\ub9f8\ub9d0\ub9c5\ub9c5\ub9dc\ub9df\ub9f3\ub9e8\ub9e4\ub9fb",
                                6, 3, 18
                        ), null);
            } catch (LinkageError e) {
                // The error is stored, not thrown; linked.get() below throws it now and on every
                // later call, with no retry.
                linked = CallSiteLinkage.keep(0, null, e);
            }
        }

        try {
            // The String cast makes the call type exactly ()String, as invokeExact needs.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch(Throwable throwable) {
            // Rethrows the throwable unchanged, checked or not.
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static int nanoSeed = (int) System.nanoTime();

    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if(linked == null) {
            try {
                // The lookup is made inside this class, so it can reach the private method a; the
                // type must match a's seven parameters exactly.
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(CodahaleMetricsTrackerFactory.class, "a", decodeCallSiteType()), null);
            } catch(ReflectiveOperationException e) {
                // Converted so the slot can hold it like any other linkage failure.
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e));
            } catch(LinkageError e) {
                linked = CallSiteLinkage.keep(1, null, e);
            }
        }
        // Throws the stored error if resolving a failed.
        return (MethodHandle) linked.get();
    }

    private static MethodType decodeCallSiteType() {
        // Must mirror a's signature, or findStatic fails and the slot holds a NoSuchMethodError.
        return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class});
    }

    private static MethodType stringSupplierType() {
        return MethodType.methodType(String.class, new Class[0]);
    }

    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray(2);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int slot, Object value, LinkageError error) {
            // compareAndSet succeeds only on an empty slot, so the first stored outcome is
            // permanent.
            cells.compareAndSet(slot, null, new CallSiteLinkage(value, error));
            return cells.get(slot);
        }

        Object get() {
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
            if(thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            } else {
                // Later matches overwrite earlier ones, so IncompatibleClassChangeError remains
                // only for exceptions matching none of the three checks.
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

                // Keeps the root cause, or the reflective exception itself when it has none.
                error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
                return error;
            }
        }

        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // The cast to T is erased, so any Throwable is thrown as is; the return type only lets
            // callers write throw pass(...).
            throw (T)throwable;
        }
    }

}
