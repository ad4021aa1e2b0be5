package scheduler;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Runs the plugin's tasks on the server's scheduler. */
public final class TaskScheduler {

    /** A repeating task that can be stopped. */
    public interface ScheduledHandle {
        void cancel();
    }

    private final Plugin plugin;

    public TaskScheduler(Plugin plugin) {
        this.plugin = plugin;
    }

    private BukkitScheduler scheduler() {
        return Bukkit.getScheduler();
    }

    /** Runs the task on the main thread after the given ticks; the entity stands for its region thread on Folia. */
    public void runLater(Entity entity, Runnable task, long delayTicks) {
        // The entity is not used: the task always goes to the Bukkit scheduler's main thread.
        scheduler().runTaskLater(plugin, task, delayTicks);
    }

    /** Runs the task on the thread that may touch the sender (the main thread here). */
    public void runForSender(CommandSender sender, Runnable task) {
        scheduler().runTask(plugin, task);
    }

    public void runSync(Runnable task) {
        scheduler().runTask(plugin, task);
    }

    public void runAsync(Runnable task) {
        scheduler().runTaskAsynchronously(plugin, task);
    }

    public ScheduledHandle runAsyncRepeating(Runnable task, long delay, long period, TimeUnit unit) {
        // Delay and period are turned into ticks; the returned handle just cancels the Bukkit
        // task.
        BukkitTask handle = scheduler().runTaskTimerAsynchronously(plugin, task, toTicks(delay, unit), toTicks(period, unit));
        return handle::cancel;
    }

    public boolean isFolia() {
        try {
            // This class exists only on Folia servers, so finding it means Folia.
            Class.forName("io.papermc.paper.threadedregions.RegionizedServer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Stops every task of the plugin. */
    public void cancelAll() {
        // Cancels every task the plugin owns, including ones not started through this class.
        scheduler().cancelTasks(plugin);
    }

    private static long toTicks(long time, TimeUnit unit) {
        // One tick is 50 ms. Ticks round down and at least one is kept, so 1 s gives 20 ticks and
        // 30 ms gives 1.
        return Math.max(1L, unit.toMillis(time) / 50L);
    }
}
