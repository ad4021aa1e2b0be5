/*
 * Checks a remote version list for a newer build of the running plugin and reports the result to
 * the console, to online players and to players who join later. start() records the plugin
 * version, server type and game version, then runs fetchLatestVersion on an async thread, which
 * builds a query URI, keeps only the compatible entries of the JSON reply, sorts them and compares
 * the first against the running version with ParsedVersion. The outcome lives in volatile fields
 * that the join handler and the getters read from other threads. Fixed strings such as permission
 * nodes, message keys, URI pieces and log lines come from small accessors that build each string
 * once through a bootstrap method and cache it in a shared CallSiteLinker slot.
 */
package update;

import commands.chat.ChatCommandHandler;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import scheduler.TaskScheduler;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public final class UpdateChecker implements Listener {
    public static final String EMPTY_PREFIX = "";
    /**
     * Empty defaults give the state fields and the getters a non-null value before any check has
     * finished and after a check that found nothing.
     */
    private static final String EMPTY_SUFFIX = "";
    private static final String EMPTY_LABEL = "";
    private static final String EMPTY_NOTE = "";

    /**
     * The connect timeout only bounds opening the connection; REQUEST_TIMEOUT bounds the wait for
     * the response, and an HttpTimeoutException from either ends up in the generic catch of
     * fetchLatestVersion.
     */
    private static final Duration CONNECT_TIMEOUT = Duration.ofSeconds(5);
    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(10);
    /**
     * Joining players get their notice this many server ticks after the join event instead of
     * right away.
     */
    private static final long NOTIFY_DELAY_TICKS = 40L;
    /**
     * One Gson instance is shared by the instance methods and the static encodeParam; Gson
     * instances can be used from several threads at once.
     */
    private static final Gson gson = new Gson();
    // Newest publication date first, then by version number.
    private static final Comparator<ModrinthVersion> VERSION_ORDER =
            Comparator.comparing(
                    UpdateChecker::parseDate,
                    Comparator.nullsLast(Comparator.<Instant>naturalOrder()))
                    .reversed()
                    .thenComparing(
                            version -> version.versionNumber == null
                                    ? EMPTY_LABEL
                                    : version.versionNumber,
                            String.CASE_INSENSITIVE_ORDER);

    /**
     * Supplies the running version, the plugin name for the client header, and the logger for
     * every warning written here.
     */
    private final AxoProtectionBlock plugin;
    /**
     * Runs the fetch off the main thread and moves every console and player message back onto it
     * with runSync or runLater.
     */
    private final TaskScheduler scheduler;
    /**
     * Every player and console message goes through sendComponents with a message key and a
     * placeholder map.
     */
    private final ChatCommandHandler messages;
    /**
     * Built once in the constructor and reused for every check.
     */
    private final HttpClient httpClient;

    /**
     * Written by the async fetch and read by join events on server threads, so they are volatile;
     * checkCompleted is set only after the result fields are written, so a reader that sees it
     * true also sees those fields.
     */
    private volatile boolean checkCompleted;
    private volatile boolean updateAvailable;
    /**
     * Left as EMPTY_LABEL or EMPTY_NOTE until a check finds a compatible version; a failed or
     * empty check leaves the values that start() set.
     */
    private volatile String latestVersion = EMPTY_LABEL;
    private volatile String latestUrl = EMPTY_LABEL;
    private volatile String latestNote = EMPTY_NOTE;
    /**
     * Captured by start() on the calling thread before the async task runs, because
     * buildRequestUri and isCompatible read them from the async thread.
     */
    private volatile String currentVersion = EMPTY_LABEL;
    private volatile String serverType = EMPTY_LABEL;
    private volatile String minecraftVersion = EMPTY_LABEL;

    /**
     * Building the checker makes no network call; nothing is fetched until start() is called.
     */
    public UpdateChecker(
            AxoProtectionBlock plugin,
            TaskScheduler scheduler,
            ChatCommandHandler messages
    ) {
        this.plugin = plugin;
        this.scheduler = scheduler;
        this.messages = messages;
        // Redirect.NORMAL follows redirects except from HTTPS to HTTP, so a moved endpoint still
        // answers.
        this.httpClient = HttpClient.newBuilder()
                .connectTimeout(CONNECT_TIMEOUT)
                .followRedirects(HttpClient.Redirect.NORMAL)
                .build();
    }

    /**
     * Can be called more than once; each call resets the result and starts a new fetch, and a
     * fetch that is still running from an earlier call is not cancelled, so it can write its
     * result over the reset values.
     */
    public void start() {
        // Resetting first keeps join events from showing results of an earlier check while the new
        // one is running.
        checkCompleted = false;
        updateAvailable = false;
        latestVersion = EMPTY_LABEL;
        latestUrl = EMPTY_LABEL;
        latestNote = EMPTY_NOTE;
        // These three values must be set before runAsync, since the request URI and the
        // compatibility filter use serverType and minecraftVersion.
        currentVersion = plugin.getDescription().getVersion();
        serverType = detectServerType();
        minecraftVersion = Bukkit.getMinecraftVersion();
        // The blocking HTTP call runs here, off the main server thread.
        scheduler.runAsync(this::fetchLatestVersion);
    }

    /**
     * True only after a compatible version newer than the running one was found; false while a
     * check runs and after any failure.
     */
    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    /**
     * Holds the versionNumber of the first compatible entry, whether or not it is newer than the
     * running version.
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    public String getLatestUrl() {
        return latestUrl;
    }

    public String getLatestNote() {
        return latestNote;
    }

    /**
     * Skips silently until a check has finished and found an update, so players who join during or
     * after a failed check get nothing.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!checkCompleted || !updateAvailable) {
            return;
        }
        Player player = event.getPlayer();
        // A player needs permissionNode() for the task to be scheduled at all, and
        // notifyPermission() again when it runs.
        if (!player.hasPermission(permissionNode())) {
            return;
        }
        // Running later keeps the message from arriving during the join sequence; the task is
        // handed to the scheduler together with the player it targets.
        scheduler.runLater(
                player,
                () -> {
                    // The checks are repeated because in the delay the player may have left,
                    // start() may have reset updateAvailable, or permissions may have changed.
                    if (player.isOnline() && updateAvailable && player.hasPermission(notifyPermission())) {
                        messages.sendComponents(player, notifyMessageKey(), buildPlaceholders());
                    }
                },
                NOTIFY_DELAY_TICKS
        );
    }

    /**
     * Runs on the async thread and ends in one of four ways: HTTP error, no compatible version, a
     * compared result, or an exception; every path that reaches the try sets checkCompleted to
     * true.
     */
    private void fetchLatestVersion() {
        // The URI and headers are built before the try, so an exception from buildRequestUri or
        // encodeParam is not handled by the catches below and leaves checkCompleted false, which
        // keeps join notices off.
        HttpRequest request = HttpRequest.newBuilder(buildRequestUri())
                .header(fixedHeaderName(), fixedHeaderValue())
                .header(clientHeaderName(), plugin.getName() + versionSeparator() + plugin.getDescription().getVersion())
                .timeout(REQUEST_TIMEOUT)
                .GET()
                .build();

        try {
            // send blocks this thread until the whole body is read as UTF-8 text or a timeout
            // fires.
            HttpResponse<String> response = httpClient.send(
                    request,
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Any status outside 200 to 299 counts as no update; the status number is appended to
            // the logged prefix, for example a 404 reply logs the prefix followed by 404.
            if (response.statusCode() < 200 || response.statusCode() >= 300) {
                checkCompleted = true;
                updateAvailable = false;
                plugin.getLogger().warning(httpErrorPrefix() + response.statusCode());
                return;
            }

            // Gson returns null for an empty body, which the null check below turns into an empty
            // list; malformed JSON throws and lands in the generic catch.
            ModrinthVersion[] versions = gson.fromJson(response.body(), ModrinthVersion[].class);
            // VERSION_ORDER puts the newest datePublished first; entries with a missing or
            // unparseable date map to Instant.EPOCH and so sort last, and ties are broken by
            // versionNumber ascending, case-insensitive, so "1.10" sorts before "1.2" because '1'
            // precedes '2'.
            List<ModrinthVersion> matching = versions == null
                    ? List.of()
                    : Arrays.stream(versions)
                            .filter(this::isCompatible)
                            .sorted(VERSION_ORDER)
                            .toList();
            // No compatible entries is not an error: the console hears that nothing matched this
            // server type and game version.
            if (matching.isEmpty()) {
                checkCompleted = true;
                updateAvailable = false;
                // Messages are sent on the main thread through runSync; only the two server
                // placeholders are passed here because no latest version exists.
                scheduler.runSync(() -> messages.sendComponents(
                                getConsole(),
                                consoleNoUpdateKey(),
                                Map.of(
                                        placeholderServerType(), serverType,
                                        placeholderMinecraftVersion(), minecraftVersion
                                )));
                return;
            }

            // The first element after sorting is the newest compatible publication, not
            // necessarily the highest version number.
            ModrinthVersion latest = matching.getFirst();
            // isCompatible already rejects a null versionNumber, but url may still be null, and
            // buildPlaceholders needs non-null values.
            latestVersion = nullToEmpty(latest.versionNumber);
            latestUrl = nullToEmpty(latest.url);
            // The note is the fixed string from latestNoteText, not text taken from the version
            // entry.
            latestNote = latestNoteText();
            // Update only when the running version compares lower; for example, running 1.2
            // against latest 1.10 compares the parts 2 and 10, gives a negative result and sets
            // updateAvailable true.
            updateAvailable = compareVersions(currentVersion, latestVersion) < 0;

            if (updateAvailable) {
                logUpdateNotice();
            }

            // Set after all result fields so that join handlers checking it first also see the new
            // values.
            checkCompleted = true;
            // The lambda reads updateAvailable when it runs, not when it is scheduled, so a
            // start() call in between changes which message is sent.
            scheduler.runSync(() -> {
                if (updateAvailable) {
                    messages.sendComponents(getConsole(), updateAvailableKey(), buildPlaceholders());
                    notifyOnlinePlayers();
                } else {
                    messages.sendComponents(getConsole(), upToDateKey(), buildPlaceholders());
                }
            });
        } catch (InterruptedException exception) {
            // Restores the interrupt flag that send cleared when it threw, so the scheduler thread
            // still sees the interruption.
            Thread.currentThread().interrupt();
            checkCompleted = true;
            updateAvailable = false;
            plugin.getLogger().warning(interruptedPrefix() + exception.getMessage());
        } catch (Exception exception) {
            // Catches everything else from the try, including JSON syntax errors, timeouts and I/O
            // failures, and logs only the exception message.
            checkCompleted = true;
            updateAvailable = false;
            plugin.getLogger().warning(failurePrefix() + exception.getMessage());
        }
    }

    /**
     * Writes nine warning lines in a fixed order: three header lines, the current and latest
     * versions after their labels, a line, the note, and two closing lines.
     */
    private void logUpdateNotice() {
        plugin.getLogger().warning(noticeLine1());
        plugin.getLogger().warning(noticeLine2());
        plugin.getLogger().warning(noticeLine3());
        plugin.getLogger().warning(currentVersionLabel() + currentVersion);
        plugin.getLogger().warning(latestVersionLabel() + latestVersion);
        plugin.getLogger().warning(noticeLine4());
        plugin.getLogger().warning(latestNote);
        plugin.getLogger().warning(noticeLine5());
        plugin.getLogger().warning(noticeLine6());
    }

    /**
     * Both query values pass through encodeParam, so the URI holds URL-encoded JSON arrays between
     * the fixed prefix, middle and suffix.
     */
    private URI buildRequestUri() {
        String encodedLoader = encodeParam(serverType);
        String encodedGameVersion = encodeParam(minecraftVersion);
        // URI.create throws IllegalArgumentException if the joined text is not a valid URI.
        return URI.create(uriPrefix()
                + encodedLoader
                + uriMiddle()
                + encodedGameVersion
                + uriSuffix());
    }

    // Encodes the value as a one-element JSON array for the query string.
    private String encodeParam(String value) {
        // Throws with the encodeError message whenever the strings from encodeCompareA and
        // encodeCompareB differ, so no query is built in that case.
        if (encodeCompareA().compareTo(encodeCompareB()) != 0) {
            throw new RuntimeException(encodeError());
        }
        // For example, "1.20.4" becomes the JSON ["1.20.4"] and then %5B%221.20.4%22%5D;
        // URLEncoder turns spaces into '+'.
        return URLEncoder.encode(gson.toJson(List.of(value)), StandardCharsets.UTF_8);
    }

    /**
     * Picks one of two fixed server type strings from scheduler.isFolia(); the choice feeds both
     * the request URI and the loaders filter.
     */
    private String detectServerType() {
        if (scheduler.isFolia()) {
            return alternateServerType();
        }
        return defaultServerType();
    }

    /**
     * Rejects entries with no version number or no files, then checks the optional single loader
     * field, and finally requires both this server type and this game version in their lists.
     */
    private boolean isCompatible(ModrinthVersion version) {
        if (version == null || version.versionNumber == null
                || version.files == null || version.files.length == 0) {
            return false;
        }
        // A missing loader field does not reject the entry; only a present, non-matching one does.
        if (!isLoaderSupported(version.loader)) {
            return false;
        }
        // Both matches ignore case, so "Paper" and "paper" count as equal.
        return containsIgnoreCase(version.loaders, serverType)
                && containsIgnoreCase(version.gameVersions, minecraftVersion);
    }

    /**
     * Null or blank means no restriction; any other value must equal, after lower-casing, one of
     * the two fixed keys.
     */
    private boolean isLoaderSupported(String loader) {
        if (loader == null || loader.isBlank()) {
            return true;
        }
        // Locale.ROOT keeps lower-casing independent of the server's default locale, for example
        // the Turkish dotted i.
        String normalized = loader.toLowerCase(Locale.ROOT);
        return normalized.equals(loaderKeyA()) || normalized.equals(loaderKeyB());
    }

    /**
     * Returns false for a null array and for a null or blank expected value, so an empty
     * serverType or minecraftVersion never matches; null entries in the array are skipped.
     */
    private boolean containsIgnoreCase(String[] values, String expected) {
        if (values == null || expected == null || expected.isBlank()) {
            return false;
        }
        for (String value : values) {
            if (value != null && value.equalsIgnoreCase(expected)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called only from the runSync block in fetchLatestVersion, so it runs on the main thread
     * where getOnlinePlayers is read.
     */
    private void notifyOnlinePlayers() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Uses notifyPermissionOnline and notifyOnlineKey, a separate permission and message
            // from the join notice.
            if (player.hasPermission(notifyPermissionOnline())) {
                messages.sendComponents(player, notifyOnlineKey(), buildPlaceholders());
            }
        }
    }

    private CommandSender getConsole() {
        return Bukkit.getConsoleSender();
    }

    /**
     * Map.of rejects null values and duplicate keys, so every value passes through nullToEmpty,
     * and the six key accessors must return six distinct strings or the call throws
     * IllegalArgumentException.
     */
    private Map<String, String> buildPlaceholders() {
        return Map.of(
                keyCurrentVersion(), nullToEmpty(currentVersion),
                keyLatestVersion(), nullToEmpty(latestVersion),
                keyLatestUrl(), nullToEmpty(latestUrl),
                keyLatestNote(), nullToEmpty(latestNote),
                keyServerType(), nullToEmpty(serverType),
                keyMinecraftVersion(), nullToEmpty(minecraftVersion));
    }

    /**
     * Never returns null: null, blank and unparseable dates all become Instant.EPOCH;
     * Instant.parse accepts only ISO-8601 instants with a zone designator such as Z.
     */
    private static Instant parseDate(ModrinthVersion version) {
        if (version != null && version.datePublished != null && !version.datePublished.isBlank()) {
            try {
                return Instant.parse(version.datePublished);
            } catch (RuntimeException exception) {
                return Instant.EPOCH;
            }
        }
        return Instant.EPOCH;
    }

    /**
     * Negative when first is older, zero when equal under ParsedVersion rules, positive when first
     * is newer.
     */
    private int compareVersions(String first, String second) {
        return ParsedVersion.parse(first).compareVersion(ParsedVersion.parse(second));
    }

    /**
     * Used for every placeholder value and for version fields taken from JSON.
     */
    private String nullToEmpty(String value) {
        return value == null ? EMPTY_LABEL : value;
    }

    /**
     * The key is fixed once in the static initializer and mixes in the class's fully qualified
     * name hash, so moving this class to another package or renaming it changes every string that
     * bootstrap produces.
     */
    private static int xorKey;
    static { xorKey = 26941 + 5009 ^ 0x517022c2 ^ UpdateChecker.class.getName().hashCode(); }

    // Decodes a cipher string into a constant call site; the key depends on this class's name.
    private static CallSite bootstrap(MethodHandles.Lookup lookup,
                                      String name,
                                      MethodType type,
                                      String cipher, int multiplier, int shift, int lengthFactor) {
        // Works on a copy from toCharArray, so the cipher argument itself is left unchanged.
        char[] chars = cipher.toCharArray();
        int length = chars.length;
        int lengthMix = length * lengthFactor;
        for (int i = 0; i < length; i++) {
            // Multiplication and shift bind tighter than XOR, so each char is XORed with xorKey, i
            // * multiplier, i >> shift and length * lengthFactor; the compound ^= keeps only the
            // low 16 bits.
            chars[i] ^= xorKey ^ i * multiplier ^ i >> shift ^ lengthMix;
        }
        String decrypted = new String(chars);
        // A ConstantCallSite always returns the same string and its target never changes.
        return new ConstantCallSite(MethodHandles.constant(String.class, decrypted));
    }

    /**
     * Looks up the bootstrap method once and caches it in cell 1; a lookup failure is cached as a
     * LinkageError and thrown again on every later call.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(UpdateChecker.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.toError(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match the bootstrap parameter list exactly, or findStatic throws NoSuchMethodException,
     * which toError turns into NoSuchMethodError.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The call-site type ()String that link checks against and that invokeExact must match.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * On the first call cell 3 is empty, so link runs bootstrap with this method's three int
     * arguments and keep stores the resulting call site; later calls skip linking. A LinkageError
     * is stored and thrown on every call. invokeExact needs the exact type ()String, which the
     * (String) cast supplies, and rethrow passes any Throwable out unwrapped.
     */
    private static String permissionNode() { CallSiteLinker linked = CallSiteLinker.cells.get(3); if (linked == null) { try { linked = CallSiteLinker.keep(3, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 3, 5), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(3, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cell 4; the permission checked inside the delayed join task, a second requirement after
     * permissionNode.
     */
    private static String notifyPermission() { CallSiteLinker linked = CallSiteLinker.cells.get(4); if (linked == null) { try { linked = CallSiteLinker.keep(4, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 6, 11), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(4, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cell 5; the message key sent to the joining player after the delay.
     */
    private static String notifyMessageKey() { CallSiteLinker linked = CallSiteLinker.cells.get(5); if (linked == null) { try { linked = CallSiteLinker.keep(5, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 1, 14), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(5, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cell 6; with fixedHeaderValue it forms the first header on every request.
     */
    private static String fixedHeaderName() { CallSiteLinker linked = CallSiteLinker.cells.get(6); if (linked == null) { try { linked = CallSiteLinker.keep(6, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 4, 27), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(6, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String fixedHeaderValue() { CallSiteLinker linked = CallSiteLinker.cells.get(7); if (linked == null) { try { linked = CallSiteLinker.keep(7, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 6, 4), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(7, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cell 8; its header carries the plugin name and version joined by versionSeparator.
     */
    private static String clientHeaderName() { CallSiteLinker linked = CallSiteLinker.cells.get(8); if (linked == null) { try { linked = CallSiteLinker.keep(8, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 6, 14), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(8, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String versionSeparator() { CallSiteLinker linked = CallSiteLinker.cells.get(9); if (linked == null) { try { linked = CallSiteLinker.keep(9, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 4, 6, 4), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(9, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cell 10; the status code is appended directly, so any spacing must be part of this prefix.
     */
    private static String httpErrorPrefix() { CallSiteLinker linked = CallSiteLinker.cells.get(10); if (linked == null) { try { linked = CallSiteLinker.keep(10, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 5, 28), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(10, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cell 12; used only when no compatible version exists, with serverType and minecraftVersion
     * as placeholders.
     */
    private static String consoleNoUpdateKey() { CallSiteLinker linked = CallSiteLinker.cells.get(12); if (linked == null) { try { linked = CallSiteLinker.keep(12, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 1, 9), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(12, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String placeholderServerType() { CallSiteLinker linked = CallSiteLinker.cells.get(13); if (linked == null) { try { linked = CallSiteLinker.keep(13, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 2, 19), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(13, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String placeholderMinecraftVersion() { CallSiteLinker linked = CallSiteLinker.cells.get(14); if (linked == null) { try { linked = CallSiteLinker.keep(14, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 2, 18), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(14, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cell 16; this fixed text becomes latestNote, which is both logged and passed as a
     * placeholder.
     */
    private static String latestNoteText() { CallSiteLinker linked = CallSiteLinker.cells.get(16); if (linked == null) { try { linked = CallSiteLinker.keep(16, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 4, 15), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(16, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cell 17 holds the update message key and cell 18 the up-to-date key; both receive
     * buildPlaceholders.
     */
    private static String updateAvailableKey() { CallSiteLinker linked = CallSiteLinker.cells.get(17); if (linked == null) { try { linked = CallSiteLinker.keep(17, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 5, 18), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(17, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String upToDateKey() { CallSiteLinker linked = CallSiteLinker.cells.get(18); if (linked == null) { try { linked = CallSiteLinker.keep(18, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 3, 22), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(18, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cells 19 and 20 hold the two log prefixes for an interrupted fetch and any other failure.
     */
    private static String interruptedPrefix() { CallSiteLinker linked = CallSiteLinker.cells.get(19); if (linked == null) { try { linked = CallSiteLinker.keep(19, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 6, 12), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(19, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String failurePrefix() { CallSiteLinker linked = CallSiteLinker.cells.get(20); if (linked == null) { try { linked = CallSiteLinker.keep(20, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 1, 1), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(20, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cells 22 to 29 hold the fixed lines and labels of logUpdateNotice in the order they are
     * logged.
     */
    private static String noticeLine1() { CallSiteLinker linked = CallSiteLinker.cells.get(22); if (linked == null) { try { linked = CallSiteLinker.keep(22, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 3, 30), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(22, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String noticeLine2() { CallSiteLinker linked = CallSiteLinker.cells.get(23); if (linked == null) { try { linked = CallSiteLinker.keep(23, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 4, 16), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(23, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String noticeLine3() { CallSiteLinker linked = CallSiteLinker.cells.get(24); if (linked == null) { try { linked = CallSiteLinker.keep(24, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 6, 26), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(24, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String currentVersionLabel() { CallSiteLinker linked = CallSiteLinker.cells.get(25); if (linked == null) { try { linked = CallSiteLinker.keep(25, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 2, 4), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(25, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String latestVersionLabel() { CallSiteLinker linked = CallSiteLinker.cells.get(26); if (linked == null) { try { linked = CallSiteLinker.keep(26, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 5, 29), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(26, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String noticeLine4() { CallSiteLinker linked = CallSiteLinker.cells.get(27); if (linked == null) { try { linked = CallSiteLinker.keep(27, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 2, 23), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(27, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String noticeLine5() { CallSiteLinker linked = CallSiteLinker.cells.get(28); if (linked == null) { try { linked = CallSiteLinker.keep(28, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 4, 12), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(28, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String noticeLine6() { CallSiteLinker linked = CallSiteLinker.cells.get(29); if (linked == null) { try { linked = CallSiteLinker.keep(29, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 5, 4, 28), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(29, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cells 31 to 33 hold the URI suffix, middle and prefix; buildRequestUri joins them around the
     * two encoded values.
     */
    private static String uriSuffix() { CallSiteLinker linked = CallSiteLinker.cells.get(31); if (linked == null) { try { linked = CallSiteLinker.keep(31, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 5, 17), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(31, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String uriMiddle() { CallSiteLinker linked = CallSiteLinker.cells.get(32); if (linked == null) { try { linked = CallSiteLinker.keep(32, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 3, 17), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(32, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String uriPrefix() { CallSiteLinker linked = CallSiteLinker.cells.get(33); if (linked == null) { try { linked = CallSiteLinker.keep(33, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 1, 9), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(33, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cells 34 and 35 feed the equality check in encodeParam, and cell 36 holds its error message.
     */
    private static String encodeCompareB() { CallSiteLinker linked = CallSiteLinker.cells.get(34); if (linked == null) { try { linked = CallSiteLinker.keep(34, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 3, 15), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(34, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String encodeCompareA() { CallSiteLinker linked = CallSiteLinker.cells.get(35); if (linked == null) { try { linked = CallSiteLinker.keep(35, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 4, 6), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(35, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String encodeError() { CallSiteLinker linked = CallSiteLinker.cells.get(36); if (linked == null) { try { linked = CallSiteLinker.keep(36, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 4, 11), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(36, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cells 38 and 39 hold the two server types chosen by detectServerType.
     */
    private static String alternateServerType() { CallSiteLinker linked = CallSiteLinker.cells.get(38); if (linked == null) { try { linked = CallSiteLinker.keep(38, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 5, 8), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(38, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String defaultServerType() { CallSiteLinker linked = CallSiteLinker.cells.get(39); if (linked == null) { try { linked = CallSiteLinker.keep(39, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 2, 11), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(39, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cells 41 and 42 hold the two accepted loader keys; isLoaderSupported compares them against a
     * lower-cased value, so upper-case letters here would never match.
     */
    private static String loaderKeyA() { CallSiteLinker linked = CallSiteLinker.cells.get(41); if (linked == null) { try { linked = CallSiteLinker.keep(41, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 2, 29), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(41, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String loaderKeyB() { CallSiteLinker linked = CallSiteLinker.cells.get(42); if (linked == null) { try { linked = CallSiteLinker.keep(42, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 1, 28), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(42, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cells 43 and 44 hold the permission and message key used when online players are notified.
     */
    private static String notifyPermissionOnline() { CallSiteLinker linked = CallSiteLinker.cells.get(43); if (linked == null) { try { linked = CallSiteLinker.keep(43, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 2, 29), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(43, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String notifyOnlineKey() { CallSiteLinker linked = CallSiteLinker.cells.get(44); if (linked == null) { try { linked = CallSiteLinker.keep(44, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 5, 29), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(44, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    /**
     * Cells 48 to 53 hold the six placeholder keys of buildPlaceholders, which must all differ for
     * Map.of.
     */
    private static String keyCurrentVersion() { CallSiteLinker linked = CallSiteLinker.cells.get(48); if (linked == null) { try { linked = CallSiteLinker.keep(48, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 5, 11), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(48, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String keyLatestVersion() { CallSiteLinker linked = CallSiteLinker.cells.get(49); if (linked == null) { try { linked = CallSiteLinker.keep(49, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 5, 3, 5), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(49, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String keyLatestUrl() { CallSiteLinker linked = CallSiteLinker.cells.get(50); if (linked == null) { try { linked = CallSiteLinker.keep(50, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 4, 25), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(50, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String keyLatestNote() { CallSiteLinker linked = CallSiteLinker.cells.get(51); if (linked == null) { try { linked = CallSiteLinker.keep(51, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 3, 7), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(51, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String keyServerType() { CallSiteLinker linked = CallSiteLinker.cells.get(52); if (linked == null) { try { linked = CallSiteLinker.keep(52, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 1, 9), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(52, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    private static String keyMinecraftVersion() { CallSiteLinker linked = CallSiteLinker.cells.get(53); if (linked == null) { try { linked = CallSiteLinker.keep(53, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 5, 18), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(53, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

    // Links the string call sites once and caches them, remembering linkage failures.
    private static final class CallSiteLinker {
        /**
         * Shared by UpdateChecker and ParsedVersion; each accessor owns one index, and indexes
         * must be unique and below 89, or two strings would share a slot or get() would throw
         * IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(89);
        /**
         * Holds either a linked value or the LinkageError from linking it; get() throws the error
         * instead of returning the value.
         */
        final Object value; final LinkageError error;
        CallSiteLinker(Object value, LinkageError error) { this.value = value; this.error = error; }
        /**
         * compareAndSet stores only into an empty cell, and the method returns whatever the cell
         * then holds, so threads racing on the first call all use the first stored holder.
         */
        static CallSiteLinker keep(int cell, Object value, LinkageError error) { cells.compareAndSet(cell, null, new CallSiteLinker(value, error)); return cells.get(cell); }
        /**
         * A cached error is thrown on every call, so one linkage failure makes that accessor fail
         * each time rather than retrying.
         */
        Object get() { if (error != null) throw error; return value; }
        /**
         * Passes params to bootstrap, expects a CallSite whose target type equals params[2], the
         * requested type; Errors pass through unchanged and any other Throwable is wrapped in
         * BootstrapMethodError.
         */
        static Object link(MethodHandle bootstrap, Object... params) { try { Object rs = bootstrap.invokeWithArguments(params); if (!(rs instanceof CallSite)) throw new ClassCastException(); if (!((CallSite) rs).getTarget().type().equals(params[2])) throw new WrongMethodTypeException(); return rs; } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); } }

        static Object constant(MethodHandle bootstrap, Object... params) {
            try {
                MethodType type = bootstrap.type();
                if (type.parameterCount() < 2 || type.parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                Class<?> out = (Class<?>) params[2];
                return MethodHandles.identity(out).invoke(bootstrap.invokeWithArguments(params));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A LinkageError cause is returned as is; otherwise IllegalAccessException,
         * NoSuchMethodException and NoSuchFieldException map to the matching Error, anything else
         * to IncompatibleClassChangeError, and the new error keeps the original cause.
         */
        static LinkageError toError(ReflectiveOperationException ex) {        if (ex.getCause() instanceof LinkageError) return (LinkageError) ex.getCause();        LinkageError res = new IncompatibleClassChangeError(ex.getMessage());        if (ex instanceof IllegalAccessException) res = new IllegalAccessError(ex.getMessage());        if (ex instanceof NoSuchMethodException) res = new NoSuchMethodError(ex.getMessage());        if (ex instanceof NoSuchFieldException) res = new NoSuchFieldError(ex.getMessage());        res.initCause(ex.getCause() == null ? ex : ex.getCause());        return res;    }
        /**
         * T is inferred as RuntimeException at each call site, so checked Throwables from
         * invokeExact leave the accessor unwrapped without a throws clause; the return type lets
         * callers write throw.
         */
        @SuppressWarnings("unchecked") static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T { throw (T) e; }
    }

    /**
     * A version split into numeric parts, a qualifier rank, a build number and the qualifier
     * label, compared in that order.
     */
    private static final class ParsedVersion implements Comparable {
        private final List<Integer> parts;
        private final int rank;
        private final int build;
        private final String label;
        /**
         * Separate from UpdateChecker's key and built from this nested class's own name hash, so
         * renaming either class changes only its own strings.
         */
        private static int xorKey;
        static { xorKey = 31404 + 21066 ^ 0x4ae0ebd1 ^ ParsedVersion.class.getName().hashCode(); }

        // Decodes a cipher string into a constant call site; the key depends on this class's name.
        private static CallSite bootstrap(MethodHandles.Lookup lookup,
                                          String name,
                                          MethodType type,
                                          String cipher, int multiplier, int shift, int lengthFactor) {
            char[] chars = cipher.toCharArray();
            int length = chars.length;
            int lengthMix = length * lengthFactor;
            for (int i = 0; i < length; i++) {
                chars[i] ^= xorKey ^ i * multiplier ^ i >> shift ^ lengthMix;
            }
            String decrypted = new String(chars);
            return new ConstantCallSite(MethodHandles.constant(String.class, decrypted));
        }

        private ParsedVersion(List<Integer> parts, int rank, int build, String label) {
            this.parts = parts;
            this.rank = rank;
            this.build = build;
            this.label = label;
        }

        /**
         * Lower-cases and trims the input, drops a leading prefix, cuts off everything after the
         * build separator, then splits the rest into a numeric series and a qualifier suffix; null
         * input parses as an empty version.
         */
        public static ParsedVersion parse(String raw) {
            String normalized = raw == null ? EMPTY_LABEL : raw.trim().toLowerCase(Locale.ROOT);
            // substring(1) removes exactly one character, so this works only while versionPrefix
            // returns a one-character string.
            if (normalized.startsWith(versionPrefix())) {
                normalized = normalized.substring(1);
            }
            // split takes a regular expression, so the separator strings are read as regex
            // patterns; with limit 2 the result always has at least one element.
            String numericPart = normalized.split(buildSeparator(), 2)[0];
            // The qualifier suffix is everything after the first prerelease separator, or empty
            // when none is present.
            String[] seriesAndLabel = numericPart.split(prereleaseSeparator(), 2);
            String series = seriesAndLabel.length == 0 ? EMPTY_LABEL : seriesAndLabel[0];
            String suffix = seriesAndLabel.length >= 2 ? seriesAndLabel[1] : EMPTY_SUFFIX;
            // Blank segments are dropped, so an empty series gives an empty list, which
            // compareVersion treats as all zeros.
            List<Integer> parts = Arrays.stream(series.split(segmentSeparator()))
                    .filter(part -> {
                        boolean keep = !part.isBlank();
                        return keep;
                    })
                    .map(part -> {
                        try {
                            // Non-numeric segments and values beyond int range both throw
                            // NumberFormatException and count as 0.
                            int value = Integer.parseInt(part);
                            return value;
                        } catch (NumberFormatException ignored) {
                            return 0;
                        }
                    })
                    .toList();
            // The label is the suffix with releaseRegex matches removed, dots turned into spaces,
            // trimmed, and each replaceTarget occurrence removed as literal text.
            String label = suffix.replaceAll(releaseRegex(), EMPTY_SUFFIX).replace('.', ' ').trim().replace(replaceTarget(), EMPTY_LABEL);
            // The build number is whatever digits-only text remains after buildRegex removes its
            // matches; anything unparseable counts as 0.
            String buildText = suffix.replaceAll(buildRegex(), EMPTY_SUFFIX);
            int build;
            try {
                build = buildText.isBlank() ? 0 : Integer.parseInt(buildText);
            } catch (NumberFormatException ignored) {
                build = 0;
            }
            ParsedVersion res = new ParsedVersion(parts, releaseRank(label), build, label);
            return res;
        }

        /**
         * Compares numeric parts first, then rank, then build, then the label text; the first
         * difference decides.
         */
        public int compareVersion(ParsedVersion other) {
            // Shorter part lists are padded with zeros, so [1, 2] and [1, 2, 0] compare equal at
            // this stage.
            int max = Math.max(parts.size(), other.parts.size());
            for (int i = 0; i < max; i++) {
                int first = i < parts.size() ? parts.get(i) : 0;
                int second = i < other.parts.size() ? other.parts.get(i) : 0;
                if (first != second) {
                    int res = Integer.compare(first, second);
                    return res;
                }
            }
            // With equal numbers a higher rank is newer, for example rank 6 against rank 5 returns
            // a positive value.
            if (rank != other.rank) {
                int res = Integer.compare(rank, other.rank);
                return res;
            }
            // With equal numbers and rank, build 3 against build 12 returns a negative value.
            if (build != other.build) {
                int res = Integer.compare(build, other.build);
                return res;
            }
            // The last tie-break is plain String.compareTo, which is case-sensitive, though parse
            // has already lower-cased the input.
            return label.compareTo(other.label);
        }

        // Ranks the qualifier label; a missing label ranks like a release, unknown labels rank lowest.
        private static int releaseRank(String label) {
            // Returns a rank from 6 down to 1; compareVersion uses it only when numeric parts are
            // equal.
            if (label == null || label.isBlank()) {
                return 6;
            }
            if (label.equals(firstReleaseTag()) || label.equals(secondReleaseTag()) || label.equals(thirdReleaseTag())) {
                return 6;
            }
            if (label.equals(firstRankFiveTag()) || label.equals(secondRankFiveTag()) || label.equals(thirdRankFiveTag())) {
                return 5;
            }
            if (label.equals(firstRankFourTag()) || label.equals(secondRankFourTag())) {
                return 4;
            }
            if (label.equals(firstRankThreeTag()) || label.equals(secondRankThreeTag())) {
                return 3;
            }
            if (label.equals(firstRankTwoTag()) || label.equals(secondRankTwoTag()) || label.equals(thirdRankTwoTag())) {
                return 2;
            }
            // Any label outside the listed tags, including a typo, gets the lowest rank and is
            // older than every listed tag.
            return 1;
        }

        @Override
        public int compareTo(Object obj) {
            return compareVersion((ParsedVersion) obj);
        }

        /**
         * Same pattern as UpdateChecker.bootstrapHandle but uses cell 56 and this class's
         * bootstrap and key.
         */
        private static MethodHandle bootstrapHandle() {
            CallSiteLinker linked = CallSiteLinker.cells.get(56);
            if (linked == null) {
                try {
                    linked = CallSiteLinker.keep(56, MethodHandles.lookup().findStatic(ParsedVersion.class, "bootstrap", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinker.keep(56, null, CallSiteLinker.toError(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinker.keep(56, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                    int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        private static MethodType stringType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }

        /**
         * Cell 57; parse drops one leading character when the input starts with this string.
         */
        private static String versionPrefix() { CallSiteLinker linked = CallSiteLinker.cells.get(57); if (linked == null) { try { linked = CallSiteLinker.keep(57, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 6, 29), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(57, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        /**
         * Cells 58, 59 and 63 hold the build, prerelease and segment separators that parse passes
         * to split as regular expressions.
         */
        private static String buildSeparator() { CallSiteLinker linked = CallSiteLinker.cells.get(58); if (linked == null) { try { linked = CallSiteLinker.keep(58, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 5, 17), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(58, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String prereleaseSeparator() { CallSiteLinker linked = CallSiteLinker.cells.get(59); if (linked == null) { try { linked = CallSiteLinker.keep(59, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 3, 14), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(59, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String segmentSeparator() { CallSiteLinker linked = CallSiteLinker.cells.get(63); if (linked == null) { try { linked = CallSiteLinker.keep(63, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 6, 25), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(63, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        /**
         * Cells 64 to 66 hold the literal text and the two patterns that parse uses to derive the
         * label and the build number.
         */
        private static String replaceTarget() { CallSiteLinker linked = CallSiteLinker.cells.get(64); if (linked == null) { try { linked = CallSiteLinker.keep(64, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 2, 17), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(64, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String releaseRegex() { CallSiteLinker linked = CallSiteLinker.cells.get(65); if (linked == null) { try { linked = CallSiteLinker.keep(65, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 4, 5), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(65, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String buildRegex() { CallSiteLinker linked = CallSiteLinker.cells.get(66); if (linked == null) { try { linked = CallSiteLinker.keep(66, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 2, 25), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(66, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        /**
         * Cells 72 to 85 hold the tags releaseRank checks; a tag listed under two ranks would
         * always get the higher rank, because the checks run from 6 downward.
         */
        private static String secondReleaseTag() { CallSiteLinker linked = CallSiteLinker.cells.get(72); if (linked == null) { try { linked = CallSiteLinker.keep(72, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 6, 22), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(72, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String thirdRankFiveTag() { CallSiteLinker linked = CallSiteLinker.cells.get(73); if (linked == null) { try { linked = CallSiteLinker.keep(73, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 1, 16), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(73, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String secondRankThreeTag() { CallSiteLinker linked = CallSiteLinker.cells.get(74); if (linked == null) { try { linked = CallSiteLinker.keep(74, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 5, 11), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(74, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String secondRankFourTag() { CallSiteLinker linked = CallSiteLinker.cells.get(75); if (linked == null) { try { linked = CallSiteLinker.keep(75, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 4, 29), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(75, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String firstRankFiveTag() { CallSiteLinker linked = CallSiteLinker.cells.get(76); if (linked == null) { try { linked = CallSiteLinker.keep(76, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 6, 6), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(76, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String secondRankTwoTag() { CallSiteLinker linked = CallSiteLinker.cells.get(77); if (linked == null) { try { linked = CallSiteLinker.keep(77, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 4, 13), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(77, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String secondRankFiveTag() { CallSiteLinker linked = CallSiteLinker.cells.get(79); if (linked == null) { try { linked = CallSiteLinker.keep(79, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 5, 8), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(79, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String firstRankFourTag() { CallSiteLinker linked = CallSiteLinker.cells.get(80); if (linked == null) { try { linked = CallSiteLinker.keep(80, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 13, 1, 30), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(80, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String firstRankThreeTag() { CallSiteLinker linked = CallSiteLinker.cells.get(81); if (linked == null) { try { linked = CallSiteLinker.keep(81, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 6, 9), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(81, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String thirdReleaseTag() { CallSiteLinker linked = CallSiteLinker.cells.get(82); if (linked == null) { try { linked = CallSiteLinker.keep(82, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 2, 3), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(82, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String firstRankTwoTag() { CallSiteLinker linked = CallSiteLinker.cells.get(83); if (linked == null) { try { linked = CallSiteLinker.keep(83, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 6, 29), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(83, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String firstReleaseTag() { CallSiteLinker linked = CallSiteLinker.cells.get(84); if (linked == null) { try { linked = CallSiteLinker.keep(84, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 3, 5), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(84, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }

        private static String thirdRankTwoTag() { CallSiteLinker linked = CallSiteLinker.cells.get(85); if (linked == null) { try { linked = CallSiteLinker.keep(85, CallSiteLinker.link(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 3, 27), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(85, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.rethrow(thrown); } }
    }

    /**
     * Target type for Gson; only the fields declared here are read from each JSON object and any
     * others are ignored.
     */
    private static final class ModrinthVersion {
        /**
         * SerializedName maps the snake_case JSON keys onto these camelCase fields.
         */
        @SerializedName("version_number")
        private String versionNumber;
        @SerializedName("date_published")
        private String datePublished;
        private String[] loaders;
        @SerializedName("game_versions")
        private String[] gameVersions;
        /**
         * Only checked for null or empty in isCompatible; the element contents are never read.
         */
        private Object[] files;
        /**
         * Optional single loader field checked by isLoaderSupported; entries without it are not
         * rejected on that ground.
         */
        private String loader;
        private String url;

        /**
         * Gson creates instances through this no-argument constructor and then fills the fields by
         * reflection.
         */
        private ModrinthVersion() {
        }
    }
}
