/*
 * Moves players between servers of a proxied network and applies a remembered position when they
 * arrive. On the sending side, handleTeleportCommand either teleports locally or sends the
 * position over a plugin channel and then asks the proxy to switch the player's server. On the
 * receiving side, onPluginMessageReceived stores each incoming position in pendingTeleports keyed
 * by player UUID, and onPlayerJoin takes it out and teleports the player if it is under a minute
 * old. The channel names and server id come from a CrossServerChannel rebuilt from config by
 * registerChannels, and the fixed protocol strings are produced lazily by the decodeString methods
 * through cached call sites.
 */
package teleport;

import config.PluginConfig;

import commands.chat.ChatCommandHandler;

import app.channel.CrossServerChannel;

import app.position.LocationSnapshot;

import scheduler.TaskScheduler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.messaging.PluginMessageListener;

public final class CrossServerTeleportListener implements PluginMessageListener, Listener {

    /**
     * Maximum age of a stored position at join time. For example, a position stored at time t
     * applies to a join at t+60000 ms (elapsed is not greater), while a join at t+60001 ms drops
     * it.
     */
    private static final long TIMEOUT_MS = 60_000L;

    private final AxoProtectionBlock plugin;
    private final PluginConfig       settings;
    private final ChatCommandHandler messenger;
    private final TaskScheduler      scheduler;
    /**
     * Not final because registerChannels replaces it on every (re)registration, so config changes
     * take effect after reload.
     */
    private       CrossServerChannel channels;
    /**
     * Concurrent map: entries are put by incoming messages and removed on join. A second message
     * for the same UUID overwrites the first. Entries leave only on join or unregisterChannels.
     */
    private final Map<UUID, PendingCrossServerTp> pendingTeleports = new ConcurrentHashMap<>();

    public CrossServerTeleportListener(AxoProtectionBlock plugin, PluginConfig settings,
                                       ChatCommandHandler messenger, TaskScheduler scheduler) {
        this.plugin    = plugin;
        this.settings  = settings;
        this.messenger = messenger;
        this.scheduler = scheduler;
        this.channels  = CrossServerChannel.fromConfig(settings.getConfig());
    }

