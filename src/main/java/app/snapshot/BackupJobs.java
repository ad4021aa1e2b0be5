/*
 * Builds the ProgressTracker for a backup or restore job. Without a sender it returns a
 * LinkageBootstrap; otherwise it returns a tracker that turns updates and the job's outcome into
 * chat messages for that sender.
 */
package app.snapshot;

import app.bootstrap.LinkageBootstrap;
import app.bootstrap.ProgressTracker;
import commands.chat.ChatCommandHandler;
import scheduler.TaskScheduler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;

/** Makes the progress tracker of a backup or restore job. */
public final class BackupJobs {

    public enum Mode { BACKUP, RESTORE }

    private BackupJobs() {
    }

    /** A tracker telling the sender each quarter passed and how the job ended; a job nobody asked for gets a silent one. */
    public static ProgressTracker createTracker(ChatCommandHandler messenger, TaskScheduler scheduler, CommandSender sender,
                                                Mode mode, String regionName, String backupId) {
        if (sender == null) {
            return new LinkageBootstrap();
        }
        // Message keys start with the lower-case mode, e.g. backup-progress or restore-failed.
        String prefix = mode.name().toLowerCase(Locale.ROOT);
        return new ProgressTracker() {
            private int lastQuarter;

            @Override
            public synchronized void update(Phase phase, double progress) {
                // Progress 0.6 gives quarter 2, sent as 50. Quarter 0 never beats the starting
                // lastQuarter, and quarter 4 is left to the completion message. So each of 25, 50
                // and 75 goes out at most once per tracker, whatever the phase.
                int quarter = (int) Math.floor(Math.min(1.0D, progress) * 4);
                if (quarter > lastQuarter && quarter < 4) {
                    lastQuarter = quarter;
                    send(prefix + "-progress", Map.of("phase", phase.name().toLowerCase(Locale.ROOT),
                            "percent", Integer.toString(quarter * 25)));
                }
            }

            @Override
            public void complete() {
                send(prefix + "-done", Map.of());
            }

            @Override
            public void completeUnsaved() {
                send(prefix + "-unchanged", Map.of());
            }

            @Override
            public void fail() {
                send(prefix + "-failed", Map.of());
            }

            private void send(String key, Map<String, String> extra) {
                // Copied because extra may be immutable; region and id are added to every message
                // and replace keys of the same name.
                Map<String, String> placeholders = new HashMap<>(extra);
                placeholders.put("region", regionName);
                placeholders.put("id", backupId);
                scheduler.runForSender(sender, () -> messenger.sendComponents(sender, key, placeholders));
            }
        };
    }
}
