/*
 * Reads the backups section of the plugin's current config.yml into one immutable record, filling
 * each missing key with a built-in default.
 */
package claim.backup;

import config.PluginConfig;

import org.bukkit.configuration.file.FileConfiguration;

/** The backups section of config.yml. */
public record BackupSettings(
        boolean enabled,
        boolean createOnClaim,
        int maxBackupsPerProtection,
        int confirmTimeoutSeconds,
        long maxZoneBlocks,
        boolean autoBackupEnabled,
        long autoBackupIntervalMinutes,
        boolean restoreBlocks,
        boolean restoreContainers,
        boolean captureEntities,
        int blocksPerTick) {

    /**
     * The record copies values at call time, so it does not follow a later reload until this is
     * called again. Only the auto-backup interval and blocks-per-tick are clamped, to at least 1:
     * an interval of 0 or -5 becomes 1 minute, and blocks-per-tick 0 becomes 1.
     */
    public static BackupSettings fromSource(PluginConfig config) {
        FileConfiguration c = config.getConfig();
        return new BackupSettings(
                c.getBoolean("backups.enabled", true),
                c.getBoolean("backups.create-on-claim", true),
                c.getInt("backups.max-per-protection", 5),
                c.getInt("backups.confirm-timeout-seconds", 60),
                c.getLong("backups.max-zone-blocks", 500000L),
                c.getBoolean("backups.auto-backup.enabled", false),
                Math.max(1L, c.getLong("backups.auto-backup.interval-minutes", 60L)),
                c.getBoolean("backups.restore-blocks", true),
                c.getBoolean("backups.restore-containers", true),
                c.getBoolean("backups.capture-entities", true),
                Math.max(1, c.getInt("backups.blocks-per-tick", 2000)));
    }
}
