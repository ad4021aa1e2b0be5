/*
 * Backs a Bukkit menu as the InventoryHolder of a created inventory, carrying a display name and
 * sending clicks to per-slot callbacks. Callers construct it with a name, create the inventory
 * with this holder, hand that inventory back through setInventory, then register callbacks with
 * putClickHandler. A click listener later calls handleClick, which picks the callback by the
 * event's raw slot. The private static helpers at the end build each exception message on first
 * use through a method-handle bootstrap, and cache it or its linkage failure in a shared atomic
 * array.
 */
package gui3;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class MenuHolder implements InventoryHolder {
    private final String name;
    /**
     * A second put for the same slot replaces the earlier callback, and clearClickHandlers empties
     * the map so a layout can be rebuilt.
     */
    private final Map<Integer, BiConsumer<Player, InventoryClickEvent>> clickHandlers = new HashMap<>(); // slot → handler
    /**
     * Stays null until setInventory runs, so getInventory returns null for a holder whose
     * inventory has not been handed back yet.
     */
    private Inventory inventory;

    // opaque-predicate state seeded at class load
    private static int seed;     private static int key = 13855 + 6133 ^ 0xbfd62c95 ^ MenuHolder.class.getName().hashCode();

    static {
        // Seeds the shared counter from the clock; the methods below only XOR it with terms that
        // reduce to zero for any int, such as x & ~x, so its value stays as seeded here.
        seed = (int)System.nanoTime();
    }

    public MenuHolder(String name) {
        this.name = name;
        // The class comparison is false, the empty list has size zero and the priority is
        // subtracted from itself, so each operand is zero and the constructor just stores the
        // name.
        if (((java.lang.String.class.equals(java.lang.Integer.class) ? 1 : 0) | java.util.Collections.emptyList().size()
                | java.lang.Thread.currentThread().getPriority() - java.lang.Thread.currentThread().getPriority()) != 0)
            throw new java.lang.IllegalStateException(decryptString0());
    }

    @Override
    public Inventory getInventory() {
        int current = seed;
        // Integer.compare of equal values gives 0, rotating by 32 bits returns the same int so the
        // difference is 0, and 127 - 128 + 1 is 0, so the branch is skipped and the stored
        // inventory is returned as is.
        if ((java.lang.Integer.compare(42, 42) | java.lang.Integer.rotateLeft(current, 32) - current | 127 - 128 + 1) != 0)
            current = java.lang.Integer.numberOfLeadingZeros(current);
        Inventory inventory = this.inventory;
        seed ^= current & ~current;
        return inventory;
    }

    public void setInventory(Inventory inv) {
        int current = seed;
        // The reversed value is discarded; only the assignment below changes state.
        java.lang.Integer.reverse(0);
        this.inventory = inv;
        if ((current & ~current) != 0)
            java.lang.Integer.valueOf(current);
    }

    public String getName() {
        // A one-element array's length minus one is zero, so the name is returned without
        // throwing.
        if (new int[1].length - 1 != 0)
            throw new java.lang.IllegalArgumentException(decryptString1());
        return this.name;
    }

    public void putClickHandler(int slot, BiConsumer<Player, InventoryClickEvent> handler) {
        int current = seed;
        int snapshot = seed;
        // HashMap accepts a null handler; handleClick then finds null for that slot and does
        // nothing.
        this.clickHandlers.put(slot, handler);
        if ((snapshot & ~snapshot) != 0)
            throw new java.lang.AssertionError(decryptString2());
        if (new java.lang.Object() instanceof java.lang.String)
            java.lang.Integer.reverse(slot);
        // bitCount(x) + bitCount(~x) is 32 for any int, so seed is XORed with zero.
        seed ^= java.lang.Integer.bitCount(current) + java.lang.Integer.bitCount(~current) - 32;
    }

    public void clearClickHandlers() {
        int current = seed;
        if ((java.lang.Integer.compare(7, 7) | current & ~current) != 0)
            current = java.lang.Math.min(java.lang.Math.max(current, current), current);
        // Removes every slot callback but leaves the name and inventory in place; handlers for a
        // new layout must be put again afterwards.
        this.clickHandlers.clear();
        seed ^= current - current;
    }

    public void handleClick(Player player, InventoryClickEvent event) {
        int current = seed;
        int snapshot = seed;
        if ((current + ~current + 1 | new int[0].length) != 0)
            java.lang.Integer.compare(current, current);
        // Raw slots number the top inventory first, so slot 0 is the menu's first cell and the
        // player's own slots start at the top's size; a click outside the window reports -999 and
        // finds a handler only if one was put there.
        BiConsumer<Player, InventoryClickEvent> handler = this.clickHandlers.get(event.getRawSlot());
        if (java.lang.Integer.compare(snapshot, snapshot) != 0)
            throw new java.lang.RuntimeException(decryptString3());
        // Clicks on slots with no callback fall through silently; this method never cancels the
        // event itself.
        if (handler != null)
            handler.accept(player, event);
    }

    private static java.lang.String decryptString0() {
        // Slot 0 of the cache holds this message's call site; the first caller builds it and later
        // callers reuse the stored cell, including any stored LinkageError.
        CallSiteCache cache;
        if ((cache = CallSiteCache.cells.get(0)) == null) {
            try {
                cache = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\ub3e2\ub3e8\ub3e7\ub3cd\ub3d3\ub3a3\ub3a1\ub3f0\ub390\ub38a\ub368\ub370\ub372", 13, 5, 14), null);
            } catch (java.lang.LinkageError rex) {
                cache = CallSiteCache.keep(0, null, rex);
            }
        }
        try {
            // The String cast makes the invocation type ()String, which must match the constant
            // handle exactly or invokeExact throws WrongMethodTypeException.
            return (java.lang.String) ((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable rex) {
            // pass is instantiated with RuntimeException, so any Throwable, checked or not,
            // propagates unchanged without a throws clause.
            throw CallSiteCache.<java.lang.RuntimeException>pass(rex);
        }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        CallSiteCache cache;
        if ((cache = CallSiteCache.cells.get(1)) == null) {
            try {
                // Looks up a by its exact seven-parameter type; renaming a or changing its
                // signature makes findStatic fail, and that failure is cached in slot 1.
                cache = CallSiteCache.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(MenuHolder.class, "a", bootstrapType()), null);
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
        // Scaled by the length once before the loop, so the same factor term enters every
        // position's mask.
        lengthFactor *= len;
        for (int i = 0; i < len; i++) {
            // Multiplication and shift bind tighter than XOR, so the mask is key ^ (i * step) ^ (i
            // >> shift) ^ factor; with decryptString0's arguments (13 chars, step 13, shift 5,
            // factor 14 * 13 = 182) position 3 uses key ^ 39 ^ 0 ^ 182. Because key includes the
            // class name's hash, renaming or moving the class changes every mask.
            chars[i] ^= key ^ i * step ^ i >> shift ^ lengthFactor;
        }
        // The resulting handle has type ()String, which is what site checks against stringType.
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(java.lang.String.class, new java.lang.String(chars)));
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, new java.lang.Class[]{java.lang.invoke.MethodHandles.Lookup.class, java.lang.String.class, java.lang.invoke.MethodType.class, java.lang.String.class, int.class, int.class, int.class});
    }

    private static java.lang.invoke.MethodType stringType() {
        return java.lang.invoke.MethodType.methodType(java.lang.String.class, new java.lang.Class[0]);
    }

    private static String decryptString1() {
        CallSiteCache cache;
        // Slot 2; each message helper owns its own cell, so slot numbers must stay distinct within
        // the five-cell array.
        if ((cache = CallSiteCache.cells.get(2)) == null) {
            try {
                cache = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\ub370\ub37b\ub365\ub358\ub350\ub304\ub33f\ub339\ub30f\ub357\ub30c\ub3f9\ub3aa\ub3f4\ub3d3\ub3c0\ub3ba\ub3b4", 12, 2, 2), null);
            } catch (java.lang.LinkageError rex) {
                cache = CallSiteCache.keep(2, null, rex);
            }
        }
        try {
            return (java.lang.String) ((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable rex) {
            throw CallSiteCache.<java.lang.RuntimeException>pass(rex);
        }
    }

    private static String decryptString2() {
        CallSiteCache cache;
        if ((cache = CallSiteCache.cells.get(3)) == null) {
            try {
                cache = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\ub3d8\ub3d7\ub3d5\ub3cc\ub3e2\ub3f6\ub3e1\ub3e4\ub3d3\ub39e\ub391\ub399\ub3bd\ub3a8", 8, 2, 10), null);
            } catch (java.lang.LinkageError rex) {
                cache = CallSiteCache.keep(3, null, rex);
            }
        }
        try {
            return (java.lang.String) ((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable rex) {
            throw CallSiteCache.<java.lang.RuntimeException>pass(rex);
        }
    }

    private static String decryptString3() {
        CallSiteCache cache;
        if ((cache = CallSiteCache.cells.get(4)) == null) {
            try {
                cache = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\ub3e8\ub3f5\ub3f4\ub3f7\ub3f4\ub3e7\ub3db\ub3c2\ub3ca\ub3cd\ub383\ub3be\ub3b9\ub3be\ub3ae\ub3ad\ub38d\ub396\ub39a\ub385", 6, 2, 8), null);
            } catch (java.lang.LinkageError rex) {
                cache = CallSiteCache.keep(4, null, rex);
            }
        }
        try {
            return (java.lang.String) ((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable rex) {
            throw CallSiteCache.<java.lang.RuntimeException>pass(rex);
        }
    }

    private static final class CallSiteCache {
        /**
         * Cells 0, 2, 3 and 4 hold message call sites and cell 1 holds the bootstrap handle.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteCache> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(5);
        final Object value;
        final LinkageError error;
        
        static Object constant(java.lang.invoke.MethodHandle boot, Object... args) {
            try {
                // Accepts only a bootstrap whose first parameter is a Lookup, then passes its
                // result through an identity handle of the class in args[2], which casts it to
                // that type.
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
            // A cause that is already a LinkageError is returned as is; otherwise the later
            // instanceof checks override the default, so a NoSuchMethodException becomes
            // NoSuchMethodError.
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
                // A target type differing from args[2] raises WrongMethodTypeException, which like
                // any non-Error is wrapped in BootstrapMethodError, a LinkageError the callers
                // catch and cache.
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
            // A cached failure is rethrown as the same instance on each call, so a failed build is
            // not retried.
            if (error != null) throw error;
            return value;
        }
        
        CallSiteCache(Object v, LinkageError e) {
            value = v;
            error = e;
        }
        
        static CallSiteCache keep(int slot, Object v, LinkageError e) {
            // compareAndSet lets only the first writer install a cell; a thread that loses the
            // race drops its own and returns the winner read back from the array.
            cells.compareAndSet(slot, null, new CallSiteCache(v, e));
            return cells.get(slot);
        }
        
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(java.lang.Throwable throwable) throws T { // trick the compiler
            throw (T) throwable;
        }
        
    }

}
