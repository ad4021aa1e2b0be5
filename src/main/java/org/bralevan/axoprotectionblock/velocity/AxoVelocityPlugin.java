/*
 * Relays plugin messages on one channel between backend servers behind a Velocity proxy, and moves
 * players between servers on request. onPluginMessage marks every message on the channel as
 * handled, then reads a command word. It either passes a length-prefixed payload to a named server
 * or asks the proxy to connect a player, given by UUID, to a named server. The channel parts and
 * command words are string constants built on first use by the bootstrap method a and kept in
 * CallSiteCache slots, so the static key must be set before the first of them is read.
 */
package org.bralevan.axoprotectionblock.velocity;

import com.google.inject.Inject;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

@Plugin(
    id = "axoprotectionblock",
    name = "AxoProtectionBlock",
    version = "5.0.0",
    description = "AxoProtectionBlock Velocity Cross-Server Relay",
    authors = "Example Team"
)
public final class AxoVelocityPlugin {
    // Must be initialized before IDENTIFIER, whose strings are decoded with this key.
    private static int key = 0x51B7 + 0x468B ^ 0xA6B47976 ^ AxoVelocityPlugin.class.getName().hashCode();
    private static int seed = (int) System.nanoTime();
    /**
     * Built during class initialization, so channelNamespace and channelName link their slots
     * here. A LinkageError raised while linking them makes the class fail to initialize.
     */
    public static final ChannelIdentifier IDENTIFIER = MinecraftChannelIdentifier.create(channelNamespace(), channelName());
    private final ProxyServer server;
    private final Logger logger;

