/*
 * Gives a configured item to players when they join, and builds the texts for its internal error
 * messages on first use through method-handle call sites. onPlayerJoin checks the config's enable
 * and first-join-only flags, then schedules giveJoinItem for that player after the configured
 * delay. giveJoinItem looks the item up by its configured name through the FlagChecker, builds a
 * stack for the player, sets the amount and drops any overflow. The message methods share the
 * Linkage.cells cache with the bootstrap handle for method a, linking a call site once and reusing
 * it, or its recorded error, afterwards.
 */
package player.join;

import bl.FlagChecker;

import app.offset.BlockBehaviours;

import config.PluginConfig;

import scheduler.TaskScheduler;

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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Gives the configured join item to joining players after the configured delay.
 */
public final class PlayerJoinListener implements Listener {

    private final PluginConfig config;
    private final FlagChecker    itemService;
    private final TaskScheduler  scheduler;
    private static int seed;
    /**
     * Binary + binds tighter than ^, so this is 62836 ^ 0x82e6312 ^ the class-name hash; renaming
     * the class changes every decoded message.
     */
    private static int mask = 31496 + 31340 ^ 0x82e6312 ^ PlayerJoinListener.class.getName ().hashCode ();

    static {
        seed = (int) System.nanoTime ();
    }

    public PlayerJoinListener (final PluginConfig config, final FlagChecker itemService, final TaskScheduler scheduler) {
        this.config      = config;
        this.itemService = itemService;
        this.scheduler   = scheduler;
        if (Integer.highestOneBit (0) != 0) {
            throw new AssertionError (message0 ());
        }
        if ((MethodHandles.lookup ().lookupClass ().getName ().hashCode ()
                ^ MethodHandles.lookup ().lookupClass ().getName ().hashCode ()) != 0) {}
    }

    /**
     * MONITOR priority runs after handlers at lower priorities for the same event.
     */
    @EventHandler (priority = EventPriority.MONITOR)
    public void onPlayerJoin (final PlayerJoinEvent event) {
        int seed = PlayerJoinListener.seed;
        if (Thread.currentThread ().getPriority () - Thread.currentThread ().getPriority () != 0) {
            Integer.bitCount (seed);
        }
        // When the feature is disabled, nothing is scheduled at all.
        if (!this.config.isJoinItemEnabled ()) {
            return;
        }

        // With first-join-only set, returning players are skipped; hasPlayedBefore is false only
        // on a player's first join.
        if (this.config.isFirstJoinOnly () && event.getPlayer ().hasPlayedBefore ()) {
            return;
        }

        final Player player= event.getPlayer();
        // The task captures the Player object and runs after config.getJoinItemDelay(), so the
        // player may have quit by then.
        this.scheduler.runLater (player, () -> {
            int taskSeed = PlayerJoinListener.seed;
            int taskSeedCopy = PlayerJoinListener.seed;
            giveJoinItem (player);
            int zero = taskSeedCopy & ~taskSeedCopy;
            if (Integer.reverse (0) != 0) {
                throw new AssertionError (message1 ());
            }
            if (zero != 0) {
                throw new IllegalArgumentException (message2 ());
            }
            PlayerJoinListener.seed ^= Integer.compare (taskSeed, taskSeed);
        }, config.getJoinItemDelay ());
    }

