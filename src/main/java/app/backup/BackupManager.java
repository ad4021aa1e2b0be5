/*
 * Coordinates region backups and restores for a Bukkit plugin. Settings are read into a
 * BackupSettings object, block capture goes to ChunkCapture, block placement goes to
 * BlockRestoreTask, and snapshots are saved and loaded through RegionStore. Storage I/O runs on
 * async tasks, and replies go back through TaskScheduler.runForSender, so each flow moves between
 * threads. Per-region busy sets stop two backups or two restores of one region from overlapping. A
 * map keyed by sender holds a chosen backup until that sender confirms within the configured
 * timeout. Automatic passes back up regions one at a time, with each completion callback starting
 * the next, and every fixed message key, placeholder name and label comes from a textN method that
 * builds its string once and caches it in a shared cell table.
 */
package app.backup;

import claim.backup.BackupSettings;

import region.snapshot.RegionSnapshot;

import app.bootstrap.ProgressTracker;

import app.restore.BlockRestoreTask;

import app.region.RegionStore;

import blockstate.BlockSnapshotter;

import config.PluginConfig;

import commands.chat.ChatCommandHandler;

import region.Region;

import storage.RegionManager;

import scheduler.TaskScheduler;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import world2.ChunkSnapshot;

import app.snapshot.BackupJobs;

import capture.ChunkCapture;

/**
 * Holds all backup state for the plugin. Its instance fields are touched from both async tasks and
 * sender threads, which is why the tracking collections are concurrent and the settings and timer
 * handle are volatile.
 */
public final class BackupManager {

    // Key for decoding the string constants; declared first because the formatter below is decoded with it.
    private static final int seed0 = 5648 + 145 ^ 0x7b1cea97 ^ BackupManager.class.getName().hashCode();

    /**
     * Built from text0 during class initialization, so if that string cannot be produced the class
     * fails to initialize. Later used by describeBackup to render creation times.
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern(text0());

    /**
     * Used here only for its logger, which receives outcomes of silent backups and the notice
     * about an overlapping automatic pass.
     */
    private final JavaPlugin plugin;
    /**
     * Settings source that the constructor and refreshConfig turn into config; no other method
     * reads it directly.
     */
    private final PluginConfig regions;
    private final ChatCommandHandler messenger;
    /**
     * Resolves a region by id at confirm time and supplies the full region list for automatic
     * passes.
     */
    private final RegionManager regionService;
    private final TaskScheduler scheduler;
    /**
     * Created per manager from the plugin, and every list, load and save of snapshots here goes
     * through it. The flows call it from async tasks, except getBackups, which reads on the
     * caller's thread.
     */
    private final RegionStore backupStorage;

    /**
     * A single instance shared by every capture task and restore task this manager starts.
     */
    private final BlockSnapshotter saveQueue = new BlockSnapshotter();
    /**
     * Keyed by playerKey, so it holds at most one pending restore per sender and a second
     * prepareRestore replaces the first. An entry leaves on confirm, on shutdown or by being
     * overwritten, and an expired entry stays until one of those happens.
     */
    private final ConcurrentMap<String, PendingRestore> pendingRestores = new ConcurrentHashMap<>();
    /**
     * Region ids that have a backup running from the size check until saving ends; Set.add
     * returning false is the signal to reject a second backup.
     */
    private final Set<UUID> inProgressBackups = ConcurrentHashMap.newKeySet();
    /**
     * Region ids that have a restore running from runRestore until the load fails or the restore
     * callback fires.
     */
    private final Set<UUID> inProgressRestores = ConcurrentHashMap.newKeySet();
    /**
     * True from the start of an automatic pass until backupRegionsFrom moves past the last region,
     * so timer ticks that fire during a pass are skipped.
     */
    private final AtomicBoolean autoBackupRunning = new AtomicBoolean();

    /**
     * Replaced as a whole on refresh. Methods read it once into a local cfg, so a single request
     * sees one settings object even if a reload happens midway.
     */
    private volatile BackupSettings config;
    /**
     * Handle of the repeating auto-backup timer, or null when none is scheduled.
     */
    private volatile TaskScheduler.ScheduledHandle autoBackupTask;

    /**
     * Loads settings but does not start the auto-backup timer; the timer starts only when reload
     * or refreshConfig is called.
     */
    public BackupManager(JavaPlugin plugin,
                         PluginConfig regions,
                         ChatCommandHandler messenger,
                         RegionManager regionService,
                         TaskScheduler taskScheduler) {
        this.plugin = plugin;
        this.regions = regions;
        this.messenger = messenger;
        this.regionService = regionService;
        this.scheduler = taskScheduler;
        this.backupStorage = new RegionStore(plugin);
        this.config = BackupSettings.fromSource(regions);
    }

    public void reload() {
        refreshConfig();
    }

    /**
     * The new settings must be in place before scheduleAutoBackup runs, because it reads config to
     * decide whether to schedule and at what interval.
     */
    public void refreshConfig() {
        this.config = BackupSettings.fromSource(regions);
        scheduleAutoBackup();
    }

    /**
     * Cancels the timer and forgets pending confirmations and busy markers; tasks already handed
     * to the scheduler are not touched here.
     */
    public void shutdown() {
        TaskScheduler.ScheduledHandle task = this.autoBackupTask;
        if (task != null) {
            task.cancel();
            this.autoBackupTask = null;
        }
        pendingRestores.clear();
        inProgressBackups.clear();
        inProgressRestores.clear();
    }