    /**
     * Velocity supplies both values through Guice injection when it loads the plugin.
     */
    @Inject
    public AxoVelocityPlugin(ProxyServer server, Logger logger) {
        this.server = server;
        this.logger = logger;
    }

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        // Registers the relay channel with the proxy so that messages on it reach onPluginMessage.
        this.server.getChannelRegistrar().register(IDENTIFIER);
        seed ^= Integer.reverse(seed);
        logger.info(startupMessage());
        seed += Integer.bitCount(seed) << 1 | 1;
    }

    @Subscribe
    public void onPluginMessage(PluginMessageEvent event) {
        // Messages on other channels are left untouched, so other listeners and normal forwarding
        // still see them.
        if (!event.getIdentifier().equals(IDENTIFIER)) {
            return;
        }

        // Set before the source check, so a message on this channel from a player's client is also
        // kept from being forwarded, though only server-sent ones are acted on.
        event.setResult(PluginMessageEvent.ForwardResult.handled());

        // Only a backend server connection may issue commands; anything else ends here with the
        // message already swallowed.
        if (!(event.getSource() instanceof ServerConnection)) {
            return;
        }

        // Fields are read in DataOutputStream order: a modified-UTF command word, then fields that
        // depend on the command. A truncated or malformed message ends in the catch below.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(event.getData()))) {
            String type = in.readUTF();

            // The command word is matched ignoring case.
            if (forwardCommand().equalsIgnoreCase(type)) {
                String targetServerName = in.readUTF();
                int payloadLength = in.readInt();
                // Checked before allocating. On a byte-array stream, available() is exactly the
                // count of unread bytes. Example: 10 bytes left and a length of 4096 gives an
                // EOFException, which is logged, and nothing is sent.
                if (payloadLength < 0 || payloadLength > in.available()) {
                    throw new EOFException("Invalid payload length: " + payloadLength);
                }
                byte[] payload = new byte[payloadLength];
                // Copies exactly payloadLength bytes; any bytes after them are ignored.
                in.readFully(payload);

                // An unknown server name yields an empty Optional and the payload is dropped
                // without a log. The target receives only the payload, without the command word or
                // server name.
                server.getServer(targetServerName).ifPresent(target ->
                        target.sendPluginMessage(IDENTIFIER, payload));
            } else if (connectPlayerCommand().equalsIgnoreCase(type) || connectPlayerAltCommand().equalsIgnoreCase(type)) {
                // Either of the two connect command words leads here; the fields are a UUID in
                // text form, then a server name.
                String playerUuid = in.readUTF();
                String targetServerName = in.readUTF();

                // A malformed UUID string makes UUID.fromString throw IllegalArgumentException,
                // which the catch below logs.
                Optional<Player> player = server.getPlayer(UUID.fromString(playerUuid));
                Optional<RegisteredServer> target = server.getServer(targetServerName);
                // If the player is offline or the server name is unknown, nothing happens and
                // nothing is logged.
                if (player.isPresent() && target.isPresent()) {
                    // The outcome of the connection attempt is not reported back to the sending
                    // server.
                    player.get().createConnectionRequest(target.get()).fireAndForget();
                }
            }
        } catch (Exception exception) {
            // Only Exceptions are caught. A LinkageError rethrown by a command-word accessor
            // leaves the handler.
            logger.warning(errorPrefix() + exception.getMessage());
        }
    }

    // Bootstrap that decodes an encoded string constant; looked up by the name "a".
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String data, int keyA, int keyB, int site) {
        // Each char is XORed with key, i*keyA, i>>keyB and m, where m = length*site is the same
        // for every char. At i = 0 only key and m apply. A 5-char string with site 11 gives m =
        // 55.
        char[] c = data.toCharArray();
        int n = c.length;
        int m = n * site;
        for (int i = 0; i < n; i++) c[i] = (char) (c[i] ^ key ^ (i * keyA) ^ (i >> keyB) ^ m);
        // The constant handle has type ()String, which matches noArgStringType and so passes the
        // type check in CallSiteCache.site.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(c)));
    }

    private static String channelNamespace() {
        // Slot 0 is linked lazily. Two first callers may both build a call site; keep stores only
        // the first, and both use the stored one. A LinkageError is stored too, so later calls
        // rethrow it rather than retrying.
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            // The arguments after the handle map to a's parameters in order: lookup, name, type,
            // data, keyA, keyB, site.
            try { linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\uCBFD\uCBE5\uCBF1\uCBEF\uCBFB", 1, 2, 11), null); } catch (LinkageError error) { linked = CallSiteCache.keep(0, null, error); }
        }
        // The String cast makes the call's type ()String, which invokeExact needs. pass rethrows
        // any Throwable unchanged.
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteCache.pass(thrown); }
    }

    /**
     * Slot 1 holds a MethodHandle rather than a CallSite. A ReflectiveOperationException is turned
     * into a matching LinkageError by failure before being stored.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try { linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(AxoVelocityPlugin.class, "a", bootstrapType()), null); } catch (ReflectiveOperationException error) { linked = CallSiteCache.keep(1, null, CallSiteCache.failure(error)); } catch (LinkageError error) { linked = CallSiteCache.keep(1, null, error); }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match a's signature exactly, or findStatic fails.
     */
    private static MethodType bootstrapType() { return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class); }
    private static MethodType noArgStringType() { return MethodType.methodType(String.class); }

    /**
     * Same pattern as channelNamespace, using slot 2, for the second part of IDENTIFIER.
     */
    private static String channelName() {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try { linked = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\ucb10\ucb06\ucb12\ucb15\ucb1d\ucb0e\ucb2b\ucb26\ucb3b\ucb38\ucb52\ucb4e", 7, 2, 18), null); } catch (LinkageError error) { linked = CallSiteCache.keep(2, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteCache.pass(thrown); }
    }

    /**
     * Slot 3; the result is logged once at proxy startup.
     */
    private static String startupMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(3);
        if (linked == null) {
            try { linked = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\uce7e\uce4a\uce4a\uce48\uce79\uce11\uce05\uce01\uce35\uce3f\uced5\ucede\ucecc\uced5\ucee4\uce92\uce8e\uce8b\ucef7\uce9c\ucf5c\ucf40\ucf4c\ucf75\ucf6d\ucf0d\ucf17\ucf43\ucf13\ucf37\ucfd5\ucfdc\ucfe8\ucfbb\ucfd2\ucf99\ucf9d\ucfac\ucfb0\ucfb2\ucc12\ucc7d\ucc7d\ucc79\ucc67\ucc0a\ucc4c\ucc3a\ucc28\ucc36\uccd4\ucccf\uccf9\ucce7\ucca7\ucc97\ucc98\uccb4\uccbe\ucca8\ucd47\ucd40\ucd73\ucd6e\ucd19\ucd0e\ucd08\ucd7e", 13, 3, 21), null); } catch (LinkageError error) { linked = CallSiteCache.keep(3, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteCache.pass(thrown); }
    }

    /**
     * Slot 4; holds the command word for forwarding a payload.
     */
    private static String forwardCommand() {
        CallSiteCache linked = CallSiteCache.cells.get(4);
        if (linked == null) {
            try { linked = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\ucbb7\ucb9f\ucb80\ucb84\ucb96\ucb84\ucb90\ucba1\ucb92\ucbaf\ucb9b\ucb8d\ucb8d\ucb9f\ucb8a", 1, 1, 6), null); } catch (LinkageError error) { linked = CallSiteCache.keep(4, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteCache.pass(thrown); }
    }

    /**
     * Slot 5; one of the two words accepted for a connect request.
     */
    private static String connectPlayerCommand() {
        CallSiteCache linked = CallSiteCache.cells.get(5);
        if (linked == null) {
            try { linked = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\ucb47\ucb63\ucb7b\ucb73\ucb43\ucb4d\ucb43", 8, 1, 25), null); } catch (LinkageError error) { linked = CallSiteCache.keep(5, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteCache.pass(thrown); }
    }

    /**
     * Slot 6; the other accepted connect word.
     */
    private static String connectPlayerAltCommand() {
        CallSiteCache linked = CallSiteCache.cells.get(6);
        if (linked == null) {
            try { linked = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\ucb28\ucb0e\ucb11\ucb1b\ucb26\ucb3a\ucb23\ucb62\ucb4f\ucb59\ucb6a\ucb77", 10, 6, 16), null); } catch (LinkageError error) { linked = CallSiteCache.keep(6, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteCache.pass(thrown); }
    }

    /**
     * Slot 7; put before each exception message that onPluginMessage logs.
     */
    private static String errorPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(7);
        if (linked == null) {
            try { linked = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\uc9d2\uc9e1\uc9ec\uc9f5\uc9f7\uc9a1\uc9fc\uc9fa\uc9dc\uc9d4\uc9df\uc9cd\uc9c0\uc9cb\uc9cc\uc9c3\uc9ff\uc9b6\uc9b3\uc9bc\uc9be\uc9a8\uc9ae\uc9a5\uc9db\uc9af\uc99e\uc983\uc98e\uc984\uc98e\uc9a9\uc962\uc970\uc97d\uc96b\uc972\uc974\uc93c\uc97d\uc94d\uc907\uc97c\uc94b\uc95d\uc95a\uc95b\uc955\uc93b\uc932\uc97c\uc962", 4, 1, 11), null); } catch (LinkageError error) { linked = CallSiteCache.keep(7, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteCache.pass(thrown); }
    }

    // Caches each linked call site (or its linkage error) once per slot.
    private static final class CallSiteCache {
        /**
         * Eight slots, indices 0 to 7, each used by exactly one accessor; an empty slot means not
         * yet linked.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(8);
        final Object value;
        /**
         * When error is set, value is null and get throws instead.
         */
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) { this.value = value; this.error = error; }
        /**
         * compareAndSet installs an entry only into an empty slot, then the slot is read back, so
         * a losing racer receives the winner's entry.
         */
        static CallSiteCache keep(int cell, Object value, LinkageError error) { cells.compareAndSet(cell, null, new CallSiteCache(value, error)); return cells.get(cell); }
        Object get() { if (error != null) throw error; return value; }
        /**
         * The result must be a CallSite whose target type equals args[2], the requested type.
         * Errors pass through; other throwables become BootstrapMethodError, a LinkageError, which
         * the callers' catch stores.
         */
        static Object site(MethodHandle bootstrap, Object... args) { try { Object value = bootstrap.invokeWithArguments(args); if (!(value instanceof CallSite)) throw new ClassCastException(); if (!((CallSite) value).getTarget().type().equals(args[2])) throw new WrongMethodTypeException(); return value; } catch (Error error) { throw error; } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); } }
        static Object constant(MethodHandle bootstrap, Object... args) { try { if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError(); return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args)); } catch (Error error) { throw error; } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); } }
        /**
         * A LinkageError cause is returned as is. Otherwise the exception type is mapped:
         * NoSuchMethodException becomes NoSuchMethodError, and unmatched types default to
         * IncompatibleClassChangeError. The original cause is kept.
         */
        static LinkageError failure(ReflectiveOperationException thrown) { if (thrown.getCause() instanceof LinkageError) return (LinkageError) thrown.getCause(); LinkageError error = new IncompatibleClassChangeError(thrown.getMessage()); if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage()); if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage()); if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage()); error.initCause(thrown.getCause() == null ? thrown : thrown.getCause()); return error; }
        /**
         * Throws and never returns. The erased generic cast lets checked exceptions escape
         * undeclared, and the return type lets callers write throw pass(...) to end a path.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T) thrown; }
    }
}
