/*
 * Enforces region protection flags on block-level events and records allowed breaks and places.
 * NORMAL-priority handlers map each event to a RegionFlag and ask ProtectionManager for a
 * decision. Player-caused events go through checkPlayerAction, which cancels the event and
 * messages the player on denial; environmental events go through checkBlockAction, which only
 * cancels. MONITOR-priority handlers then log the break and place events that no handler
 * cancelled, attributing each to the primary region at the block. The log description strings are
 * decoded lazily from embedded char data by a bootstrap method and kept in LinkageCache, a static
 * slot cache shared by all instances.
 */
package protection;

import commands.chat.ChatCommandHandler;

import access.AccessDecision;

import protection.ProtectionManager;

import flags.RegionFlag;

import actions.FlagAction;

import logging.LogManager;

import region.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Powerable;
import org.bukkit.block.data.type.Door;
import org.bukkit.block.data.type.Gate;
import org.bukkit.block.data.type.Switch;
import org.bukkit.block.data.type.TrapDoor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Wither;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.projectiles.ProjectileSource;

public final class BlockProtectionListener implements Listener {
    // Key used when decoding the encoded strings below
    private static int key = 3810 + 19597 ^ 0x62A48D36 ^ BlockProtectionListener.class.getName().hashCode();

    /**
     * Sends the denial message chosen by ProtectionManager to the acting player; only
     * checkPlayerAction uses it.
     */
    private final ChatCommandHandler messenger;
    private final ProtectionManager protectionManager;
    /**
     * Receives one log entry for each allowed block break or place inside a region.
     */
    private final LogManager actionHandler;

    public BlockProtectionListener(ChatCommandHandler messenger, ProtectionManager protectionManager, LogManager actionHandler) {
        this.messenger = messenger;
        this.protectionManager = protectionManager;
        this.actionHandler = actionHandler;
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        // Exempt blocks skip every region check, so an exemption wins over any flag denial.
        if (protectionManager.isExempt(event.getBlock())) {
            return;
        }

        checkPlayerAction(event.getPlayer(), event.getBlock(), RegionFlag.BLOCK_BREAK, event);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        if (protectionManager.isExempt(event.getBlockPlaced())) {
            return;
        }

        checkPlayerAction(event.getPlayer(), event.getBlockPlaced(), RegionFlag.BLOCK_PLACE, event);
    }