    public boolean isEnabled() {
        return config.enabled();
    }

    /**
     * Unlike listBackups, reads storage on the calling thread and does not check the enabled flag.
     */
    public List<RegionSnapshot> getBackups(UUID regionId) {
        return backupStorage.listRegions(regionId);
    }

    public int getMaxBackupsPerProtection() {
        return config.maxBackupsPerProtection();
    }

    /**
     * Wrapper that passes a no-op callback, so nothing runs after the backup finishes.
     */
    public void requestBackup(CommandSender sender, Region region) {
        backupIfEnabled(sender, region, () -> {
        });
    }

    /**
     * Whether backups are enabled or not, afterComplete is run when the request ends, so callers
     * can chain work after it.
     */
    public void backupIfEnabled(CommandSender sender, Region region, Runnable afterComplete) {
        BackupSettings cfg = this.config;
        if (!cfg.enabled()) {
            sendMessage(sender, text5(), Map.of());
            // afterComplete may be null here. It is still run when backups are disabled, so a
            // chained caller is not left waiting.
            if (afterComplete != null) {
                afterComplete.run();
            }
            return;
        }
        // A null callback becomes a no-op because performBackup and onBackupResult call
        // afterComplete without a null check; announce true means the sender receives the start
        // and result messages.
        performBackup(sender, region, text6(), true, afterComplete != null ? afterComplete : () -> {
        });
    }

    /**
     * Silent backup with no sender and announce false, so outcomes go to the log. It runs only
     * when backups and create-on-claim are both enabled.
     */
    public void autoBackupRegion(Region region) {
        BackupSettings cfg = this.config;
        if (!cfg.enabled() || !cfg.createOnClaim()) {
            return;
        }
        performBackup(null, region, text8(), false, () -> {
        });
    }

    /**
     * Reads the list on an async task, then replies on the sender's thread with a header carrying
     * the region name and count, followed by one line per snapshot.
     */
    public void listBackups(CommandSender sender, Region region) {
        BackupSettings cfg = this.config;
        if (!cfg.enabled()) {
            sendMessage(sender, text11(), Map.of());
            return;
        }

        scheduler.runAsync(() -> {
            List<RegionSnapshot> backups = backupStorage.listRegions(region.getId());
            scheduler.runForSender(sender, () -> {
                // An empty list gets its own message rather than a header with a count of zero.
                if (backups.isEmpty()) {
                    messenger.sendComponents(sender, text12(), mapOf(text13(), region.getName()));
                    return;
                }

                messenger.sendComponents(sender, text17(), mapOf(text18(), region.getName(), text19(), Integer.toString(backups.size())));
                for (RegionSnapshot backup : backups) {
                    messenger.sendComponents(sender, text21(), describeBackup(backup));
                }
            });
        });
    }

    // ==== Restore flow ====

    public void prepareRestore(CommandSender sender, Region region, String requestedBackup) {
        // First step of the two-step restore: resolves the requested id to one snapshot and stores
        // it for confirmRestore.
        BackupSettings cfg = this.config;
        if (!cfg.enabled()) {
            sendMessage(sender, text22(), Map.of());
            return;
        }

        scheduler.runAsync(() -> {
            // findBackup accepts an exact id or a prefix shared by only one backup, so the stored
            // id is the full id and not what the sender typed.
            Optional<RegionSnapshot> backup = findBackup(region.getId(), requestedBackup);
            scheduler.runForSender(sender, () -> {
                if (backup.isEmpty()) {
                    messenger.sendComponents(sender, text24(), mapOf(text25(), region.getName(), text26(), requestedBackup));
                    return;
                }

                // The timestamp recorded here starts the confirmation window that confirmRestore
                // checks.
                PendingRestore pending = new PendingRestore(region.getId(), backup.get().id(), System.currentTimeMillis());
                // A new request from the same sender overwrites any earlier pending restore.
                pendingRestores.put(playerKey(sender), pending);
                messenger.sendComponents(sender, text27(), describeBackup(backup.get()));
            });
        });
    }

    /**
     * Second step: takes the sender's pending restore and starts it if it is still valid.
     */
    public void confirmRestore(CommandSender sender) {
        BackupSettings cfg = this.config;
        if (!cfg.enabled()) {
            sendMessage(sender, text29(), Map.of());
            return;
        }

        // Uses remove rather than get, so each pending restore is used at most once; an expired
        // one, or one whose region is gone, is discarded by this same call.
        PendingRestore pending = pendingRestores.remove(playerKey(sender));
        if (pending == null) {
            messenger.sendSimple(sender, text32());
            return;
        }

        // With confirmTimeoutSeconds at 30 the limit is 30000 ms, so confirming 31 seconds after
        // preparing is refused. The 1000L makes the multiplication long, so large second counts
        // cannot overflow int.
        if (System.currentTimeMillis() - pending.createdAtMillis() > cfg.confirmTimeoutSeconds() * 1000L) {
            messenger.sendSimple(sender, text33());
            return;
        }

        // The region is looked up again because it may have been removed between preparing and
        // confirming.
        Region region = regionService.findById(pending.regionId()).orElse(null);
        if (region == null) {
            messenger.sendSimple(sender, text34());
            return;
        }

        runRestore(sender, region, pending.backupId(), cfg);
    }

