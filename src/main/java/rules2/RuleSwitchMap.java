/*
 * Fills, once at class load, a table from each RegionFlag constant's ordinal to a fixed case
 * number from 1 to 23, so flags can be told apart by number whatever their declaration order.
 * Ordinals of constants not listed stay 0. Each assignment sits in its own try, so a constant
 * absent from the RegionFlag class loaded at runtime loses only its own entry instead of failing
 * the whole initializer. The trailing static helpers build one message string on first use through
 * a method-handle bootstrap and cache it.
 */
package rules2;

import flags.RegionFlag;

public class RuleSwitchMap {
    /**
     * Indexed by RegionFlag ordinal; 0 means no case number was assigned to that constant.
     */
    public static final int[] regionFlagOrdinals;
    // opaque-predicate state seeded at class load
    private static int seed;     private static int key = 13274 + 3093 ^ 0xf46cb4f1 ^ RuleSwitchMap.class.getName().hashCode();
    static {
        seed = (int)System.nanoTime();
        // Sized from the RegionFlag present at runtime, so every ordinal of that version has a
        // slot even if constants were added or reordered.
        regionFlagOrdinals = new int[RegionFlag.values().length];
        try {
            // Touching a constant missing from RegionFlag throws NoSuchFieldError here, the catch
            // drops it and the other entries are still filled; if BLOCK_BREAK is ordinal 5,
            // regionFlagOrdinals[5] becomes 1.
            regionFlagOrdinals[RegionFlag.BLOCK_BREAK.ordinal()] = 1;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            // Case numbers follow the order of these blocks, not the ordinals, so BLOCK_PLACE gets
            // 2 wherever it is declared in the enum.
            regionFlagOrdinals[RegionFlag.BLOCK_PLACE.ordinal()] = 2;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.INTERACT.ordinal()] = 3;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.CONTAINER_ACCESS.ordinal()] = 4;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            // Each block writes a different number, so no two listed flags share a case value.
            regionFlagOrdinals[RegionFlag.DOORS.ordinal()] = 5;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.BUTTONS.ordinal()] = 6;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.LEVERS.ordinal()] = 7;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            // Blocks are independent: PVP still gets 8 if DOORS is absent and its block fails.
            regionFlagOrdinals[RegionFlag.PVP.ordinal()] = 8;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.PLAYER_DAMAGE.ordinal()] = 9;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.ENTITY_DAMAGE.ordinal()] = 10;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.EXPLOSIONS.ordinal()] = 11;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.LIQUID_FLOW.ordinal()] = 12;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.PISTONS.ordinal()] = 13;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            // A constant added to RegionFlag without a block here keeps 0, which matches none of
            // the numbers 1 to 23.
            regionFlagOrdinals[RegionFlag.ENTRY.ordinal()] = 14;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.INVINCIBLE.ordinal()] = 15;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.MOB_DAMAGE.ordinal()] = 16;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.FIRE_SPREAD.ordinal()] = 17;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.LIGHTER.ordinal()] = 18;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            // highestOneBit(0) is 0, so this guard does not throw and ENDERMAN_GRIEF gets 19 like
            // the others.
            if (Integer.highestOneBit(0) != 0)
                throw new AssertionError(decryptString0());
            regionFlagOrdinals[RegionFlag.ENDERMAN_GRIEF.ordinal()] = 19;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.TRAMPLE_BLOCKS.ordinal()] = 20;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.CREEPER_EXPLOSION.ordinal()] = 21;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            regionFlagOrdinals[RegionFlag.WITHER_DAMAGE.ordinal()] = 22;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
        try {
            // Last entry; 23 is the highest number written, so every value in the table lies
            // between 0 and 23.
            regionFlagOrdinals[RegionFlag.GHAST_FIREBALL.ordinal()] = 23;
        }
        catch (NoSuchFieldError x) {
            // ignored
        }
    }

    private static String decryptString0() {
        CallSiteCache cache;
        if ((cache = CallSiteCache.cells.get(0)) == null) {
            try {
                // Slot 0 holds this message's call site; a LinkageError while building it is
                // cached in the same slot and rethrown by get on later calls.
                cache = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\ud7d4\ud7d4\ud7d6\ud7cc\ud7db\ud7bc\ud7fb\ud7fa\ud7f5\ud7a6\ud791\ud793\ud7cf\ud792\ud7b9\ud7bd\ud7a2\ud7a7", 7, 1, 28), null);
            } catch (java.lang.LinkageError rex) {
                cache = CallSiteCache.keep(0, null, rex);
            }
        }
        try {
            // The String cast fixes the invocation type as ()String, which the constant handle
            // must match exactly for invokeExact.
            return (java.lang.String) ((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable rex) {
            throw CallSiteCache.<java.lang.RuntimeException>pass(rex);
        }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        CallSiteCache cache;
        if ((cache = CallSiteCache.cells.get(1)) == null) {
            try {
                // Looks up a with the seven-parameter type from bootstrapType; slot 1 caches
                // either the handle or the converted lookup failure.
                cache = CallSiteCache.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(RuleSwitchMap.class, "a", bootstrapType()), null);
            } catch (java.lang.ReflectiveOperationException rex) {
                cache = CallSiteCache.keep(1, null,  CallSiteCache.failure(rex));
            } catch (java.lang.LinkageError rex) {
                cache = CallSiteCache.keep(1, null, rex);
            }
        }
        return (java.lang.invoke.MethodHandle) cache.get();
    }

    // Decodes an XOR-encoded string constant into a constant call site
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup lookup, java.lang.String name, java.lang.invoke.MethodType type, java.lang.String encoded, int step, int shift, int lengthFactor) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        // Scaled by the length once, so the same factor term enters every position's mask.
        lengthFactor *= len;
        for (int i = 0; i < len; i++) {
            // The mask is key ^ (i * step) ^ (i >> shift) ^ factor; with decryptString0's
            // arguments (18 chars, step 7, shift 1, factor 28 * 18 = 504) position 4 uses key ^ 28
            // ^ 2 ^ 504. key mixes the class name's hash, so renaming the class changes every
            // mask.
            chars[i] ^= key ^ i * step ^ i >> shift ^ lengthFactor;
        }
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(java.lang.String.class, new java.lang.String(chars)));
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, new java.lang.Class[]{java.lang.invoke.MethodHandles.Lookup.class, java.lang.String.class, java.lang.invoke.MethodType.class, java.lang.String.class, int.class, int.class, int.class});
    }

    private static java.lang.invoke.MethodType stringType() {
        return java.lang.invoke.MethodType.methodType(java.lang.String.class, new java.lang.Class[0]);
    }

    private static final class CallSiteCache {
        /**
         * Two cells: 0 for the message call site and 1 for the bootstrap handle.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteCache> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;
        
        static Object constant(java.lang.invoke.MethodHandle boot, Object... args) {
            try {
                // Only a bootstrap whose first parameter is a Lookup is run; its result is cast
                // through an identity handle of the class in args[2].
                if (boot.type().parameterCount() >= 2 && boot.type().parameterType(0) == java.lang.invoke.MethodHandles.Lookup.class)
                    return java.lang.invoke.MethodHandles.identity((java.lang.Class)args[2]).invoke(boot.invokeWithArguments(args));
                throw new java.lang.BootstrapMethodError();
            } catch (java.lang.Error rex) { 
                throw rex;
            } catch (java.lang.Throwable rex) { 
                throw new java.lang.BootstrapMethodError(rex); 
            }
        }
        
        static LinkageError failure(java.lang.ReflectiveOperationException ex) {
            // A LinkageError cause is returned directly; otherwise the most specific matching
            // error type replaces the IncompatibleClassChangeError default.
            if (ex.getCause() instanceof LinkageError) return (LinkageError) ex.getCause();
            LinkageError er = new java.lang.IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof java.lang.IllegalAccessException) er = new java.lang.IllegalAccessError(ex.getMessage());
            if (ex instanceof java.lang.NoSuchMethodException) er = new java.lang.NoSuchMethodError(ex.getMessage());
            if (ex instanceof java.lang.NoSuchFieldException) er = new java.lang.NoSuchFieldError(ex.getMessage());
            er.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return er;
        }

        static Object site(java.lang.invoke.MethodHandle boot, Object... args) { // expecting lookup, methodName, methodType to be the first three arguments
            try {
                java.lang.Object callSite = boot.invokeWithArguments(args);
                if (! (callSite instanceof java.lang.invoke.CallSite))
                    throw new java.lang.ClassCastException();
                // args[2] is the expected MethodType; a mismatch becomes WrongMethodTypeException
                // and is then wrapped in BootstrapMethodError by the catch below.
                if (! ((java.lang.invoke.CallSite) callSite).getTarget().type().equals(args[2]))
                    throw new java.lang.invoke.WrongMethodTypeException();
                return callSite;
            } catch (java.lang.Error rex) {
                throw rex;
            } catch (java.lang.Throwable rex) {
                throw new java.lang.BootstrapMethodError(rex);
            }
        }        
        
        Object get() {
            if (error != null) throw error;
            return value;
        }
        
        CallSiteCache(Object v, LinkageError e) {
            value = v;
            error = e;
        }
        
        static CallSiteCache keep(int slot, Object v, LinkageError e) {
            // Only the first cell stored for a slot survives; a racing thread gets that winner
            // back from the array.
            cells.compareAndSet(slot, null, new CallSiteCache(v, e));
            return cells.get(slot);
        }
        
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(java.lang.Throwable throwable) throws T { // trick the compiler
            // The unchecked cast lets a checked Throwable leave a method that declares none;
            // callers write throw pass(...) only to end the statement.
            throw (T) throwable;
        }
        
    }
}