    /**
     * Runs after the NORMAL handlers, and ignoreCancelled is true, so only breaks that no handler
     * cancelled reach the log; denied breaks are never recorded.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockBreakMonitor(BlockBreakEvent event) {
        if (protectionManager.isExempt(event.getBlock())) {
            return;
        }

        // Only the primary region is logged, even where regions overlap; blocks outside every
        // region are not logged at all.
        Region region = protectionManager.regionsAt(event.getBlock()).primaryRegion();
        if (region == null) {
            return;
        }

        // Each event counts as one block; the description comes from breakLogText, which decodes
        // once and then serves the text from cache slot 5.
        actionHandler.logAction(
            event.getPlayer(),
            region,
            FlagAction.BLOCK_BREAK,
            event.getBlock().getLocation(), event.getBlock().getType(),
            1,
            breakLogText()
        );
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockPlaceMonitor(BlockPlaceEvent event) {
        if (protectionManager.isExempt(event.getBlockPlaced())) {
            return;
        }

        // Same path as the break monitor, but for the placed block, with the description taken
        // from placeLogText in cache slot 10.
        Region region = protectionManager.regionsAt(event.getBlockPlaced()).primaryRegion();
        if (region == null) {
            return;
        }

        actionHandler.logAction(
            event.getPlayer(),
            region,
            FlagAction.BLOCK_PLACE,
            event.getBlockPlaced().getLocation(), event.getBlockPlaced().getType(),
            1,
            placeLogText()
        );
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Left clicks and right clicks on air are ignored; only right clicks on a block and
        // PHYSICAL actions such as stepping or trampling are checked.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK && event.getAction() != Action.PHYSICAL) {
            return;
        }

        Block clickedBlock = event.getClickedBlock();
        // The clicked block can be null for some actions, so this guard is kept even after the
        // action filter.
        if (clickedBlock == null) {
            return;
        }

        // On farmland both the trample check and the interact-type check run; each can cancel the
        // event and send its own message.
        if (event.getAction() == Action.PHYSICAL) {
            if (clickedBlock.getType() == Material.FARMLAND) {
                checkPlayerAction(event.getPlayer(), clickedBlock, RegionFlag.TRAMPLE_BLOCKS, event);
            }

            // Stepping on a block that maps to a flag, such as any Powerable block, is checked the
            // same way as clicking it.
            RegionFlag flag = resolveInteractAction(clickedBlock);
            if (flag != null) {
                checkPlayerAction(event.getPlayer(), clickedBlock, flag, event);
            }

            return;
        }

        RegionFlag flag = resolveInteractAction(clickedBlock);
        if (flag != null) {
            checkPlayerAction(event.getPlayer(), clickedBlock, flag, event);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBucketEmpty(PlayerBucketEmptyEvent event) {
        // Emptying a bucket adds liquid, so it is treated as a block placement at the target
        // block; unlike onBlockPlace, no exemption check is made here.
        checkPlayerAction(event.getPlayer(), event.getBlock(), RegionFlag.BLOCK_PLACE, event);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBucketFill(PlayerBucketFillEvent event) {
        // Filling a bucket removes liquid, so it is treated as a block break.
        checkPlayerAction(event.getPlayer(), event.getBlock(), RegionFlag.BLOCK_BREAK, event);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockFromTo(BlockFromToEvent event) {
        // isFlowingLiquid also accepts kelp, seagrass and bubble columns, so their spread goes
        // through the same flow check.
        if (!isFlowingLiquid(event.getBlock().getType())) {
            return;
        }

        // Flow between two blocks that both lie outside every region is never checked; if either
        // end is inside a region, checkFlow decides using both blocks.
        if (protectionManager.regionsAt(event.getBlock()).isEmpty()
            && protectionManager.regionsAt(event.getToBlock()).isEmpty()) {
            return;
        }

        if (protectionManager.checkFlow(event.getBlock(), event.getToBlock()).denied()) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockIgnite(BlockIgniteEvent event) {
        // Only flint-and-steel or fireball ignitions with a known player use that player's LIGHTER
        // permission, and that player gets any denial message.
        if (event.getPlayer() != null && isPlayerIgnition(event.getCause())) {
            checkPlayerAction(event.getPlayer(), event.getBlock(), RegionFlag.LIGHTER, event);
            return;
        }

        // For example, a projectile shot by a Ghast yields GHAST_FIREBALL, and one shot by a
        // Wither yields WITHER_DAMAGE; either is checked against the block without messaging
        // anyone.
        RegionFlag flag = resolveProjectileAction(event.getIgnitingEntity());
        if (flag != null) {
            checkBlockAction(event.getBlock(), flag, event);
            return;
        }

        // FIREBALL is in both cause lists, so a FIREBALL ignition with no player and no Ghast or
        // Wither shooter falls through to here and is checked as FIRE_SPREAD.
        if (isFireSpreadCause(event.getCause())) {
            checkBlockAction(event.getBlock(), RegionFlag.FIRE_SPREAD, event);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockSpread(BlockSpreadEvent event) {
        // Spread events can produce other blocks too; only new FIRE or SOUL_FIRE states are
        // checked.
        if (isFireMaterial(event.getNewState().getType())) {
            checkBlockAction(event.getBlock(), RegionFlag.FIRE_SPREAD, event);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockBurn(BlockBurnEvent event) {
        // Burning has no actor, so it shares the FIRE_SPREAD flag with ignition and spread.
        checkBlockAction(event.getBlock(), RegionFlag.FIRE_SPREAD, event);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntityInteract(EntityInteractEvent event) {
        // Players are skipped here because their trampling arrives as a PHYSICAL
        // PlayerInteractEvent and is checked there, with messaging.
        if (event.getEntity() instanceof Player) {
            return;
        }

        if (event.getBlock().getType() == Material.FARMLAND) {
            checkBlockAction(event.getBlock(), RegionFlag.TRAMPLE_BLOCKS, event);
        }
    }

    /**
     * On allow, nothing changes, so later handlers still see the event; on denial, the event is
     * cancelled and the decision's message key is sent with its placeholders.
     */
    private void checkPlayerAction(Player player, Block block, RegionFlag flag, Cancellable cancellable) {
        AccessDecision decision = protectionManager.checkPlayer(player, block, flag);
        if (decision.allowed()) {
            return;
        }

        cancellable.setCancelled(true);
        messenger.sendComponents(player, decision.messageKey(), decision.placeholders());
    }