    /**
     * Direct restore with no confirmation step; the id may again be a prefix shared by only one
     * backup.
     */
    public void restoreBackup(CommandSender sender, Region region, String backupId) {
        BackupSettings cfg = this.config;
        if (!cfg.enabled()) {
            sendMessage(sender, text35(), Map.of());
            return;
        }
        // A missing region or a blank id gets an error message. Its placeholders fall back to an
        // empty value, so building the map never calls getName on a null region.
        if (region == null || backupId == null || backupId.isBlank()) {
            sendMessage(sender, text40(), mapOf(text41(), region == null ? "" : region.getName(), text42(), backupId == null ? "" : backupId));
            return;
        }

        scheduler.runAsync(() -> {
            Optional<RegionSnapshot> match = findBackup(region.getId(), backupId);
            scheduler.runForSender(sender, () -> {
                if (match.isEmpty()) {
                    messenger.sendComponents(sender, text37(), mapOf(text38(), region.getName(), text39(), backupId));
                    return;
                }
                // Passes the matched full id and the cfg read before the async hop, so the restore
                // uses the settings in force when the request arrived.
                runRestore(sender, region, match.get().id(), cfg);
            });
        });
    }

    // ==== internals ====

    private void runRestore(CommandSender sender, Region region, String backupId, BackupSettings cfg) {
        // add fails when the region already has a restore running. The marker is removed only in
        // the failure branch of loadAndRestore or in the restore callback.
        if (!inProgressRestores.add(region.getId())) {
            messenger.sendComponents(sender, text43(), mapOf(text44(), region.getName()));
            return;
        }

        messenger.sendComponents(sender, text45(), mapOf(text46(), region.getName(), text47(), backupId));
        // The tracker starts at LOAD 0.0 before the async load begins, so the sender sees progress
        // right away.
        ProgressTracker progress = BackupJobs.createTracker(
                messenger, scheduler, sender, BackupJobs.Mode.RESTORE, region.getName(), backupId);
        progress.update(ProgressTracker.Phase.LOAD, 0.0D);
        // The snapshot is loaded off the calling thread, and the restore task is built and started
        // from that async task.
        scheduler.runAsync(() -> loadAndRestore(sender, region, backupId, cfg, progress));
    }

    /**
     * Runs on an async task. It loads the snapshot, marks loading done, then hands the snapshot to
     * BlockRestoreTask, whose callback clears the busy marker, settles the tracker and reports the
     * result.
     */
    private void loadAndRestore(CommandSender sender, Region region, String backupId, BackupSettings cfg, ProgressTracker progress) {
        ChunkSnapshot snapshot;
        try {
            snapshot = backupStorage.loadRegion(region.getId(), backupId);
        } catch (IOException e) {
            // The busy marker must be cleared on this early return, otherwise the region could not
            // be restored again until shutdown clears the set.
            inProgressRestores.remove(region.getId());
            progress.fail();
            // e.getMessage() may be null, which the HashMap built by mapOf accepts.
            sendMessage(sender, text48(), mapOf(text49(), region.getName(), text50(), backupId, text51(), e.getMessage()));
            return;
        }

        progress.update(ProgressTracker.Phase.LOAD, 1.0D);
        BlockRestoreTask restoreTask = new BlockRestoreTask(scheduler, saveQueue, cfg, snapshot, progress,
                result -> {
                    // The marker is cleared before reporting, so a new restore can be requested as
                    // soon as the result is known.
                    inProgressRestores.remove(region.getId());
                    if (result.success()) {
                        progress.complete();
                    } else {
                        progress.fail();
                    }
                    // The report uses the metadata stored in the loaded snapshot, not the live
                    // region, for the description placeholders.
                    reportRestoreResult(sender, region, snapshot.metadata(), result);
                });
        restoreTask.start();
    }

    /**
     * Shared backup path for manual, claim-triggered and automatic backups. Each early return runs
     * afterComplete itself and the normal path hands it to onBackupResult, so a waiting caller
     * advances once the capture reports back.
     */
    private void performBackup(CommandSender sender,
                               Region region,
                               String source,
                               boolean announce,
                               Runnable afterComplete) {
        BackupSettings cfg = this.config;
        // Works on the region returned by backupTarget; every check, marker and message below uses
        // this captured region, not the one passed in.
        Region captured = region.backupTarget();
        long blocks = getBlockCount(captured);
        // A volume of 2,560,000 blocks against a maxZoneBlocks of 1,000,000 is refused before
        // anything is marked busy. A volume equal to the limit is allowed.
        if (blocks > cfg.maxZoneBlocks()) {
            if (announce) {
                sendMessage(sender, text54(), mapOf(text55(), captured.getName(), text56(), Long.toString(blocks), text57(), Long.toString(cfg.maxZoneBlocks())));
            } else {
                // Silent callers have no sender, so the refusal goes to the server log instead,
                // assembled from three text pieces around the name and block count.
                plugin.getLogger().warning(text60() + captured.getName() + text59() + blocks + text58());
            }
            afterComplete.run();
            return;
        }

        // add returns false when a backup of this region is already running; silent callers then
        // skip without any message or log line.
        if (!inProgressBackups.add(captured.getId())) {
            if (announce) {
                sendMessage(sender, text61(), mapOf(text62(), captured.getName()));
            }
            afterComplete.run();
            return;
        }

        // The id and start time are fixed here and passed into the capture, so messages, progress
        // and the stored snapshot all carry the same id.
        String backupId = generateBackupId();
        long startedAt = System.currentTimeMillis();
        if (announce) {
            sendMessage(sender, text64(), mapOf(text65(), captured.getName(), text66(), backupId, text67(), Long.toString(blocks)));
        }

        // sender is null for silent backups and is passed to createTracker as is.
        ProgressTracker progress = BackupJobs.createTracker(messenger, scheduler, sender, BackupJobs.Mode.BACKUP, captured.getName(), backupId);
        // The capture shares saveQueue with restores, and its result callback continues in
        // onBackupResult.
        ChunkCapture captureTask = new ChunkCapture(scheduler, saveQueue, cfg, captured, backupId, startedAt, source, blocks, progress, result -> {
            onBackupResult(sender, captured, cfg, result, announce, afterComplete, progress);
        });
        captureTask.start();
    }

