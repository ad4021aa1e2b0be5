/*
 * A Bukkit event that carries a player, a ClaimData, a FlagType and two untyped values, plus a
 * cancel flag that listeners may flip. The constructor fixes the values, and the getters return
 * them. Both getHandlers and getHandlerList return the one static HandlerList. The constructor and
 * the getters first run integer checks on the static timeSeed; any nonzero result would throw with
 * a text from a messageN method. Each messageN builds its text lazily: on first use it links a
 * constant String call site through bootstrapHandle and the bootstrap a, and caches the site, or
 * the LinkageError, in a CallSiteCache cell.
 */
package app.event3;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

import org.bukkit.event.HandlerList;

import app.model.ClaimData;

import flag.FlagType;

public final class CustomPlayerEvent extends org.bukkit.event.Event implements org.bukkit.event.Cancellable
{

    /**
     * One list shared by every instance, as Bukkit expects: the static getHandlerList and the
     * instance getHandlers must hand out the same object.
     */
    private static final org.bukkit.event.HandlerList HANDLERS;
    private final org.bukkit.entity.Player player;
    private final ClaimData first;
    private final FlagType second;
    /**
     * Held as Object with no type check, so callers must cast it to whatever the firing code
     * stored.
     */
    private final Object third;
    private final Object fourth;
    /**
     * Starts false and changes only through setCancelled; listeners later in the dispatch see the
     * value an earlier one set.
     */
    private boolean cancelled;
    /**
     * Differs on each run because it comes from nanoTime. Every check below cancels it out, so its
     * value never changes a result.
     */
    private static int timeSeed;
    private static int KEY;

    static {
        timeSeed = (int) System.nanoTime();
        HANDLERS = new org.bukkit.event.HandlerList();
        // Addition binds tighter than XOR, so this is (28027 + 20518) XOR the constant XOR the
        // hash of the class name. Renaming or moving the class changes KEY and with it every text
        // that a produces.
        KEY = 28027 + 20518 ^ 0x7a4b8a6c ^ CustomPlayerEvent.class.getName().hashCode();
    }

