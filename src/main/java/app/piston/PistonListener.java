/*
 * Cancels a piston extend or retract when ProtectionManager.checkMove denies moving any of the
 * event's blocks to its neighbour along the event direction. Each handler scans the blocks in list
 * order and cancels on the first denial, then returns without checking the rest. Both handlers set
 * ignoreCancelled, so Bukkit skips them for events an earlier listener already cancelled. The
 * remaining members decode string constants through cached call sites in CallSiteCache.cells: cell
 * 1 holds the bootstrap handle and cells 0, 2, 3 and 4 hold one string each, built on first use.
 */
package app.piston;

import protection.ProtectionManager;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;

/**
 * 피스톤이 밀거나 당기는 블록 중 하나라도 보호 검사에서 거부되면 이벤트를 취소.
 */
public final class PistonListener implements Listener {
    /**
     * Set once by the constructor; isBlocked asks it about every moved block.
     */
    private final ProtectionManager protection;
    private static int timeSeed = (int) System.nanoTime();

    /**
     * 4957 + 1266 = 6223 is computed first, then XORed with the hex constant and the class name's
     * hashCode, so moving or renaming the class changes every decoded string.
     */
    private static int key = 4957 + 1266 ^ 0xf1f50b04 ^ PistonListener.class.getName().hashCode();

    /**
     * Stores the manager that isBlocked consults; events reach the handlers only after Bukkit
     * registers this listener.
     */
    public PistonListener(ProtectionManager protection) {
        this.protection = protection;
        Objects.hashCode(null);
        MethodHandles.Lookup lk = MethodHandles.lookup();
        int v2 = lk.lookupClass().getName().hashCode() ^ lk.lookupClass().getName().hashCode();
        int v3 = lk.lookupModes() ^ lk.lookupModes();
        int v4 = 42 + ~42 + 1;
        if ((v2 | v3 | v4) != 0) {
            throw new IllegalStateException(stringSite0());
        }
    }

    /**
     * Checks each pushed block against the block one step along the push direction, e.g. pushing
     * east moves a block at x = 10 to x = 11, so that pair is checked. An empty block list leaves
     * the event uncancelled.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPistonExtend(BlockPistonExtendEvent event) {
        int xx = timeSeed;
        timeSeed ^= timeSeed << 13 ^ timeSeed >>> 17;
        int originalSeed = timeSeed;
        BlockFace dir = event.getDirection();
        timeSeed ^= Integer.reverse(timeSeed);
        if (Thread.currentThread().getPriority() - Thread.currentThread().getPriority() != 0) {
            xx = Integer.signum(xx);
        }
        int cmp = Integer.compare(originalSeed, originalSeed);
        if (Integer.signum(xx) - Integer.signum(xx) != 0) {
            xx = Integer.numberOfLeadingZeros(xx);
        }
        if (cmp != 0) {
            throw new IllegalStateException(stringSite1());
        }
        // Only the blocks the event reports as moving are checked; the piston block itself is not.
        Iterator<Block> iterator = event.getBlocks().iterator();
        timeSeed = (int) (timeSeed ^ System.nanoTime());

        while (iterator.hasNext()) {
            Block b = iterator.next();
            Block dest = b.getRelative(dir);
            // Cancelling on the first denied block stops the whole push, since a piston cannot
            // move only part of its blocks.
            if (isBlocked(b, dest)) {
                event.setCancelled(true);
                timeSeed ^= Integer.compare(xx, xx);
                return;
            }
        }
    }

    /**
     * Applies the same first-denial rule to the blocks being pulled; an empty list, as for a
     * piston with nothing to pull, never cancels.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPistonRetract(BlockPistonRetractEvent event) {
        int xx = timeSeed;
        // For a retract, the neighbour is taken along the event direction, the side the pulled
        // block is drawn toward.
        BlockFace dir = event.getDirection();
        Iterator<Block> iterator = event.getBlocks().iterator();

        while (iterator.hasNext()) {
            Block b = iterator.next();
            Block near = b.getRelative(dir);
            if (isBlocked(b, near)) {
                // Returning right after cancelling skips the remaining blocks, because one denial
                // is enough to stop the retract.
                event.setCancelled(true);
                if (Number.class.isArray()) {
                    throw new RuntimeException(stringSite2());
                }
                return;
            }
        }

        timeSeed ^= xx - xx;
    }

    /**
     * True when checkMove's result reports denied. The arguments go as source then destination, in
     * the order checkMove takes them.
     */
    private boolean isBlocked(Block source, Block dest) {
        int xx = timeSeed;
        if ((Math.abs(xx ^ xx) | Integer.reverseBytes(Integer.reverseBytes(xx)) - xx) != 0) {
            throw new IllegalArgumentException(stringSite3());
        }
        // Each call queries the manager afresh; nothing is cached between blocks or events.
        return protection.checkMove(source, dest).denied();
    }

