/*
 * Carries one player action against a claim and a flag target through Bukkit's event system. The
 * constructor fixes the player, claim data, target, UUID, flag and the allowed and silent values;
 * only the cancelled state changes afterwards. Listeners meet on one static HandlerList that both
 * getHandlers and getHandlerList return. The texts passed to exceptions are built lazily: each
 * stringN helper checks its slot in CallSiteCache, and on first use calls the bootstrap method a
 * through a method handle to turn a masked literal into a constant call site, then keeps that
 * site, or the linkage error hit, for later calls.
 */
package event2;

import flags.RegionFlag;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import target.FlagTarget;

import app.model.ClaimData;

public final class PlayerActionEvent extends Event implements Cancellable {
    /**
     * Shared by every instance, since Bukkit expects the instance getHandlers and the static
     * getHandlerList to hand back the same list so registration and dispatch meet.
     */
    private static final HandlerList handlers;
    private final Player player;
    private final ClaimData owner;
    private final FlagTarget region;
    private final UUID uniqueId;
    private final RegionFlag context;
    private final boolean allowed;
    private final boolean silent;
    /**
     * The only mutable instance state; it starts false and is changed through setCancelled.
     */
    private boolean cancelled;
    private static int entropyCaret;
    /**
     * Key mixed into every character in a; because it folds in the class name's hash code,
     * renaming or moving the class changes every text the helpers produce.
     */
    private static int caret = 30579 + 30729 ^ 0xb1ecc9cd ^ PlayerActionEvent.class.getName().hashCode();
    static {
        entropyCaret = (int)System.nanoTime();
        handlers = new HandlerList();
        if (Integer.highestOneBit(0) != 0) throw new RuntimeException(string0());
    }
    /**
     * Stores each argument as given, with no null checks, so getters can return null if callers
     * pass it.
     */
    public PlayerActionEvent(final Player player, final ClaimData owner, final FlagTarget region, final UUID uniqueId, final RegionFlag context, final boolean allowed, final boolean silent) {
        this.player = player;
        this.owner = owner;
        this.region = region;
        this.uniqueId = uniqueId;
        this.context = context;
        this.allowed = allowed;
        this.silent = silent;
    }
    public Player getPlayer() {
        return this.player;
    }
    public ClaimData getOwner() {
        if (Long.bitCount(0L) != 0) throw new IllegalArgumentException(string1());
        return this.owner;
    }
    public FlagTarget getRegion() {
        Integer.highestOneBit(0);
        return this.region;
    }
    public UUID getUniqueId() {
        return this.uniqueId;
    }
    public RegionFlag getContext() {
        return this.context;
    }
    /**
     * allowed and silent are fixed at construction, unlike cancelled.
     */
    public boolean isAllowed() {
        final int entropy = PlayerActionEvent.entropyCaret;
        if (Integer.min(entropy, entropy) - entropy != 0) {
            throw new RuntimeException(string2());
        }
        return this.allowed;
    }
    public boolean isSilent() {
        int entropy = PlayerActionEvent.entropyCaret;
        if ((Integer.compare(entropy, entropy) | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
            entropy = Integer.compare(entropy, entropy);
        }
        final boolean silent = this.silent;
        PlayerActionEvent.entropyCaret ^= Integer.bitCount(entropy) + Integer.bitCount(~entropy) - 32;
        return silent;
    }
    public boolean isCancelled() {
        final int entropy = PlayerActionEvent.entropyCaret;
        final boolean cancelled = this.cancelled;
        PlayerActionEvent.entropyCaret ^= (entropy & ~entropy);
        return cancelled;
    }
    @Override
    public void setCancelled(final boolean cancelled) {
        final int entropy = PlayerActionEvent.entropyCaret;
        this.cancelled = cancelled;
        Integer.signum(0);
        PlayerActionEvent.entropyCaret ^= (entropy ^ entropy);
    }
    public HandlerList getHandlers() {
        final int entropyCopy = PlayerActionEvent.entropyCaret;
        final int check = Integer.max(entropyCopy, entropyCopy) - entropyCopy;
        if (check != 0) throw new IllegalArgumentException(string3());
        return PlayerActionEvent.handlers;
    }
    public static HandlerList getHandlerList() {
        final int entropyCopy = PlayerActionEvent.entropyCaret;
        final int check = entropyCopy - entropyCopy;
        if (check != 0) throw new AssertionError(string4());
        return PlayerActionEvent.handlers;
    }
    // Bootstrap: XOR-decodes the masked text and binds it as a constant call site.
    private static CallSite a(final MethodHandles.Lookup lookup, final String name, final MethodType methodType, final String encoded, final int multiplier, final int shift, final int lengthFactor) {
        // toCharArray returns a fresh array, so the literal itself is left unchanged.
        final char[] charArray = encoded.toCharArray();
        final int length = charArray.length;
        final int mask = length * lengthFactor;
        for (int i = 0; i < length; ++i) {
            charArray[i] ^= (char)(PlayerActionEvent.caret ^ i * multiplier ^ i >> shift ^ mask);
        }
        final String value = new String(charArray);
        // The constant handle has type () -> String, matching stringSupplierType, so the type
        // check in CallSiteCache.site passes.
        return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }
    private static String string0() {
        // Slot 0 belongs to this text; slot 1 is kept for the bootstrap handle, and slots 2 to 5
        // for the other helpers.
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ua7c0\ua7cd\ua7c6\ua7d9\ua7ff\ua7a0\ua7ed\ua79b\ua793\ua799\ua7a0\ua7af\ua7bc\ua757\ua758", 10, 2, 2), null);
            }
            catch (LinkageError linkageError) {
                linked = CallSiteCache.keep(0, null, linkageError);
            }
        }
        try {
            // The String cast gives the call the exact symbolic type () -> String that invokeExact
            // demands; without it the call would fail with WrongMethodTypeException.
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable t) {
            // Rethrows whatever the target threw, checked or not, without wrapping it.
            throw CallSiteCache.pass(t);
        }
    }
    /**
     * Resolves the handle to a once and caches it in slot 1, so every text helper reuses one
     * handle.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(PlayerActionEvent.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                // Reflective failures are turned into LinkageError so they fit the slot's error
                // field.
                linked = CallSiteCache.keep(1, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError linkageError) {
                linked = CallSiteCache.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)linked.get();
    }
    private static MethodType bootstrapType() {
        // Must match a's parameter list exactly, or findStatic throws NoSuchMethodException.
        final Class[] argArray = { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE };
        return MethodType.methodType(CallSite.class, argArray);
    }
    /**
     * A zero-argument type returning String, used both as the requested call site type and for the
     * check in site.
     */
    private static MethodType stringSupplierType() {
        final Class[] argArray = {};
        return MethodType.methodType(String.class, argArray);
    }
    private static String string1() {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try {
                // Twenty characters with lengthFactor 17 give a mask of 340 in a.
                linked = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ua69a\ua691\ua699\ua69f\ua691\ua6a8\ua6b2\ua6a1\ua6af\ua6b2\ua69f\ua6c2\ua6c4\ua6cd\ua6f7\ua6f1\ua6fc\ua6e6\ua6e9\ua613", 7, 4, 17), null);
            }
            catch (LinkageError linkageError) {
                linked = CallSiteCache.keep(2, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    private static String string2() {
        CallSiteCache linked = CallSiteCache.cells.get(3);
        if (linked == null) {
            try {
                // Fifteen characters with lengthFactor 26 give a mask of 390 in a.
                linked = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ua658\ua65e\ua648\ua65c\ua64b\ua60f\ua64f\ua642\ua653\ua652\ua656\ua652\ua650\ua640\ua642", 1, 2, 26), null);
            }
            catch (LinkageError linkageError) {
                linked = CallSiteCache.keep(3, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    private static String string3() {
        CallSiteCache linked = CallSiteCache.cells.get(4);
        if (linked == null) {
            try {
                // Eighteen characters with lengthFactor 29 give a mask of 522 in a.
                linked = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ua5ce\ua5c3\ua5c5\ua5d8\ua5fd\ua5fc\ua5fa\ua58f\ua583\ua5dd\ua5b5\ua5a0\ua5b0\ua549\ua54a\ua545\ua562\ua569", 10, 6, 29), null);
            }
            catch (LinkageError linkageError) {
                linked = CallSiteCache.keep(4, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    private static String string4() {
        CallSiteCache linked = CallSiteCache.cells.get(5);
        if (linked == null) {
            try {
                // Eighteen characters with lengthFactor 1 give a mask of 18 in a.
                linked = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ua7d6\ua7d4\ua7d0\ua7d4\ua7d1\ua784\ua7cd\ua7ea\ua7e7\ua7b6\ua7e7\ua7eb\ua7a5\ua78a\ua79f\ua79d\ua780\ua787", 5, 1, 1), null);
            }
            catch (LinkageError linkageError) {
                linked = CallSiteCache.keep(5, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Each entry holds either a resolved value or the LinkageError met while resolving it; get
     * hands back the value or rethrows the error.
     */
    private static final class CallSiteCache {
        /**
         * Six slots: 0 and 2 to 5 for text call sites, 1 for the bootstrap handle.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<CallSiteCache>(6);
        final Object value;
        final LinkageError error;

        CallSiteCache(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(final int cell, final Object value, final LinkageError linkageError) {
            // compareAndSet installs the entry only while the slot is empty; if another thread
            // filled it first, its entry wins and is returned, so all threads share one entry per
            // slot.
            cells.compareAndSet(cell, (CallSiteCache)null, new CallSiteCache(value, linkageError));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * array holds the bootstrap arguments in order (lookup, name, type, then the masked text
         * and three ints), so array[2] is the requested MethodType that the target type is checked
         * against.
         */
        static Object site(final MethodHandle methodHandle, final Object... array) {
            try {
                final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (Error error) {
                // Errors pass through unchanged; any other throwable is wrapped in
                // BootstrapMethodError.
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Requires a handle whose first of at least two parameters is a Lookup, invokes it with
         * array, and runs the result through an identity handle of the class in array[2] so invoke
         * casts it to that type.
         */
        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)array[2]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static LinkageError failure(final ReflectiveOperationException ex) {
            LinkageError linkageError;
            // A LinkageError already set as the cause is reused as is.
            if (ex.getCause() instanceof LinkageError) {
                linkageError = (LinkageError)ex.getCause();
            }
            else {
                // Later checks override earlier ones, so the most specific matching error type
                // wins and IncompatibleClassChangeError is left only for other exceptions.
                linkageError = new IncompatibleClassChangeError(ex.getMessage());
                if (ex instanceof IllegalAccessException) {
                    linkageError = new IllegalAccessError(ex.getMessage());
                }
                if (ex instanceof NoSuchMethodException) {
                    linkageError = new NoSuchMethodError(ex.getMessage());
                }
                if (ex instanceof NoSuchFieldException) {
                    linkageError = new NoSuchFieldError(ex.getMessage());
                }
                Throwable t;
                // Keeps the deepest known cause: the exception's own cause if present, otherwise
                // the exception itself.
                if (ex.getCause() == null) {
                    t = ex;
                }
                else {
                    t = ex.getCause();
                }
                linkageError.initCause(t);
            }
            return linkageError;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T)t;
        }
    }
}