    public CustomPlayerEvent(org.bukkit.entity.Player player, ClaimData first, FlagType second, Object third, Object fourth)
    {
        this.player = player;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // Integer.signum(0) is 0, and the XOR of a hash with itself is 0, so neither throw below
        // fires for any arguments.
        int signum =  Integer.signum(0);
        if ((MethodHandles.lookup().lookupClass().getName().hashCode() ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0)
            throw new IllegalArgumentException(message0());
        if (signum != 0)
            throw new IllegalStateException(message1());
    }

    public org.bukkit.entity.Player getPlayer()
    {
        int seed = CustomPlayerEvent.timeSeed;;
        int seedCopy = CustomPlayerEvent.timeSeed;;
        // A rotate distance of 32 is masked to 0 in Java, so the rotate returns seedCopy and check
        // is always 0.
        int check = Integer.rotateLeft(seedCopy, 32) - seedCopy;
        // Each operand is zero for every seed: equal Booleans compare as 0, a double byte reverse
        // restores seed, and highestOneBit(0) is 0.
        if (( Boolean.FALSE.compareTo(Boolean.FALSE) | (Integer.reverseBytes(Integer.reverseBytes(seed)) - seed) | Integer.highestOneBit(0)) != 0)
        {
        }
        if (check != 0)
            throw new RuntimeException(message2());
            return player;
    }

    public ClaimData getFirst()
    {
        int seed = CustomPlayerEvent.timeSeed;;
        // seed*(seed+1) multiplies two consecutive ints, and its low bit stays 0 even after
        // overflow, so the remainder is 0 and the branch is skipped.
        if (seed*(seed+1) % 2 != 0)
            Integer.numberOfLeadingZeros(seed);
        return first;
    }

    public FlagType getSecond()
    {
        int seed = CustomPlayerEvent.timeSeed;
        // & binds before ^, so this is seed ^ seed, which is 0; Objects.hashCode(null) is also 0,
        // so nothing is thrown.
        if ((seed ^ seed & ~0 | Objects.hashCode(null)) != 0)
            throw new IllegalStateException(message3());
        return second;
    }

    public Object getThird()
    {
        int seed = CustomPlayerEvent.timeSeed;;
        int seedCopy = CustomPlayerEvent.timeSeed;;
        // x & ~x is 0 for any x, so check is 0.
        int check = seedCopy & ~seedCopy;
        // Each term is 0: a rotate by 32 returns seed, seed ^ seed is 0, and ~~seed equals seed.
        if ((Integer.rotateLeft(seed, 32) - seed | Math.abs(seed ^ seed) | (~~seed - seed)) != 0)
            Integer.valueOf(seed);
        if (check != 0)
            throw new IllegalStateException(message4());
            return third;
    }
    public Object getFourth()
    {
        int seed = CustomPlayerEvent.timeSeed;;
        int seedCopy = CustomPlayerEvent.timeSeed;;
        // Integer.max of a value with itself is that value, so check is 0.
        int check = Integer.max(seedCopy, seedCopy) - seedCopy;

        // Precedence runs & then ^ then |, so the terms are seed ^ seed, a hash XORed with itself,
        // and a false comparison, and all of them are 0.
        if ((seed ^ seed & ~0 | MethodHandles.lookup().lookupClass().getName().hashCode() ^ MethodHandles.lookup().lookupClass().getName().hashCode()| ((String.class.equals(Integer.class))?1:0)) != 0)
        {
        }

        if (check != 0)
            throw new IllegalStateException(message5());
        return fourth;
    }
    public boolean isCancelled()
    {
        int seed = CustomPlayerEvent.timeSeed;;
        // signum(0) is 0, and min(seed, seed) - seed is 0, so the throw never fires.
        if ((Integer.signum(0) | Integer.min(seed, seed) - seed) != 0)
            throw new IllegalStateException(message6());
        Integer.highestOneBit(0);
        boolean result = this.cancelled;
            // & binds before ^, and seed & ~seed is 0, so timeSeed is written back unchanged.
            CustomPlayerEvent.timeSeed = CustomPlayerEvent.timeSeed ^ seed & ~seed;
            return result;
    }
    @Override
    public void setCancelled(boolean b)
    {
        int seed = CustomPlayerEvent.timeSeed;;
        // int.class is not an array type, and numberOfLeadingZeros(-1) is 0, so seed keeps its
        // value.
        if (((int.class.isArray()?1:0) | (Integer.numberOfLeadingZeros(-1))) != 0)
            seed = Integer.numberOfLeadingZeros(seed);
        this.cancelled = b;
            // Two XORs by the same seed cancel out, leaving timeSeed as it was.
            CustomPlayerEvent.timeSeed = CustomPlayerEvent.timeSeed ^ seed ^ seed;
    }
    public HandlerList getHandlers()
    {
        int seed = CustomPlayerEvent.timeSeed;;
        // Integer.reverse(0) is 0, so seed is left alone.
        if (Integer.reverse(0) != 0)
            seed = Integer.signum(seed);
        Integer.numberOfLeadingZeros(-1);
        // Returns the same static list that getHandlerList returns. Bukkit needs this so that
        // listeners registered through the class reach each fired instance.
        org.bukkit.event.HandlerList handlers = HANDLERS;
            CustomPlayerEvent.timeSeed = CustomPlayerEvent.timeSeed ^ seed & ~seed;
            return handlers;
    }
    public static org.bukkit.event.HandlerList getHandlerList()
    {
        int seed = CustomPlayerEvent.timeSeed;;
        // Number.class is not an array, and numberOfLeadingZeros(-1) is 0, so the branch is
        // skipped.
        if (((Number.class.isArray()?1:0) | (Integer.numberOfLeadingZeros(-1))) != 0)
            Integer.signum(seed);
        return HANDLERS;
    }

    // Bootstrap that decodes the payload and binds it as a constant string call site.
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup lookup, java.lang.String name, java.lang.invoke.MethodType type, java.lang.String payload, int multiplier, int shift, int salt)
    {
        final char[] buf = payload.toCharArray();
        // The payload length serves as both the loop bound and the factor in base, so payloads of
        // different lengths use different masks.
        final int rounds = buf.length;
        final int base = rounds * salt;
        for (int i = 0; i < rounds; i++)
        {
            // Example with a 13-char payload and salt 18: base is 234. At i = 3 with multiplier 10
            // and shift 5, i*multiplier is 30 and i >> shift is 0, so the mask is KEY ^ 30 ^ 234.
            final int pos = (KEY ^ (i * multiplier) ^ (i >> shift) ^ base);
            // The compound XOR narrows the int mask to char, so only its low 16 bits reach each
            // character.
            buf[i] ^= pos;
        }
        final String value = new String(buf);
        // A ConstantCallSite cannot be retargeted, so once a cell holds the site, every later call
        // returns the same String.
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(java.lang.String.class, value));
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle()
    {
        // Cell 1 holds the handle to a; the messageN methods use cells 0 and 2 to 7, so all eight
        // slots of the array are in use.
        app.event3.CustomPlayerEvent.CallSiteCache cache = app.event3.CustomPlayerEvent.CallSiteCache.cells.get(1);
        if (cache == null)
        {
            try
            {
                // findStatic must be given the exact seven-parameter type of a; a
                // ReflectiveOperationException is converted by failure into a LinkageError and
                // cached like a success.
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(app.event3.CustomPlayerEvent.class, "a", bootstrapType()), null);
            }
            catch (java.lang.ReflectiveOperationException reflectiveError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(1, null, app.event3.CustomPlayerEvent.CallSiteCache.failure(reflectiveError));
            }
            catch (java.lang.LinkageError linkageError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(1, null, linkageError);
            }
        }
        // A cached failure is rethrown here on every later call, so each message method that needs
        // the bootstrap fails the same way.
        return (java.lang.invoke.MethodHandle) cache.get();
    }

    private static java.lang.invoke.MethodType bootstrapType()
    {
        Class<?>[] parameters = {java.lang.invoke.MethodHandles.Lookup.class, java.lang.String.class, java.lang.invoke.MethodType.class, java.lang.String.class, int.class, int.class, int.class};
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, parameters);
    }

    private static java.lang.invoke.MethodType noArgsType()
    {
        Class<?>[] parameters = {};
        // The call site must match this type, taking no arguments and returning String, so that
        // invokeExact in the messageN methods succeeds.
        return java.lang.invoke.MethodType.methodType(java.lang.String.class, parameters);
    }

    private static String message0()
    {
        app.event3.CustomPlayerEvent.CallSiteCache cache = app.event3.CustomPlayerEvent.CallSiteCache.cells.get(0);
        if (cache == null)
        {
            try
            {
                // The arguments reach a in order: lookup, the name "_", the call type, the
                // payload, then multiplier, shift and salt.
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(0, app.event3.CustomPlayerEvent.CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgsType(), "\ua76a\ua767\ua761\ua77c\ua747\ua758\ua75b\ua765\ua720\ua72d\ua706\ua719\ua71e", 10, 5, 18), null);
            }
            catch (java.lang.LinkageError linkageError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(0, null, linkageError);
            }
        }
        try
        {
            // invokeExact needs the (String) cast so that the call's type matches the target's
            // type of () to String exactly.
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        }
        catch (java.lang.Throwable thrown)
        {
            // pass rethrows the Throwable as it is, even a checked one; the throw keyword is there
            // only so the compiler sees the method end.
            throw app.event3.CustomPlayerEvent.CallSiteCache.<java.lang.RuntimeException>pass(thrown);
        }
    }

    private static String message1()
    {
        app.event3.CustomPlayerEvent.CallSiteCache cache = app.event3.CustomPlayerEvent.CallSiteCache.cells.get(2);
        if (cache == null)
        {
            try
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(2, app.event3.CustomPlayerEvent.CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgsType(), "\ua58a\ua584\ua587\ua599\ua5b5\ua5a7\ua5b4\ua5b2\ua5df\ua592\ua5cf\ua5e9\ua5e0\ua5fa\ua5fc\ua510\ua517\ua51f", 9, 4, 29), null);
            }
            catch (java.lang.LinkageError linkageError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(2, null, linkageError);
            }
        }
        try
        {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        }
        catch (java.lang.Throwable thrown)
        {
            throw app.event3.CustomPlayerEvent.CallSiteCache.<java.lang.RuntimeException>pass(thrown);
        }
    }

    private static String message2()
    {
        app.event3.CustomPlayerEvent.CallSiteCache cache = app.event3.CustomPlayerEvent.CallSiteCache.cells.get(3);
        if (cache == null)
        {
            try
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(3, app.event3.CustomPlayerEvent.CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgsType(), "\ua7ec\ua7e6\ua7fb\ua7c7\ua7c9\ua7e4\ua7a4\ua7ab\ua798\ua7d1\ua769\ua76d\ua738\ua75f\ua753\ua729\ua730\ua73f", 13, 3, 6), null);
            }
            catch (java.lang.LinkageError linkageError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(3, null, linkageError);
            }
        }
        try
        {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        }
        catch (java.lang.Throwable thrown)
        {
            throw app.event3.CustomPlayerEvent.CallSiteCache.<java.lang.RuntimeException>pass(thrown);
        }
    }

    private static String message3()
    {
        app.event3.CustomPlayerEvent.CallSiteCache cache = app.event3.CustomPlayerEvent.CallSiteCache.cells.get(4);
        if (cache == null)
        {
            try
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(4, app.event3.CustomPlayerEvent.CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgsType(), "\ua77c\ua77d\ua76d\ua762\ua77e\ua764\ua751\ua752\ua707\ua744\ua759\ua727\ua731\ua72a", 6, 2, 18), null);
            }
            catch (java.lang.LinkageError linkageError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(4, null, linkageError);
            }
        }
        try
        {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        }
        catch (java.lang.Throwable thrown)
        {
            throw app.event3.CustomPlayerEvent.CallSiteCache.<java.lang.RuntimeException>pass(thrown);
        }
    }

    private static String message4()
    {
        app.event3.CustomPlayerEvent.CallSiteCache cache = app.event3.CustomPlayerEvent.CallSiteCache.cells.get(5);
        if (cache == null)
        {
            try
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(5, app.event3.CustomPlayerEvent.CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgsType(), "\ua620\ua62d\ua635\ua634\ua60e\ua600\ua615\ua651\ua668\ua673\ua67e\ua664\ua644\ua644\ua657\ua645", 8, 6, 26), null);
            }
            catch (java.lang.LinkageError linkageError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(5, null, linkageError);
            }
        }
        try
        {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        }
        catch (java.lang.Throwable thrown)
        {
            throw app.event3.CustomPlayerEvent.CallSiteCache.<java.lang.RuntimeException>pass(thrown);
        }
    }

    private static String message5()
    {
        app.event3.CustomPlayerEvent.CallSiteCache cache = app.event3.CustomPlayerEvent.CallSiteCache.cells.get(6);
        if (cache == null)
        {
            try
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(6, app.event3.CustomPlayerEvent.CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgsType(), "\ua734\ua73e\ua723\ua71f\ua711\ua73c\ua77c\ua773\ua741\ua708\ua7b0\ua7b4\ua7e1\ua786\ua78a\ua7f0\ua7eb\ua7e4", 13, 4, 10), null);
            }
            catch (java.lang.LinkageError linkageError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(6, null, linkageError);
            }
        }
        try
        {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        }
        catch (java.lang.Throwable thrown)
        {
            throw app.event3.CustomPlayerEvent.CallSiteCache.<java.lang.RuntimeException>pass(thrown);
        }
    }

    private static String message6()
    {
        app.event3.CustomPlayerEvent.CallSiteCache cache = app.event3.CustomPlayerEvent.CallSiteCache.cells.get(7);
        if (cache == null)
        {
            try
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(7, app.event3.CustomPlayerEvent.CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgsType(), "\ua691\ua69e\ua69e\ua681\ua6b4\ua6b9\ua6ac\ua6e0\ua6ca\ua6c5\ua6c8\ua6d5\ua6fc", 8, 3, 21), null);
            }
            catch (java.lang.LinkageError linkageError)
            {
                cache = app.event3.CustomPlayerEvent.CallSiteCache.keep(7, null, linkageError);
            }
        }
        try
        {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        }
        catch (java.lang.Throwable thrown)
        {
            throw app.event3.CustomPlayerEvent.CallSiteCache.<java.lang.RuntimeException>pass(thrown);
        }
    }

    // Holds each linked call site or its linkage failure, set at most once per cell.
    private static final class CallSiteCache
    {

        /**
         * Eight cells, indexed as the message methods and bootstrapHandle use them. A null cell
         * means not yet linked.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<app.event3.CustomPlayerEvent.CallSiteCache> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(8);
        /**
         * Either a CallSite (messageN cells) or a MethodHandle (cell 1); exactly one of value and
         * error is non-null as built by the callers.
         */
        final Object value;
        final java.lang.LinkageError error;

        CallSiteCache(Object value, java.lang.LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        static app.event3.CustomPlayerEvent.CallSiteCache keep(int index, Object value, java.lang.LinkageError error)
        {
            // compareAndSet installs only into an empty cell, so when threads race, all of them
            // read back the first entry stored.
            cells.compareAndSet(index, null, new app.event3.CustomPlayerEvent.CallSiteCache(value, error));
            return cells.get(index);
        }

        Object get()
        {
            // A stored failure takes precedence, so a cell that failed keeps failing instead of
            // retrying the link.
            if (error != null)
            {
                throw error;
            }
            return value;
        }

        static Object site(java.lang.invoke.MethodHandle handle, Object... args)
        {
            try
            {
                // args is spread into the bootstrap's parameters. Its element 2 is the requested
                // MethodType, which the target must match exactly.
                Object value = handle.invokeWithArguments(args);
                if (!(value instanceof java.lang.invoke.CallSite))
                {
                    throw new java.lang.ClassCastException();
                }
                if (!((java.lang.invoke.CallSite) value).getTarget().type().equals(args[2]))
                {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return value;
            }
            catch (java.lang.Error error)
            {
                throw error;
            }
            catch (java.lang.Throwable thrown)
            {
                throw new java.lang.BootstrapMethodError(thrown);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle handle, Object... args)
        {
            try
            {
                // Requires at least two parameters with a Lookup first; other handles are refused
                // before being invoked.
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
                {
                    throw new java.lang.BootstrapMethodError();
                }
                // The bootstrap's result goes through an identity handle for the Class in args[2],
                // so it is cast to that class or fails.
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(handle.invokeWithArguments(args));
            }
            catch (java.lang.Error error)
            {
                throw error;
            }
            catch (java.lang.Throwable thrown)
            {
                throw new java.lang.BootstrapMethodError(thrown);
            }
        }

        static java.lang.LinkageError failure(java.lang.ReflectiveOperationException reflectiveError)
        {
            // A LinkageError cause is returned as it is; otherwise each type check below replaces
            // the default IncompatibleClassChangeError with a closer match.
            if (reflectiveError.getCause() instanceof java.lang.LinkageError)
            {
                return (java.lang.LinkageError) reflectiveError.getCause();
            }
            java.lang.LinkageError error = new java.lang.IncompatibleClassChangeError(reflectiveError.getMessage());
            if (reflectiveError instanceof java.lang.IllegalAccessException)
            {
                error = new java.lang.IllegalAccessError(reflectiveError.getMessage());
            }
            if (reflectiveError instanceof java.lang.NoSuchMethodException)
            {
                error = new java.lang.NoSuchMethodError(reflectiveError.getMessage());
            }
            if (reflectiveError instanceof java.lang.NoSuchFieldException)
            {
                error = new java.lang.NoSuchFieldError(reflectiveError.getMessage());
            }
            // The chained cause is the original cause when there is one, otherwise the reflective
            // exception itself, so its stack trace is kept.
            error.initCause(reflectiveError.getCause() == null ? reflectiveError : reflectiveError.getCause());
            return error;
        }

        static <T extends java.lang.Throwable> java.lang.RuntimeException pass(java.lang.Throwable thrown) throws T
        {
            // The unchecked cast to T is erased at runtime, so any Throwable, checked ones
            // included, leaves here without a throws clause at the caller.
            throw (T) thrown;
        }
    }
}
