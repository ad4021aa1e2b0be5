package landera;

import guard.GuardRules;

import menu.MenuService;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Cancels clicks that guarded players make in their own inventory and clears per-player state on
 * quit; the private static part builds and caches the message strings used by its exception
 * branches.
 */
public final class LandeRaListener implements Listener {
    /**
     * Called to close the open menu when a blocked item is clicked, and to drop a player's data on
     * quit.
     */
    private final MenuService plugin;
    private final GuardRules rules;

    public LandeRaListener(MenuService plugin, GuardRules rules) {
        this.plugin = plugin;
        this.rules = rules;
        if (((MethodHandles.lookup().lookupClass().getName().hashCode()^MethodHandles.lookup().lookupClass().getName().hashCode())|Integer.reverse(0)) != 0) throw new IllegalStateException(linkedText0());
    }

    /**
     * HIGHEST runs after lower-priority listeners, so the cancellation set here overrides what
     * they decided.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryClick(InventoryClickEvent event) {
        int current = seed;
        if (current - current != 0) throw new IllegalStateException(linkedText1());
        // Non-player clickers and players the rules do not guard pass through untouched.
        if (!(event.getWhoClicked() instanceof Player player) || !this.rules.isGuarded(player)) {
            return;
        }
        // A null clicked inventory means the click landed outside any inventory, so there is
        // nothing to protect.
        if (event.getClickedInventory() == null) {
            return;
        }
        // Only clicks in the player's own inventory are cancelled; clicks in the top (menu)
        // inventory are left to other code.
        boolean equals = event.getClickedInventory().equals(player.getInventory());
        if (((new Object() instanceof Runnable ? 1 : 0)|Math.abs(0)) != 0) throw new IllegalArgumentException(linkedText2());
        if (!equals) {
            return;
        }

        event.setCancelled(true);
        // The click is cancelled whatever the item; shouldBlock only decides whether the menu must
        // also be closed.
        if (rules.shouldBlock(player, event.getCurrentItem())) {
            plugin.closeMenu(player);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // The guard is released before the menu service forgets the player, so both stores are
        // cleared for every quit.
        rules.release(event.getPlayer());
        if (((0 & ~0)|(new int[0].length)|(Integer.signum(0)-Integer.signum(0))) != 0) throw new IllegalArgumentException(linkedText3());
        if (0 != 0) throw new IllegalStateException(linkedText4());
        plugin.forgetPlayer(event.getPlayer());
    }

    /**
     * Truncated to int from the nanosecond clock at class load; it is read only in the click
     * handler.
     */
    private static int seed = (int)System.nanoTime();
    /**
     * The addition binds tighter than the XORs, so the sum is taken first; the class-name hash is
     * mixed in, so renaming the class changes every decoded string.
     */
    private static int key = 28081 + 29790 ^ 0xd3bbd3ff ^ LandeRaListener.class.getName().hashCode();
    // Bootstrap that decodes an encoded string constant; looked up by the name "a"
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String enc, int a, int b, int c) {
        char[] ch = enc.toCharArray();
        int length = ch.length;
        // Per char the mask is key ^ (i*a) ^ (i>>b) ^ k. For the first string (a=8, b=6, c=28,
        // length 14), k is 392, and index 1 is XORed with key^8^392 because 1>>6 is 0.
        for (int i = 0, k = length*c; i < length; i++) {
            ch[i] ^= key ^ i*a ^ i >> b ^ k;
        }
        String s = new String(ch);
        // A constant call site always yields the same decoded string, so decoding runs once per
        // slot.
        return new ConstantCallSite(MethodHandles.constant(String.class, s));
    }
    /**
     * Resolves the bootstrap method "a" once and caches it in slot 1; a lookup failure is cached
     * too, so every later call rethrows the same error.
     */
    private static MethodHandle linkedHandle() {
        LinkageCell m;
        if ((m = LinkageCell.cells.get(1)) == null) {
            try {
                m = LinkageCell.keep(1, MethodHandles.lookup().findStatic(LandeRaListener.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective exceptions are turned into the matching LinkageError so the cache
                // stores a single error type.
                m = LinkageCell.keep(1, null, LinkageCell.failure(e));
            } catch (LinkageError e) {
                m = LinkageCell.keep(1, null, e);
            }
        }
        return (MethodHandle)m.get();
    }
    /**
     * Must match the signature of "a" exactly, or findStatic fails with NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] params = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, params);
    }
    /**
     * The no-argument String type that site checks each built call site against.
     */
    private static MethodType textType() {
        Class<?>[] params = {};
        return MethodType.methodType(String.class, params);
    }
    /**
     * Slots 0 and 2 to 5 hold the five strings and slot 1 the bootstrap handle, which is why the
     * cell array has six entries.
     */
    private static String linkedText0() {
        LinkageCell c;
        if ((c = LinkageCell.cells.get(0)) == null) {
            try {
                // The trailing three ints become the a, b and c of the decoding loop; each string
                // has its own triple.
                c = LinkageCell.keep(0, LinkageCell.site(linkedHandle(), MethodHandles.lookup(), "_", textType(), "\u1e1f\u1e0c\u1e0d\u1e05\u1e71\u1e2b\u1e24\u1e2f\u1e54\u1e4b\u1e44\u1e47\u1e72\u1e7c", 8, 6, 28), null);
            } catch (LinkageError e) {
                c = LinkageCell.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the cast to String and no arguments so the call type is exactly
            // ()String, otherwise it throws WrongMethodTypeException.
            return (String)((CallSite)c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // Rethrows whatever the call raised without wrapping or declaring it.
            throw LinkageCell.pass(t);
        }
    }
    private static String linkedText3() {
        LinkageCell c;
        if ((c = LinkageCell.cells.get(4)) == null) {
            try {
                c = LinkageCell.keep(4, LinkageCell.site(linkedHandle(), MethodHandles.lookup(), "_", textType(), "\u1ff5\u1fe4\u1fe3\u1fe9\u1f92\u1fda\u1fc3\u1fba\u1fac\u1fb1\u1f98\u1f99\u1f83\u1f7f", 10, 2, 7), null);
            } catch (LinkageError e) {
                c = LinkageCell.keep(4, null, e);
            }
        }
        try {
            return (String)((CallSite)c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }
    private static String linkedText4() {
        LinkageCell c;
        if ((c = LinkageCell.cells.get(5)) == null) {
            try {
                c = LinkageCell.keep(5, LinkageCell.site(linkedHandle(), MethodHandles.lookup(), "_", textType(), "\u1eea\u1eea\u1ef9\u1ef3\u1eed\u1ece\u1ec8\u1ede\u1e9b\u1ed9\u1eb7\u1ebc\u1eb8\u1eaa", 7, 5, 27), null);
            } catch (LinkageError e) {
                c = LinkageCell.keep(5, null, e);
            }
        }
        try {
            return (String)((CallSite)c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }
    private static String linkedText1() {
        LinkageCell c;
        if ((c = LinkageCell.cells.get(2)) == null) {
            try {
                c = LinkageCell.keep(2, LinkageCell.site(linkedHandle(), MethodHandles.lookup(), "_", textType(), "\u1eb8\u1eab\u1ea8\u1ebf\u1eae\u1ea9\u1eb7\u1eb0\u1ebd\u1ef2\u1eb7\u1eb1\u1ebf\u1ebb\u1eb1\u1eb1", 1, 2, 18), null);
            } catch (LinkageError e) {
                c = LinkageCell.keep(2, null, e);
            }
        }
        try {
            return (String)((CallSite)c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }
    private static String linkedText2() {
        LinkageCell c;
        if ((c = LinkageCell.cells.get(3)) == null) {
            try {
                c = LinkageCell.keep(3, LinkageCell.site(linkedHandle(), MethodHandles.lookup(), "_", textType(), "\u1fb4\u1fba\u1fb9\u1fa7\u1f8b\u1f99\u1f8a\u1f8c\u1fe0\u1fad\u1ff0\u1fd6\u1fdf\u1fc5\u1fc3\u1f2f\u1f2a\u1f22", 9, 3, 2), null);
            } catch (LinkageError e) {
                c = LinkageCell.keep(3, null, e);
            }
        }
        try {
            return (String)((CallSite)c.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.pass(t);
        }
    }
    /**
     * Holds either a resolved value or the LinkageError met while resolving it, shared by all
     * threads through one fixed array.
     */
    private static final class LinkageCell {
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;
        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        static LinkageCell keep(int i, Object v, LinkageError e) {
            // compareAndSet keeps only the first cell stored in a slot; a thread that loses the
            // race returns the winner's cell, so all callers see one result.
            cells.compareAndSet(i, null, new LinkageCell(v, e));
            return cells.get(i);
        }
        /**
         * A cached failure is thrown again on each access instead of retrying resolution.
         */
        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }
        /**
         * o is laid out as lookup, name, type, string and three ints, so o[2] is the requested
         * MethodType.
         */
        static Object site(MethodHandle r, Object... o) {
            try {
                Object s = r.invokeWithArguments(o);
                if (!(s instanceof CallSite)) throw new ClassCastException();
                // Rejects a site whose target type differs from the requested one, before anyone
                // invokes it.
                if (!((CallSite)s).getTarget().type().equals(o[2])) throw new WrongMethodTypeException();
                return s;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static Object constant(MethodHandle r, Object... o) {
            try {
                if (r.type().parameterCount() < 2 || r.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)o[2]).invoke(r.invokeWithArguments(o));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static LinkageError failure(ReflectiveOperationException e) {
            // A LinkageError cause is returned directly; otherwise IllegalAccess, NoSuchMethod and
            // NoSuchField map to their Error counterparts, with IncompatibleClassChangeError for
            // anything else.
            if (e.getCause() instanceof LinkageError) return (LinkageError)e.getCause();
            LinkageError l = new IncompatibleClassChangeError(e.getMessage()), t = l;
            if (e instanceof IllegalAccessException) t = new IllegalAccessError(e.getMessage());
            else if (e instanceof NoSuchMethodException) t = new NoSuchMethodError(e.getMessage());
            else if (e instanceof NoSuchFieldException) t = new NoSuchFieldError(e.getMessage());
            // The cause is the original's cause when present, else the exception itself, so the
            // reflective detail is kept.
            t.initCause(e.getCause() == null ? e : e.getCause());
            return t;
        }
        /**
         * The unchecked cast to T lets a checked throwable escape undeclared; it never returns,
         * and the RuntimeException return type only lets callers write throw.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T)t; }
    }
}