    /**
     * Runs inside the scheduled task, not during the join event itself.
     */
    private void giveJoinItem (final Player player) {
        int seed = PlayerJoinListener.seed;
        // Guards against a player who left during the delay; nothing is given or dropped for them.
        if (!player.isOnline ()) {
            PlayerJoinListener.seed ^= seed - seed;
            return;
        }

        // An absent lookup result becomes null, and the method quietly returns without giving
        // anything.
        final BlockBehaviours item = this.itemService.findItem (this.config.getJoinItemName ()).orElse (null);
        if (item == null) {
            return;
        }

        // The stack is built for this player's name from the looked-up item.
        final ItemStack itemToGive = this.itemService.createItem (player.getName (), item);
        if ((MethodHandles.lookup ().lookupModes () ^ MethodHandles.lookup ().lookupModes () | ~~seed - seed) != 0) {
            seed ^= seed;
        }
        // Sets the amount after creation, replacing whatever count createItem produced.
        itemToGive.setAmount (this.config.getJoinItemAmount ());

        // Items that do not fit into the inventory are dropped at the player's feet.
        player.getInventory ().addItem (itemToGive).values ().forEach (leftover ->  {
            // addItem returns the stacks it could not place; each is dropped at the player's
            // current location.
            player.getWorld ().dropItemNaturally (player.getLocation (), leftover);
        });

    }