    public void registerChannels() {
        // Config is re-read here, not just in the constructor, so reload picks up edited channel
        // settings.
        channels = CrossServerChannel.fromConfig(settings.getConfig());
        // When disabled nothing is registered, and the event handlers also return early on the
        // isEnabled check.
        if (!channels.isEnabled()) return;
        Bukkit.getMessenger().registerOutgoingPluginChannel(plugin, channels.getChannelName());
        Bukkit.getMessenger().registerOutgoingPluginChannel(plugin, channels.getLabel());
        // Only the label channel is incoming, so onPluginMessageReceived sees only that channel
        // and does not check its channel argument.
        Bukkit.getMessenger().registerIncomingPluginChannel(plugin, channels.getLabel(), this);
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Unregister first so the old channels and stale pending positions are cleared before the new
     * config's channels are registered.
     */
    public void reload() {
        unregisterChannels();
        registerChannels();
    }

    public void unregisterChannels() {
        try {
            // These overloads drop every channel this plugin registered, not only the ones from
            // channels. Exceptions are swallowed so the pending map is still cleared.
            Bukkit.getMessenger().unregisterOutgoingPluginChannel(plugin);
            Bukkit.getMessenger().unregisterIncomingPluginChannel(plugin);
        } catch (Exception ignored) {}
        pendingTeleports.clear();
    }

    public CrossServerChannel getChannels() { return channels; }
    /**
     * Returns the configured server id, not a channel name.
     */
    public String getChannelName() { return channels.getServerId(); }

    public boolean handleTeleportCommand(Player player, String targetServer, LocationSnapshot locationKey) {
        if (player == null || targetServer == null || locationKey == null) return false;

        // Server ids match case-insensitively. A matching id means the target is this server, so
        // the player is teleported locally with no messaging. It fails when the named world is not
        // loaded here.
        if (targetServer.equalsIgnoreCase(channels.getServerId())) {
            World world = Bukkit.getWorld(locationKey.getWorldName());
            if (world != null) {
                player.teleportAsync(new Location(world, locationKey.getX(), locationKey.getY(), locationKey.getZ(), locationKey.getYaw(), locationKey.getPitch()));
                return true;
            }
            return false;
        }

        // The timestamp is set on this side but not sent. The receiver stamps its own copy on
        // arrival.
        PendingCrossServerTp pending = new PendingCrossServerTp(
                player.getUniqueId(), locationKey.getWorldName(),
                locationKey.getX(), locationKey.getY(), locationKey.getZ(),
                locationKey.getYaw(), locationKey.getPitch(),
                System.currentTimeMillis()
        );
        // Position data is sent before the switch request, while the player is still connected
        // here. Plugin messages travel over the player's connection, so sending after the switch
        // could find them gone.
        sendTeleportData(player, targetServer, pending);
        sendServerRequest(player, targetServer);
        return true;
    }

    /**
     * Writes a sub-command string and the target server name and sends them on the channel name,
     * asking the proxy to move the player. Failures are only logged as a warning with the
     * exception message.
     */
    public void sendServerRequest(Player player, String targetServer) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.writeUTF(decodeString7());
            d.writeUTF(targetServer);
            player.sendPluginMessage(plugin, channels.getChannelName(), out.toByteArray());
        } catch (Exception e) {
            plugin.getLogger().warning(decodeString9() + e.getMessage());
        }
    }

    /**
     * Builds the position payload (sub-channel, UUID, world, x, y, z as doubles, yaw, pitch as
     * floats). The order must match the reads in onPluginMessageReceived exactly.
     */
    private void sendTeleportData(Player player, String targetServer, PendingCrossServerTp tp) {
        try {
            ByteArrayOutputStream inner = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(inner);
            d.writeUTF(decodeString11());
            d.writeUTF(player.getUniqueId().toString());
            d.writeUTF(tp.getWorldName());
            d.writeDouble(tp.getX());
            d.writeDouble(tp.getY());
            d.writeDouble(tp.getZ());
            d.writeFloat(tp.getYaw());
            d.writeFloat(tp.getPitch());
            byte[] data = inner.toByteArray();

            // The teleport payload is wrapped with the target server and its length
            ByteArrayOutputStream outer = new ByteArrayOutputStream();
            DataOutputStream od = new DataOutputStream(outer);
            od.writeUTF(decodeString15());
            od.writeUTF(targetServer);
            // The length prefix lets the receiver of the outer frame read exactly the payload
            // bytes as one blob. Send errors are silently ignored.
            od.writeInt(data.length);
            od.write(data);
            player.sendPluginMessage(plugin, channels.getLabel(), outer.toByteArray());
        } catch (Exception ignored) {}
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        // Null or empty messages are skipped before any read, so readUTF never sees an empty
        // stream.
        if (!channels.isEnabled() || message == null || message.length == 0) return;
        try (DataInputStream stream = new DataInputStream(new ByteArrayInputStream(message))) {
            String subChannel = stream.readUTF();
            // The sub-channel is compared case-insensitively. Messages with any other sub-channel
            // are read no further and ignored.
            if (decodeString17().equalsIgnoreCase(subChannel)) {
                // The UUID comes from the payload, not from the player the message arrived
                // through, so the entry applies to whoever the sender named. A malformed UUID or a
                // short message throws and is logged.
                UUID playerId = UUID.fromString(stream.readUTF());
                String world = stream.readUTF();
                double x = stream.readDouble(), y = stream.readDouble(), z = stream.readDouble();
                float yaw = stream.readFloat(), pitch = stream.readFloat();
                // Stamped with this server's clock at arrival, so the 60 s window in onPlayerJoin
                // runs from receipt, not from the send.
                pendingTeleports.put(playerId, new PendingCrossServerTp(playerId, world, x, y, z, yaw, pitch, System.currentTimeMillis()));
            }
        } catch (Exception e) {
            plugin.getLogger().warning(decodeString22() + e.getMessage());
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!channels.isEnabled()) return;
        Player player = event.getPlayer();
        // remove rather than get, so a position is applied at most once, and an expired one is
        // discarded on this join too.
        PendingCrossServerTp tp = pendingTeleports.remove(player.getUniqueId());
        if (tp == null) return;

        long elapsed = System.currentTimeMillis() - tp.getCreatedAt();
        if (elapsed > TIMEOUT_MS) {
            return;
        }

        // The teleport runs via the scheduler with a delay of 10 instead of inside the join event.
        scheduler.runLater(player, () -> {
            World world = Bukkit.getWorld(tp.getWorldName());
            // If the named world is not loaded here, the first loaded world is used with the same
            // coordinates. If no worlds exist, nothing happens and no message is sent.
            if (world == null && !Bukkit.getWorlds().isEmpty()) world = Bukkit.getWorlds().get(0);
            if (world != null) {
                player.teleportAsync(new Location(world, tp.getX(), tp.getY(), tp.getZ(), tp.getYaw(), tp.getPitch()));
                // The notice to the player is sent only when a teleport was issued. It carries
                // this server's id as a placeholder value.
                messenger.sendComponents(player, decodeString29(), Map.of(decodeString30(), channels.getServerId()));
            }
        }, 10L);
    }

    /**
     * Immutable record of one target position plus the time it was created or received.
     */
    public static final class PendingCrossServerTp {
        private final UUID   playerId;
        private final String worldName;
        private final double x, y, z;
        private final float  yaw, pitch;
        private final long   createdAt;

        public PendingCrossServerTp(UUID playerId, String worldName, double x, double y, double z, float yaw, float pitch, long createdAt) {
            this.playerId  = playerId;
            this.worldName = worldName;
            this.x         = x;
            this.y         = y;
            this.z         = z;
            this.yaw       = yaw;
            this.pitch     = pitch;
            this.createdAt = createdAt;
        }

        public UUID   getPlayerId()  { return playerId; }
        public String getWorldName() { return worldName; }
        public double getX()         { return x; }
        public double getY()         { return y; }
        public double getZ()         { return z; }
        public float  getYaw()       { return yaw; }
        public float  getPitch()     { return pitch; }
        public long   getCreatedAt() { return createdAt; }
    }

    /**
     * `+` binds tighter than `^`, so this is (3508 + 2280) ^ 0x39357bf3 ^ the class name's hash.
     * Renaming or moving the class changes the seed, and with it every string produced by a.
     */
    private static int keySeed = 3508 + 2280 ^ 0x39357bf3 ^ CrossServerTeleportListener.class.getName().hashCode();

    /**
     * Type of every decoded string site: no arguments, returns String.
     */
    private static MethodType stringSupplierType() { return MethodType.methodType(String.class, new Class<?>[0]); }

    /**
     * Must match the signature of a exactly, or findStatic in bootstrapHandle fails.
     */
    private static MethodType bootstrapType() { return MethodType.methodType(CallSite.class, new Class<?>[]{ MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class }); }

    /**
     * Looks up a once and caches it in cell 1. A lookup failure is also cached, as a LinkageError,
     * and rethrown on every later call.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(CrossServerTeleportListener.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(ex));
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(1, null, err);
            }
        }
        return (MethodHandle)linked.get();
    }

    /**
     * Same pattern for each decodeString method. The first call runs a through site and caches the
     * resulting CallSite in its own cell. Later calls only invoke the cached constant target. A
     * linking error is cached and rethrown, and anything thrown by the target is rethrown
     * unchanged through pass.
     */
    private static String decodeString7() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ubc4c\ubc6b\ubc77\ubc40\ubc46\ubc5b\ubc39", 11, 5, 22), null);
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(8, null, err);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String decodeString9() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ubc9e\ubcad\ubca0\ubcb9\ubcbb\ubced\ubca1\ubca8\ubcdf\ubc9e\ubc98\ubc84\ubc84\ubc88\ubc96\ubcc0\ubcfe\ubcf2\ubcf4\ubced\ubce0\ubcef\ubced\ubcac\ubcf5\ubcc6\ubcd0\ubcdd\ubcc0\ubcc4\ubcef\ubcc7\ubc25\ubc21\ubc27\ubc25\ubc2d\ubc67\ubc70", 4, 1, 2), null);
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(10, null, err);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String decodeString11() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ubc17\ubc23\ubc2b\ubc20\ubc2a\ubc2c\ubc26\ubc14\ubc2a\ubc22\ubc28\ubc3c\ubc24\ubc38\ubc3d", 1, 4, 14), null);
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(12, null, err);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String decodeString15() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ubc23\ubc00\ubc03\ubc0c\ubc2c\ubc25\ubc3d\ubc77\ubc5b\ubc6d\ubc65\ubc78\ubc6a\ubc83\ubc9a", 10, 3, 16), null);
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(16, null, err);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String decodeString17() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ubc8e\ubcb9\ubcb5\ubcbd\ubcbd\ubcb8\ubcb6\ubc87\ubcaf\ubca4\ubcaa\ubcbd\ubcaf\ubcb0\ubcb1", 2, 1, 5), null);
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(18, null, err);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String decodeString22() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ube35\ube08\ube16\ube01\ube2a\ube62\ube3c\ube44\ube4f\ube49\ube71\ube6d\ube69\ube9c\ube98\ube89\ubef0\ubeb7\ubea1\ubea0\ubecb\ubec3\ubec6\ubef3\ubea0\ubee9\ubf06\ubf11\ubf1b\ubf21\ubf71\ubf35\ubf54\ubf49\ubf53\ubf4a\ubf6b\ubf39\ubf2d", 10, 5, 19), null);
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(23, null, err);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String decodeString29() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ubcb3\ubcae\ubca7\ubc87\ubc92\ubcc0\ubcea\ubce0\ubcc0\ubcc8\ubccf\ubc24\ubc6e\ubc3b\ubc1e\ubc0b\ubc71\ubc68\ubc63\ubc42\ubc51\ubc4c\ubdb9", 12, 2, 3), null);
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(30, null, err);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String decodeString30() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\ubce0\ubcf2\ubce8\ubce8\ubce4\ubcf7", 4, 1, 1), null);
            } catch (LinkageError err) {
                linked = CallSiteLinkage.keep(31, null, err);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static final class CallSiteLinkage {
        /**
         * One slot per cached link, indexed by the fixed cell numbers used above. Those numbers
         * must stay below 38 and unique per caller.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(38);

        /**
         * Holds a MethodHandle or CallSite on success, or null when error is set.
         */
        final Object value;

        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet keeps only the first result for a cell. A thread that loses the race
            // gets the winner's entry back, so all callers share one CallSite per cell.
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the cached error on each access instead of retrying the link.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Calls the bootstrap with lookup, name, type and the encoded arguments. args[2] is the
         * expected MethodType, and the returned site's target must have exactly that type. Errors
         * pass through as they are, and other throwables are wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Converts a reflective exception into the matching LinkageError. An existing LinkageError
         * cause is returned directly. Otherwise the checks below run in order and the last match
         * wins, with IncompatibleClassChangeError as the default. The original cause, or its own
         * cause if present, is chained.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError)cause.getCause();
            }
            LinkageError result = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                result = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(cause.getMessage());
            }
            result.initCause((cause.getCause() == null) ? cause : cause.getCause());
            return result;
        }

        /**
         * Rethrows any Throwable, checked or not, without wrapping. The RuntimeException return
         * type only lets callers write `throw pass(t)` so the compiler sees the method end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }

    // Decodes an encoded string constant and binds it to a constant call site
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String encoded, int keyMul, int keyShift, int tailMul) {
        // Works on a copy of the characters. Each character is XORed with keySeed, i * keyMul, i
        // >> keyShift and tail. Shifts and multiplication bind tighter than `^`. The char cast
        // keeps only the low 16 bits.
        char[] data = encoded.toCharArray();
        int length = data.length;
        // tail depends on the string's length, so every character of a given string shares this
        // term. For example, a generic 5-character string with tailMul 2 has tail 10. At index 0
        // the i terms are 0, so its first character is XORed with keySeed ^ 10 only.
        int tail = length * tailMul;
        for (int i = 0; i < length; i++) {
            data[i] = (char)(data[i] ^ keySeed ^ i * keyMul ^ i >> keyShift ^ tail);
        }
        String value = new String(data);
        // Binding the result to a ConstantCallSite means the decode runs once per cell. Later
        // invocations return the same String instance.
        MethodHandle target = MethodHandles.constant(String.class, value);
        return new ConstantCallSite(target);
    }
}