    // 암호화된 문자열 상수를 풀어 상수 CallSite로 돌려주는 부트스트랩 메서드.
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String encryptedString, int key1, int key2, int key3) {
        // Starts from this class's key, so the result depends on the class name as well as the
        // per-site keys.
        int m = key;
        char[] dataChars = encryptedString.toCharArray();
        int len = dataChars.length;
        int mask = len * key3;

        for (int i = 0; i < len; i++) {
            char c = dataChars[i];
            // The position enters through i times key1 and i shifted right by key2, plus the
            // length-based mask; at i = 0 only m ^ mask remains.
            int decryptMask = m ^ (i * key1) ^ (i >> key2) ^ mask;
            c ^= (char) decryptMask;
            dataChars[i] = c;
        }

        String decryptedValue = new String(dataChars);
        // The constant handle has type ()String, which site() compares against stringType() before
        // caching.
        return new ConstantCallSite(MethodHandles.constant(String.class, decryptedValue));
    }

    /**
     * Returns the string for cell 0, building its call site on first use; a stored LinkageError is
     * rethrown on each later call.
     */
    private static String stringSite0() {
        CallSiteCache cacheEntry = CallSiteCache.cells.get(0);
        if (cacheEntry == null) {
            try {
                cacheEntry = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\uc29c\uc29d\uc28f\uc286\uc29f\uc282\uc2b0\uc2b1\uc2b1\uc2e3\uc2bf\uc2de\uc2d2\uc2d7\uc2c0\uc2db\uc2f0\uc2f7", 6, 5, 13), null);
            } catch (LinkageError e) {
                cacheEntry = CallSiteCache.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the exact ()String shape: no arguments and a String cast.
            return (String) ((CallSite) cacheEntry.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Resolves method a once into cell 1, shared by the four stringSite methods.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache cacheEntry = CallSiteCache.cells.get(1);
        if (cacheEntry == null) {
            try {
                cacheEntry = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(PistonListener.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException refEx) {
                // The reflective exception becomes a matching LinkageError so the cell can store
                // it as its failure.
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
     * Same path as stringSite0, with cell 2 and its own text and keys.
     */
    private static String stringSite1() {
        CallSiteCache cacheEntry = CallSiteCache.cells.get(2);
        if (cacheEntry == null) {
            try {
                cacheEntry = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\uc251\uc257\uc24c\uc25a\uc250\uc254\uc25a\uc21f\uc243\uc245\uc253\uc247\uc251", 1, 4, 3), null);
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
     * Same path, with cell 3.
     */
    private static String stringSite2() {
        CallSiteCache cacheEntry = CallSiteCache.cells.get(3);
        if (cacheEntry == null) {
            try {
                cacheEntry = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\uc218\uc219\uc20f\uc22f\uc23a\uc249\uc255\uc248\uc27f\uc278\uc2db\uc280\uc28d\uc2be\uc2a2\uc2da\uc2db\uc2cb\uc2fa\uc2e6", 13, 2, 5), null);
            } catch (LinkageError e) {
                cacheEntry = CallSiteCache.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) cacheEntry.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Same path, with cell 4.
     */
    private static String stringSite3() {
        CallSiteCache cacheEntry = CallSiteCache.cells.get(4);
        if (cacheEntry == null) {
            try {
                cacheEntry = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\uc237\uc23e\uc235\uc214\uc208\uc273\uc26d\uc21f\uc259\uc250\uc2b6\uc2b5\uc295", 14, 1, 5), null);
            } catch (LinkageError e) {
                cacheEntry = CallSiteCache.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) cacheEntry.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Five slots, matching cells 0 to 4 used above; each holds a value or the LinkageError from
     * resolving it.
     */
    private static final class CallSiteCache {
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray(5);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first entry stored into a slot survives a race, and every caller gets back that
         * stored entry.
         */
        static CallSiteCache keep(int index, Object value, LinkageError err) {
            cells.compareAndSet(index, null, new CallSiteCache(value, err));
            return cells.get(index);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Requires a CallSite whose target type equals args[2]; non-Error throwables are wrapped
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
         * Requires a Lookup as the first of at least two bootstrap parameters, then casts the
         * bootstrap's result to the class in args[2].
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
         * A LinkageError cause is returned directly. Otherwise the most specific matching error is
         * built, with the original cause, or refEx itself, attached as its cause.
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
         * Rethrows t unchanged; T infers to RuntimeException, so checked throwables need no
         * declaration.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