    /**
     * Environmental checks have no player to notify, so a denial only cancels the event.
     */
    private void checkBlockAction(Block block, RegionFlag flag, Cancellable cancellable) {
        if (protectionManager.checkBlock(block, flag).allowed()) {
            return;
        }

        cancellable.setCancelled(true);
    }

    private boolean isPlayerIgnition(BlockIgniteEvent.IgniteCause cause) {
        return cause == BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL
            || cause == BlockIgniteEvent.IgniteCause.FIREBALL;
    }

    private boolean isFireSpreadCause(BlockIgniteEvent.IgniteCause cause) {
        return cause == BlockIgniteEvent.IgniteCause.SPREAD
            || cause == BlockIgniteEvent.IgniteCause.LAVA
            || cause == BlockIgniteEvent.IgniteCause.LIGHTNING
            || cause == BlockIgniteEvent.IgniteCause.FIREBALL;
    }

    private boolean isFireMaterial(Material material) {
        return material == Material.FIRE || material == Material.SOUL_FIRE;
    }

    private boolean isFlowingLiquid(Material material) {
        return material == Material.WATER
            || material == Material.LAVA
            || material == Material.KELP
            || material == Material.KELP_PLANT
            || material == Material.SEAGRASS
            || material == Material.TALL_SEAGRASS
            || material == Material.BUBBLE_COLUMN;
    }

    /**
     * Returns null for non-projectiles and for projectiles with any other shooter, including
     * players, so the caller falls through to the fire-spread check.
     */
    private RegionFlag resolveProjectileAction(Entity entity) {
        if (!(entity instanceof Projectile projectile)) {
            return null;
        }

        ProjectileSource shooter = projectile.getShooter();
        if (shooter instanceof Ghast) {
            return RegionFlag.GHAST_FIREBALL;
        }
        if (shooter instanceof Wither) {
            return RegionFlag.WITHER_DAMAGE;
        }
        return null;
    }

    /**
     * Reads the block's state, so any block whose state is a Container counts, whatever its data.
     */
    private boolean isContainer(Block block) {
        return block.getState() instanceof Container;
    }

    /**
     * Inside resolveInteractAction only the Openable test can still match here, because Switch and
     * Powerable are tested and returned earlier.
     */
    private boolean isToggleable(Block block) {
        return block.getBlockData() instanceof Openable
            || block.getBlockData() instanceof Powerable
            || block.getBlockData() instanceof Switch;
    }

    /**
     * The first match wins, so order matters: containers first, then Door, TrapDoor and Gate
     * before the generic Openable test, and Switch before Powerable. Unmapped blocks give null,
     * meaning no check is made.
     */
    private RegionFlag resolveInteractAction(Block block) {
        if (isContainer(block)) {
            return RegionFlag.CONTAINER_ACCESS;
        }

        BlockData data = block.getBlockData();
        if (data instanceof Door || data instanceof TrapDoor || data instanceof Gate) {
            return RegionFlag.DOORS;
        }

        if (data instanceof Switch) {
            return RegionFlag.LEVERS;
        }

        if (data instanceof Powerable) {
            return RegionFlag.BUTTONS;
        }

        return isToggleable(block) ? RegionFlag.INTERACT : null;
    }