    /**
     * Second half of a backup. On capture failure it releases the busy marker at once. On success
     * it saves off-thread and releases the marker only after the save ends, so no second backup of
     * the region can start while it is being written.
     */
    private void onBackupResult(CommandSender sender,
                                Region region,
                                BackupSettings cfg,
                                ChunkCapture.CaptureResult result,
                                boolean announce,
                                Runnable afterComplete,
                                ProgressTracker progress) {
        if (!result.succeeded()) {
            inProgressBackups.remove(region.getId());
            progress.fail();
            if (announce) {
                // The capture's errorMessageKey is used as the message key, and sendMessage drops
                // it if it is null or blank.
                sendMessage(sender, result.errorMessageKey(), mapOf(text70(), region.getName()));
            } else {
                plugin.getLogger().warning(text72() + region.getName() + text71() + result.errorMessageKey());
            }
            afterComplete.run();
            return;
        }

        // Saving runs async, and the finally block releases the busy marker and runs afterComplete
        // whatever happens inside the try.
        scheduler.runAsync(() -> {
            try {
                progress.update(ProgressTracker.Phase.SAVE, 0.95);
                // Passes the per-region backup limit from the same settings that were used for the
                // capture.
                boolean saved = backupStorage.saveRegion(result.backup(), cfg.maxBackupsPerProtection());
                progress.update(ProgressTracker.Phase.SAVE, 1.0);
                // A false result is reported as completed but unsaved rather than as a failure,
                // with its own message for announced requests.
                if (saved) {
                    progress.complete();
                    if (announce) {
                        sendMessage(sender, text73(), describeBackup(result.backup().metadata()));
                    } else if (text74().equalsIgnoreCase(result.backup().metadata().source())) {
                        broadcastMessage(text75(), describeBackup(result.backup().metadata()));
                    }
                } else {
                    progress.completeUnsaved();
                    if (announce) {
                        sendMessage(sender, text76(), describeBackup(result.backup().metadata()));
                    }
                }
            } catch (IOException e) {
                if (announce) {
                    sendMessage(sender, text78(), mapOf(text79(), region.getName(), text80(), e.getMessage()));
                } else {
                    plugin.getLogger().warning(text82() + region.getName() + text81() + e.getMessage());
                }
                progress.fail();
            } finally {
                // Released here rather than before the save, so overlap protection also covers the
                // write to storage.
                inProgressBackups.remove(region.getId());
                // In an automatic pass this call starts the next region's backup.
                afterComplete.run();
            }
        });
    }

    /**
     * A failure reuses the restore task's own error key, with the backup description as
     * placeholders. A success reports the restored, skipped and failed block counts as strings.
     */
    private void reportRestoreResult(CommandSender sender, Region region, RegionSnapshot backup, BlockRestoreTask.RestoreResult result) {
        if (!result.success()) {
            sendMessage(sender, result.errorMessageKey(), describeBackup(backup));
            return;
        }

        sendMessage(sender, text84(), mapOf(
                text85(), region.getName(),
                text86(), backup.id(),
                text87(), Integer.toString(result.restoredBlocks()),
                text88(), Integer.toString(result.skippedBlocks()),
                text89(), Integer.toString(result.failedBlocks())
        ));
    }

    /**
     * Cancels any existing timer first so repeated reloads never leave two timers running, then
     * schedules a new one only when both flags are on.
     */
    private void scheduleAutoBackup() {
        TaskScheduler.ScheduledHandle task = this.autoBackupTask;
        if (task != null) {
            task.cancel();
            this.autoBackupTask = null;
        }

        BackupSettings cfg = this.config;
        if (!cfg.enabled() || !cfg.autoBackupEnabled()) {
            return;
        }
        // Initial delay and period are the same, so with an interval of 30 the first pass runs 30
        // minutes after scheduling and then every 30 minutes.
        this.autoBackupTask = scheduler.runAsyncRepeating(this::runAutoBackup,
                cfg.autoBackupIntervalMinutes(),
                cfg.autoBackupIntervalMinutes(),
                TimeUnit.MINUTES);
    }

    /**
     * Runs on the timer's async thread. The settings are checked again because config may have
     * changed since the timer was scheduled.
     */
    private void runAutoBackup() {
        BackupSettings cfg = this.config;
        if (!cfg.enabled() || !cfg.autoBackupEnabled()) {
            return;
        }
        // Allows one pass at a time: if the previous pass has not moved past its last region, this
        // tick logs a line and does nothing.
        if (!autoBackupRunning.compareAndSet(false, true)) {
            plugin.getLogger().info(text93());
            return;
        }
        // The region list is taken once per pass, so regions added during the pass wait for the
        // next one.
        backupRegionsFrom(regionService.getAll(), 0);
    }