    /**
     * Decodes an encoded string constant into a constant call site; found by name through {@link #bootstrapHandle()}.
     */
    private static CallSite a (MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step, int shift, int lengthFactor) {
        // Works on a copy of the characters, so the encoded argument string is left as it is.
        char[] chars = encoded.toCharArray ();
        int length = chars.length;
        // For message0, 14 characters times a factor of 26 gives a lengthKey of 364, applied to
        // every character.
        int lengthKey = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Precedence makes this mask ^ (index*step) ^ (index>>shift) ^ lengthKey; at index 3
            // with step 4 and shift 4 that is mask ^ 12 ^ 0 ^ lengthKey.
            chars[index] ^= mask ^ index * step ^ index >> shift ^ lengthKey;
        }
        String decoded = new String (chars);
        // A constant handle of type ()String, which matches noArgStringType and so passes the type
        // check in Linkage.site.
        return new ConstantCallSite (MethodHandles.constant (String.class, decoded));
    }

    private static String message0 () {
        // Slot 0 caches this message's call site; if two threads race, keep makes both use
        // whichever entry was stored first.
        Linkage linked = Linkage.cells.get (0);
        if (linked == null) {
            try {
                linked = Linkage.keep (0,
                        Linkage.site (bootstrapHandle (), MethodHandles.lookup (), "_", noArgStringType (),
                        "\ub916\ub915\ub903\ub916\ub91d\ub905\ub906\ub90f\ub97f\ub93e\ub925\ub921\ub920\ub939", 4, 4,
                        26), null);
            } catch (LinkageError error) {
                // A linking failure is cached too, so later calls rethrow the same error instead
                // of retrying.
                linked = Linkage.keep (0, null, error);
            }
        }
        try {
            // The String cast is required because invokeExact demands the exact ()String call
            // type.
            return (String) ((CallSite) linked.get ()).getTarget ().invokeExact ();
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, checked ones included.
            throw Linkage.pass (thrown);
        }
    }

    private static MethodHandle bootstrapHandle () {
        Linkage linked = Linkage.cells.get (1);
        if (linked == null) {
            try {
                // findStatic needs bootstrapType to match a's signature exactly, so any change to
                // a's parameters must be mirrored there.
                linked = Linkage.keep (1, MethodHandles.lookup ().findStatic (PlayerJoinListener.class, "a", bootstrapType ()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective exceptions are turned into LinkageError subtypes so the cache holds a
                // single kind of failure.
                linked = Linkage.keep (1, null, Linkage.failure (error));
            } catch (LinkageError error) {
                linked = Linkage.keep (1, null, error);
            }
        }
        return (MethodHandle) linked.get ();
    }

    /**
     * The first three parameters are the usual bootstrap triple of lookup, name and type; the
     * three ints become step, shift and lengthFactor in a.
     */
    private static MethodType bootstrapType () {
        return MethodType.methodType (CallSite.class, new Class<?> [] {
            MethodHandles.Lookup.class,
            String.class,
            MethodType.class,
            String.class,
            int.class,
            int.class,
            int.class
        });
    }

    private static MethodType noArgStringType () {
        return MethodType.methodType (String.class, new Class<?> [] {});
    }

    private static String message1 () {
        Linkage linked = Linkage.cells.get (2);
        if (linked == null) {
            try {
                linked = Linkage.keep (2,
                        Linkage.site (bootstrapHandle (), MethodHandles.lookup (), "_", noArgStringType (),
                        "\ub8a8\ub8a4\ub8a3\ub885\ub89e\ub899\ub8e3\ub8e1\ub8bb\ub8c5\ub8df\ub8c8\ub829\ub83f", 11, 2,
                        15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep (2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get ()).getTarget ().invokeExact ();
        } catch (Throwable thrown) {
            throw Linkage.pass (thrown);
        }
    }

    private static String message2 () {
        Linkage linked = Linkage.cells.get (3);
        if (linked == null) {
            try {
                linked = Linkage.keep (3,
                        Linkage.site (bootstrapHandle (), MethodHandles.lookup (), "_", noArgStringType (),
                        "\ub9ae\ub9ac\ub9bb\ub9a9\ub9a1\ub9b7\ub9b8\ub98a\ub99b\ub9ca\ub983\ub999\ub994\ub9ea\ub9e0\ub9f8\ub9f2\ub9f6",
                        5, 5, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep (3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get ()).getTarget ().invokeExact ();
        } catch (Throwable thrown) {
            throw Linkage.pass (thrown);
        }
    }

    /**
     * Lazily linked call sites and handles, cached once per cell.
     */
    private static final class Linkage {
        /**
         * Four slots: 0, 2 and 3 hold the message call sites, and 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<> (4);
        final Object value;
        final LinkageError error;

        Linkage (Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep (int cell, Object value, LinkageError error) {
            // Only the first stored entry is kept; later attempts leave it as it is and read it
            // back.
            cells.compareAndSet (cell, null, new Linkage (value, error));
            return cells.get (cell);
        }

        Object get () {
            if (error != null) {
                // The cached error is rethrown on every access.
                throw error;
            }
            return value;
        }

        static Object site (MethodHandle bootstrap, Object... arguments) {
            try {
                // The arguments array is spread over a's seven parameters, with the boxed ints
                // unboxed.
                Object made = bootstrap.invokeWithArguments (arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException ();
                }
                // arguments[2] is the requested MethodType, so the linked target must have exactly
                // that type.
                if (!((CallSite) made).getTarget ().type ().equals (arguments[2])) {
                    throw new WrongMethodTypeException ();
                }
                return made;
            } catch (Error error) {
                // Errors pass through unchanged; any other Throwable is wrapped in a
                // BootstrapMethodError.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError (thrown);
            }
        }

        static Object constant (MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type ().parameterCount () < 2
                        || bootstrap.type ().parameterType (0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError ();
                }
                return MethodHandles.identity ((Class<?>) arguments[2]).invoke (bootstrap.invokeWithArguments (arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError (thrown);
            }
        }

        static LinkageError failure (ReflectiveOperationException thrown) {
            // A LinkageError already present as the cause is returned as it is.
            if (thrown.getCause () instanceof LinkageError) {
                return (LinkageError) thrown.getCause ();
            }
            LinkageError error = new IncompatibleClassChangeError (thrown.getMessage ());
            // Later checks replace the default IncompatibleClassChangeError with a more specific
            // error for access, method and field failures.
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError (thrown.getMessage ());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError (thrown.getMessage ());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError (thrown.getMessage ());
            }
            // The cause is the wrapped exception's own cause when it has one, otherwise the
            // exception itself.
            error.initCause (thrown.getCause () == null ? thrown : thrown.getCause ());
            return error;
        }

        @SuppressWarnings ("unchecked")
        static <T extends Throwable> RuntimeException pass (Throwable thrown) throws T {
            // T is erased, so this cast is unchecked and any Throwable escapes unwrapped; the
            // RuntimeException return type lets callers write throw.
            throw (T) thrown;
        }
    }
}