    // Bootstrap that decodes an encoded string into a constant call site; looked up by name
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String datax, int one, int two, int three) {
        // Decoding works on a copy of the chars; the input string stays unchanged.
        char[] data = datax.toCharArray();
        // limit is the length times three; for example, 11 chars with three = 25 gives 275, which
        // is mixed into every char's mask.
        int limit = data.length * three;
        for (int index = 0; index < data.length; index++) {
            // Java precedence makes the mask key ^ (index*one) ^ (index>>two) ^ limit, so each
            // position gets its own mask; index 1 with one = 3 and two = 2 gives key ^ 3 ^ 0 ^
            // limit. Because key depends on the class name's hash, renaming or moving the class
            // changes the decoded text.
            data[index] ^= key ^ index * one ^ index >> two ^ limit;
        }
        String value = new String(data);
        // A constant call site always returns the same String, so each string is decoded only
        // once.
        return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }

    private static String breakLogText() {
        // Slot 5 caches either the linked call site or the error raised while linking it; a cached
        // error is rethrown on every later call without retrying.
        LinkageCache linkageCache = LinkageCache.cells.get(5);
        if (linkageCache == null) {
            try {
                // The arguments follow bootstrapType: lookup, name, the ()String type, the encoded
                // chars, then one, two and three for the mask.
                linkageCache = LinkageCache.store(5, LinkageCache.makeCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\ua33a\ua317\ua311\ua300\ua300\ua313\ua34b\ua31e\ua30d\ua315\ua30b", 3, 2, 25), null);
            } catch (LinkageError linkageError) {
                linkageCache = LinkageCache.store(5, null, linkageError);
            }
        }
        try {
            // invokeExact needs the call type to be exactly ()String; the cast and the empty
            // argument list give that, and makeCallSite has already checked the target.
            return (String) ((CallSite) linkageCache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // Rethrows the throwable unchecked, keeping its original type rather than wrapping it.
            throw LinkageCache.rethrow(throwable);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the handle to a, which both log-text methods share.
        LinkageCache linkageCache = LinkageCache.cells.get(1);
        if (linkageCache == null) {
            try {
                // findStatic needs the exact signature of a, so bootstrapType must list the same
                // parameters in the same order.
                linkageCache = LinkageCache.store(1, MethodHandles.lookup().findStatic(BlockProtectionListener.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException reflectiveOperationException) {
                // Reflection failures become LinkageErrors so they can be cached and rethrown like
                // any other link failure.
                linkageCache = LinkageCache.store(1, null, LinkageCache.toLinkageError(reflectiveOperationException));
            } catch (LinkageError linkageError) {
                linkageCache = LinkageCache.store(1, null, linkageError);
            }
        }
        return (MethodHandle) linkageCache.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameterTypes = new Class[] {
            MethodHandles.Lookup.class,
            String.class,
            MethodType.class,
            String.class,
            int.class,
            int.class,
            int.class
        };
        return MethodType.methodType(CallSite.class, parameterTypes);
    }

    /**
     * The type each produced call site must have: no arguments and a String result.
     */
    private static MethodType stringNoArgsType() {
        Class<?>[] parameterTypes = new Class[] {};
        return MethodType.methodType(String.class, parameterTypes);
    }

    private static String placeLogText() {
        // Same as breakLogText, but it uses slot 10 and different mask parameters.
        LinkageCache linkageCache = LinkageCache.cells.get(10);
        if (linkageCache == null) {
            try {
                linkageCache = LinkageCache.store(10, LinkageCache.makeCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\ua39a\ua3b8\ua3ae\ua38c\ua39f\ua383\ua3b3\ua3ec\ua3d3\ua3dc\ua3ca\ua33a\ua32f\ua326\ua318", 12, 1, 29), null);
            } catch (LinkageError linkageError) {
                linkageCache = LinkageCache.store(10, null, linkageError);
            }
        }
        try {
            return (String) ((CallSite) linkageCache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkageCache.rethrow(throwable);
        }
    }

    // Caches linked call sites, or the linkage error raised while linking them, per slot
    private static final class LinkageCache {
        /**
         * Holds 21 slots indexed by fixed ints; in this class slots 1, 5 and 10 are used.
         */
        static final AtomicReferenceArray<LinkageCache> cells = new AtomicReferenceArray<>(21);
        final Object value;
        /**
         * Set in place of value when linking failed.
         */
        final LinkageError error;

        LinkageCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCache store(int index, Object value, LinkageError error) {
            // compareAndSet keeps the first entry stored in a slot; a later or racing store is
            // dropped and the caller gets the winner, so every thread sees the same result.
            cells.compareAndSet(index, null, new LinkageCache(value, error));
            return cells.get(index);
        }

        Object get() {
            // A cached failure is thrown again on each access, not retried.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object makeConstant(MethodHandle method, Object... args) {
            try {
                if (method.type().parameterCount() < 2 || method.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(method.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object makeCallSite(MethodHandle method, Object... args) {
            try {
                // args are passed to the bootstrap by position, so args[2] is the requested
                // MethodType.
                Object value = method.invokeWithArguments(args);
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The linked target must have the requested type; otherwise the later invokeExact
                // would fail at the call.
                if (!((CallSite) value).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError toLinkageError(ReflectiveOperationException reflectiveOperationException) {
            // If the reflective exception already wraps a LinkageError, that error is returned as
            // it is.
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError) reflectiveOperationException.getCause();
            }
            // Defaults to IncompatibleClassChangeError, then replaces it with the more specific
            // error for illegal access, a missing method or a missing field.
            LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The cause points at the underlying cause if there is one, and otherwise at the
            // reflective exception itself.
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * Casting to an unchecked type variable lets checked throwables escape without being
         * declared. The method never returns, so callers write throw rethrow(t) to make the
         * compiler see that path end.
         */
        static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