    /**
     * Walks the list through completion callbacks rather than a loop, so each region starts only
     * after the previous one reports. With three regions, index 0's callback calls index 1, then
     * 2, and index 3 equals the size and clears the running flag; an empty list clears the flag at
     * once.
     */
    private void backupRegionsFrom(List<Region> regions, int index) {
        if (index >= regions.size()) {
            autoBackupRunning.set(false);
            return;
        }
        // A region that is skipped runs its callback inline, so a run of skipped regions advances
        // within the same call stack.
        performBackup(null, regions.get(index), text95(), false, () -> backupRegionsFrom(regions, index + 1));
    }

    /**
     * Resolves a user-supplied id. The input is trimmed and lowercased; an exact case-insensitive
     * match wins, and otherwise a prefix shared by exactly one backup is used. With ids abc1 and
     * abc2, the input abc matches both and returns empty, while abc2 returns the second.
     */
    private Optional<RegionSnapshot> findBackup(UUID regionId, String requestedBackup) {
        // Null input becomes an empty target, which the blank check rejects without reading
        // storage.
        String target = requestedBackup == null ? "" : requestedBackup.trim().toLowerCase(Locale.ROOT);
        if (target.isBlank()) {
            return Optional.empty();
        }

        List<RegionSnapshot> backups = backupStorage.listRegions(regionId);
        Optional<RegionSnapshot> exactMatch = backups.stream()
                .filter(backup -> backup.id().equalsIgnoreCase(target))
                .findFirst();
        if (exactMatch.isPresent()) {
            return exactMatch;
        }

        List<RegionSnapshot> matches = backups.stream()
                .filter(backup -> backup.id().toLowerCase(Locale.ROOT).startsWith(target))
                .toList();
        // Zero prefix matches and several prefix matches both return empty, so an ambiguous prefix
        // is reported as not found.
        return matches.size() == 1 ? Optional.of(matches.getFirst()) : Optional.empty();
    }

    /**
     * A null sender marks a silent caller, and a null or blank key can arrive from capture or
     * restore results; both are dropped. Otherwise the send is scheduled on the sender's thread,
     * so code on async tasks can call this directly.
     */
    private void sendMessage(CommandSender sender, String key, Map<String, String> placeholders) {
        if (sender == null || key == null || key.isBlank()) {
            return;
        }
        scheduler.runForSender(sender, () -> messenger.sendComponents(sender, key, placeholders));
    }

    /**
     * The message goes to the console sender through runSync, whichever thread calls this.
     */
    private void broadcastMessage(String key, Map<String, String> placeholders) {
        scheduler.runSync(() -> messenger.sendComponents(Bukkit.getConsoleSender(), key, placeholders));
    }

    /**
     * Builds the placeholder map shared by list, prepare and result messages. createdAt is epoch
     * milliseconds and is rendered in the system default zone with TIME_FORMAT.
     */
    private Map<String, String> describeBackup(RegionSnapshot backup) {
        return mapOf(
                text101(), backup.regionName(),
                text102(), backup.id(),
                text103(), backup.source(),
                text104(), TIME_FORMAT.format(Instant.ofEpochMilli(backup.createdAt()).atZone(ZoneId.systemDefault())),
                text105(), Integer.toString(backup.blockCount()),
                text106(), backup.worldName(),
                text107(), backup.ownerName()
        );
    }

    /**
     * Pairs alternating key and value arguments into a mutable HashMap. An odd trailing argument
     * is ignored, so five values give two entries, and a repeated key keeps the later value.
     * Unlike Map.of, null values such as a missing exception message are accepted.
     */
    private Map<String, String> mapOf(String... values) {
        Map<String, String> result = new HashMap<>();
        for (int i = 0; i + 1 < values.length; i += 2) {
            result.put(values[i], values[i + 1]);
        }
        return result;
    }

    /**
     * Players are keyed by UUID, so a name change does not lose a pending restore. Other senders,
     * such as the console, are keyed by the text109 prefix plus their lowercased name.
     */
    private String playerKey(CommandSender sender) {
        if (sender instanceof Player player) {
            return player.getUniqueId().toString();
        }
        return text109() + sender.getName().toLowerCase(Locale.ROOT);
    }

    /**
     * Formats the current time with the text111 pattern in the default zone, adds the text112
     * separator, then the first 8 characters of a random UUID. Two backups made in the same
     * formatted instant therefore differ unless those 8 hex characters match.
     */
    private String generateBackupId() {
        return DateTimeFormatter.ofPattern(text111()).format(Instant.now().atZone(ZoneId.systemDefault())) + text112() + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * The region's volume serves as the block count for the size limit and for messages.
     */
    private long getBlockCount(Region region) {
        return region.volume();
    }

    /**
     * createdAtMillis is wall-clock time from System.currentTimeMillis and is compared against the
     * confirm timeout.
     */
    private record PendingRestore(UUID regionId, String backupId, long createdAtMillis) {
    }

    // Decodes an encoded string constant with the class key.
    private static CallSite bootstrapCallSite(
        MethodHandles.Lookup caller,
        String name,
        MethodType type,
        String encoded,
        int step,
        int shift,
        int factor
    ) {
        // Works on a copy of the characters. step, shift and factor differ for each constant,
        // while seed0 is shared by all of them.
        char[] value = encoded.toCharArray();
        // step0 depends on the length, so the same text at a different length gets a different
        // mask.
        int step0 = value.length * factor;
        for (int i = 0; i < value.length; i++) {
            // ^ binds loosest, so the mask is seed0 ^ (i * step) ^ (i >> shift) ^ step0, and the
            // compound ^= keeps only the low 16 bits for the char. With step 14, shift 6 and
            // factor 20 on a 10-character input, step0 is 200 and index 3 is XORed with seed0 ^ 42
            // ^ 0 ^ 200. Applying the same mask twice returns the input.
            value[i] ^= seed0 ^ i * step ^ i >> shift ^ step0;
        }
        String decoded = new String(value);
        // The constant handle has type () -> String, which matches textType, so the type check in
        // CallSiteCache.site passes.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    // Lazily linked call sites and handles, one cell each; a failed link is kept and rethrown.
    private static final class CallSiteCache {
        /**
         * 128 slots, each constant with a fixed index: 0 for text0, 1 for the bootstrap handle,
         * and N + 1 for each textN, up to 113. A null slot has not been linked yet.
         */
        private static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(128);

        /**
         * The linked CallSite or MethodHandle, or null when error is set.
         */
        private final Object value;
        private final LinkageError error;

        private CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first result stored for an index is kept. A thread that loses the race gets the
         * stored result, so all callers see the same outcome.
         */
        private static CallSiteCache keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        /**
         * Calls the bootstrap with lookup, name, type, encoded text, step, shift and factor, and
         * requires a CallSite whose target type equals args[2], the caller's MethodType. Errors
         * pass through unchanged; any other throwable is wrapped in BootstrapMethodError, a
         * LinkageError, which the textN callers then cache.
         */
        private static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        private static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Turns a reflective lookup exception into a LinkageError. A LinkageError cause is
         * returned as is. Otherwise IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException map to their Error counterparts, anything else becomes
         * IncompatibleClassChangeError, and the cause is attached.
         */
        private static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            LinkageError failure = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                failure = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                failure = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                failure = new NoSuchFieldError(e.getMessage());
            }
            // Attaches the underlying cause when there is one, otherwise the reflective exception
            // itself.
            failure.initCause(e.getCause() == null ? e : e.getCause());
            return failure;
        }

        /**
         * Rethrows any throwable, checked ones included, without declaring it; the cast is erased,
         * so the original object is thrown unchanged. The return type only lets callers write
         * throw pass(e).
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
            throw (T) e;
        }

        /**
         * A cell that stored a failure throws that same error on every later access instead of
         * retrying the link.
         */
        private Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }
    }

    /**
     * Looks up bootstrapCallSite once and keeps the handle in cell 1. A lookup failure is cached
     * there too, so every later string access fails with the same error.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache cached = CallSiteCache.cells.get(1);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(BackupManager.class, "bootstrapCallSite", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }
    /**
     * Must match the parameter list of bootstrapCallSite exactly, or findStatic throws
     * NoSuchMethodException, which is stored in cell 1 as a NoSuchMethodError.
     */
    private static MethodType bootstrapType() {
        Class<?>[] types = { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
        return MethodType.methodType(CallSite.class, types);
    }
    /**
     * Takes no parameters and returns String, the type every string call site must have and the
     * type that invokeExact is called with.
     */
    private static MethodType textType() {
        Class<?>[] types = {  };
        return MethodType.methodType(String.class, types);
    }
    /**
     * Date pattern for TIME_FORMAT. It follows the same steps as every textN: link through its
     * cell on the first call, then invoke the call site's constant handle.
     */
    private static String text0() {
        CallSiteCache cached = CallSiteCache.cells.get(0);
        if (cached == null) {
            try {
                // Passes the encoded text with step 14, shift 6 and factor 20 to bootstrapCallSite
                // through site.
                cached = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 6, 20), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the (String) cast so the call's type is exactly () -> String; any
            // throwable it raises is rethrown by pass.
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Message key sent by backupIfEnabled when backups are disabled.
     */
    private static String text5() {
        CallSiteCache cached = CallSiteCache.cells.get(6);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 2, 3, 27), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Source label recorded for manual backups.
     */
    private static String text6() {
        CallSiteCache cached = CallSiteCache.cells.get(7);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 5, 4, 21), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Source label recorded for create-on-claim backups.
     */
    private static String text8() {
        CallSiteCache cached = CallSiteCache.cells.get(9);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 4, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Message key sent by listBackups when backups are disabled.
     */
    private static String text11() {
        CallSiteCache cached = CallSiteCache.cells.get(12);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 1, 11), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Message key for a region that has no backups; text13 names its region placeholder.
     */
    private static String text12() {
        CallSiteCache cached = CallSiteCache.cells.get(13);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 3, 24), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text13() {
        CallSiteCache cached = CallSiteCache.cells.get(14);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 9, 5, 21), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Header key for the backup list; text18 and text19 name its region and count placeholders.
     */
    private static String text17() {
        CallSiteCache cached = CallSiteCache.cells.get(18);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 5, 6, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text18() {
        CallSiteCache cached = CallSiteCache.cells.get(19);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 1, 27), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text19() {
        CallSiteCache cached = CallSiteCache.cells.get(20);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 9, 2, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for each line of the list, filled from describeBackup.
     */
    private static String text21() {
        CallSiteCache cached = CallSiteCache.cells.get(22);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 8, 2, 7), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Message key sent by prepareRestore when backups are disabled.
     */
    private static String text22() {
        CallSiteCache cached = CallSiteCache.cells.get(23);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 1, 3, 10), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Not-found key for prepareRestore; text25 and text26 name its region and requested-id
     * placeholders.
     */
    private static String text24() {
        CallSiteCache cached = CallSiteCache.cells.get(25);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(25, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 4, 10), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text25() {
        CallSiteCache cached = CallSiteCache.cells.get(26);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(26, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 5, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text26() {
        CallSiteCache cached = CallSiteCache.cells.get(27);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(27, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 9, 4, 17), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key asking the sender to confirm, filled with the chosen backup's description.
     */
    private static String text27() {
        CallSiteCache cached = CallSiteCache.cells.get(28);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(28, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 1, 18), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Message key sent by confirmRestore when backups are disabled.
     */
    private static String text29() {
        CallSiteCache cached = CallSiteCache.cells.get(30);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(30, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 1, 3, 14), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Sent through sendSimple when the sender has no pending restore.
     */
    private static String text32() {
        CallSiteCache cached = CallSiteCache.cells.get(33);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(33, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 6, 4, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Sent when the pending restore is older than the confirm timeout.
     */
    private static String text33() {
        CallSiteCache cached = CallSiteCache.cells.get(34);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(34, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 12, 5, 12), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Sent when the region of a pending restore no longer resolves.
     */
    private static String text34() {
        CallSiteCache cached = CallSiteCache.cells.get(35);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(35, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 1, 4, 23), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Message key sent by restoreBackup when backups are disabled.
     */
    private static String text35() {
        CallSiteCache cached = CallSiteCache.cells.get(36);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(36, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 6, 2, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Not-found key for restoreBackup; text38 and text39 name its placeholders.
     */
    private static String text37() {
        CallSiteCache cached = CallSiteCache.cells.get(38);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(38, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 1, 6, 10), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text38() {
        CallSiteCache cached = CallSiteCache.cells.get(39);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(39, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 9, 5, 7), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text39() {
        CallSiteCache cached = CallSiteCache.cells.get(40);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(40, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 1, 4, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for a missing region or blank id; text41 and text42 name its placeholders.
     */
    private static String text40() {
        CallSiteCache cached = CallSiteCache.cells.get(41);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(41, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 1, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text41() {
        CallSiteCache cached = CallSiteCache.cells.get(42);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(42, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 5, 27), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text42() {
        CallSiteCache cached = CallSiteCache.cells.get(43);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(43, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 4, 2, 28), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key sent when the region already has a restore running; text44 names the region placeholder.
     */
    private static String text43() {
        CallSiteCache cached = CallSiteCache.cells.get(44);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(44, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 5, 4, 6), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text44() {
        CallSiteCache cached = CallSiteCache.cells.get(45);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(45, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 12, 6, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key announcing that a restore is starting; text46 and text47 name its region and id
     * placeholders.
     */
    private static String text45() {
        CallSiteCache cached = CallSiteCache.cells.get(46);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(46, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 5, 3, 6), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text46() {
        CallSiteCache cached = CallSiteCache.cells.get(47);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(47, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 2, 4, 28), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text47() {
        CallSiteCache cached = CallSiteCache.cells.get(48);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(48, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 1, 7), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for a snapshot that failed to load; text49, text50 and text51 name its region, id and
     * error placeholders.
     */
    private static String text48() {
        CallSiteCache cached = CallSiteCache.cells.get(49);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(49, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 7, 3, 6), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text49() {
        CallSiteCache cached = CallSiteCache.cells.get(50);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(50, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 4, 1, 2), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text50() {
        CallSiteCache cached = CallSiteCache.cells.get(51);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(51, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 4, 24), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text51() {
        CallSiteCache cached = CallSiteCache.cells.get(52);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(52, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 5, 2, 7), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for a region over the block limit; text55, text56 and text57 name its region, block
     * count and limit placeholders.
     */
    private static String text54() {
        CallSiteCache cached = CallSiteCache.cells.get(55);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(55, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 4, 1, 23), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text55() {
        CallSiteCache cached = CallSiteCache.cells.get(56);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(56, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 6, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text56() {
        CallSiteCache cached = CallSiteCache.cells.get(57);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(57, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 9, 2, 5), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text57() {
        CallSiteCache cached = CallSiteCache.cells.get(58);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(58, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 6, 4, 1), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * text60, text59 and text58 are the three pieces placed around the region name and block count
     * in the log line for an oversized silent backup.
     */
    private static String text58() {
        CallSiteCache cached = CallSiteCache.cells.get(59);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(59, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 6, 14), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text59() {
        CallSiteCache cached = CallSiteCache.cells.get(60);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(60, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 4, 20), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text60() {
        CallSiteCache cached = CallSiteCache.cells.get(61);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(61, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 6, 12), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key sent when a backup of the region is already running; text62 names the region
     * placeholder.
     */
    private static String text61() {
        CallSiteCache cached = CallSiteCache.cells.get(62);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(62, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 2, 2, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text62() {
        CallSiteCache cached = CallSiteCache.cells.get(63);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(63, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 3, 14), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key announcing that a backup is starting; text65, text66 and text67 name its region, id and
     * block placeholders.
     */
    private static String text64() {
        CallSiteCache cached = CallSiteCache.cells.get(65);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(65, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 12, 4, 18), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text65() {
        CallSiteCache cached = CallSiteCache.cells.get(66);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(66, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 2, 10), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(66, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text66() {
        CallSiteCache cached = CallSiteCache.cells.get(67);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(67, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 1, 3, 6), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(67, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text67() {
        CallSiteCache cached = CallSiteCache.cells.get(68);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(68, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 5, 20), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(68, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Region placeholder name for capture failure messages.
     */
    private static String text70() {
        CallSiteCache cached = CallSiteCache.cells.get(71);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(71, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 1, 4, 30), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(71, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * text72 and text71 are the pieces placed around the region name and error key in the log line
     * for a failed silent capture.
     */
    private static String text71() {
        CallSiteCache cached = CallSiteCache.cells.get(72);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(72, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 6, 4), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(72, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text72() {
        CallSiteCache cached = CallSiteCache.cells.get(73);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(73, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 5, 4, 13), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(73, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for an announced backup that saved successfully.
     */
    private static String text73() {
        CallSiteCache cached = CallSiteCache.cells.get(74);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(74, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 13, 2, 26), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(74, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Source value that decides whether a saved silent backup is broadcast to the console.
     */
    private static String text74() {
        CallSiteCache cached = CallSiteCache.cells.get(75);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(75, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 8, 3, 4), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(75, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for that console broadcast.
     */
    private static String text75() {
        CallSiteCache cached = CallSiteCache.cells.get(76);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(76, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 1, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(76, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for an announced backup that completed without being saved.
     */
    private static String text76() {
        CallSiteCache cached = CallSiteCache.cells.get(77);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(77, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 12, 5, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(77, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for an announced save that threw IOException; text79 and text80 name its region and
     * error placeholders.
     */
    private static String text78() {
        CallSiteCache cached = CallSiteCache.cells.get(79);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(79, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 10, 5, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(79, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text79() {
        CallSiteCache cached = CallSiteCache.cells.get(80);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(80, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 6, 4, 28), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(80, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text80() {
        CallSiteCache cached = CallSiteCache.cells.get(81);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(81, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 6, 4, 5), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(81, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * text82 and text81 are the pieces placed around the region name and exception message in the
     * log line for a failed silent save.
     */
    private static String text81() {
        CallSiteCache cached = CallSiteCache.cells.get(82);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(82, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 12, 6, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(82, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text82() {
        CallSiteCache cached = CallSiteCache.cells.get(83);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(83, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 12, 1, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(83, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Key for a successful restore; text85 to text89 name its region, id, restored, skipped and
     * failed placeholders.
     */
    private static String text84() {
        CallSiteCache cached = CallSiteCache.cells.get(85);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(85, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 3, 2, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(85, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text85() {
        CallSiteCache cached = CallSiteCache.cells.get(86);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(86, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 9, 2, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(86, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text86() {
        CallSiteCache cached = CallSiteCache.cells.get(87);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(87, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 6, 13), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(87, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text87() {
        CallSiteCache cached = CallSiteCache.cells.get(88);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(88, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 8, 3, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(88, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text88() {
        CallSiteCache cached = CallSiteCache.cells.get(89);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(89, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 7, 6, 11), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(89, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text89() {
        CallSiteCache cached = CallSiteCache.cells.get(90);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(90, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 3, 4, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Log line written when a timer tick finds the previous automatic pass still running.
     */
    private static String text93() {
        CallSiteCache cached = CallSiteCache.cells.get(94);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(94, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 3, 23), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(94, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Source label recorded for backups made by the automatic pass.
     */
    private static String text95() {
        CallSiteCache cached = CallSiteCache.cells.get(96);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(96, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 6, 6, 10), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(96, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * text101 to text107 are the placeholder names describeBackup uses, in order, for region name,
     * id, source, creation time, block count, world and owner.
     */
    private static String text101() {
        CallSiteCache cached = CallSiteCache.cells.get(102);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(102, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 9, 5, 22), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(102, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text102() {
        CallSiteCache cached = CallSiteCache.cells.get(103);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(103, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 10, 2, 19), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(103, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text103() {
        CallSiteCache cached = CallSiteCache.cells.get(104);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(104, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 12, 1, 19), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(104, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text104() {
        CallSiteCache cached = CallSiteCache.cells.get(105);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(105, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 6, 11), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(105, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text105() {
        CallSiteCache cached = CallSiteCache.cells.get(106);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(106, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 14, 2, 11), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(106, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text106() {
        CallSiteCache cached = CallSiteCache.cells.get(107);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(107, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 7, 1, 10), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(107, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    private static String text107() {
        CallSiteCache cached = CallSiteCache.cells.get(108);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(108, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 5, 1, 2), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(108, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Prefix for the pending-restore keys of senders that are not players.
     */
    private static String text109() {
        CallSiteCache cached = CallSiteCache.cells.get(110);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(110, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 10, 1, 22), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(110, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Date pattern that begins each generated backup id.
     */
    private static String text111() {
        CallSiteCache cached = CallSiteCache.cells.get(112);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(112, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 6, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(112, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
    /**
     * Separator placed between the date part and the random part of a backup id.
     */
    private static String text112() {
        CallSiteCache cached = CallSiteCache.cells.get(113);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(113, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", textType(), "", 11, 2, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(113, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw CallSiteCache.pass(error);
        }
    }
}
