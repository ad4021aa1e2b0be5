// Stand-in for the Bukkit server's scheduler (the real server can't be had here): sync tasks run when the host advances ticks, async ones on a thread pool.
package host;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class StandInScheduler implements BukkitScheduler {
    private final StandInServer server;
    private final List<Task> tasks = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Craft Scheduler Thread");
        t.setDaemon(true);
        return t;
    });
    private long currentTick;

    StandInScheduler(StandInServer server) { this.server = server; }

    final class Task implements BukkitTask {
        final int id = ids.incrementAndGet();
        final Plugin owner;
        final Runnable body;
        final boolean sync;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(Plugin owner, Runnable body, boolean sync, long delay, long period) {
            // A disabled or null owner gives IllegalArgumentException here, while CraftBukkit's
            // scheduler throws IllegalPluginAccessException.
            if (owner == null || !owner.isEnabled()) throw new IllegalArgumentException("Plugin attempted to register task while disabled");
            this.owner = owner;
            this.body = body;
            this.sync = sync;
            this.period = period;
            this.nextRun = currentTick + Math.max(1, delay);
        }

        @Override public void cancel() { cancelTask(id); }

        void execute() {
            try {
                body.run();
            } catch (Throwable t) {
                server.getLogger().log(Level.WARNING, "Task #" + id + " for " + owner.getDescription().getFullName() + " generated an exception", t);
            }
        }
    }

    private BukkitTask add(Plugin plugin, Runnable body, boolean sync, long delay, long period) {
        synchronized (tasks) {
            Task task = new Task(plugin, body, sync, delay, period);
            if (!sync && delay <= 0) {
                // Async work with no delay starts at once, as on Paper.
                if (period > 0) {
                    task.nextRun = currentTick + period;
                    tasks.add(task);
                }
                startAsync(task);
            } else {
                tasks.add(task);
            }
            return task;
        }
    }

    private void startAsync(Task task) {
        running.incrementAndGet();
        pool.execute(() -> {
            try {
                if (!task.cancelled) task.execute();
            } finally {
                synchronized (running) {
                    running.decrementAndGet();
                    running.notifyAll();
                }
            }
        });
    }

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, true, 0, -1); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, true, delay, -1); }
    @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, false, 0, -1); }
    /**
     * Any period below 1 becomes 1 here, so a period of -1 repeats every tick; in CraftBukkit only
     * 0 becomes 1, and a negative period runs the task once.
     */
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, false, delay, Math.max(1, period)); }

    public void cancelTask(int taskId) {
        synchronized (tasks) {
            for (Task t : tasks) if (t.id == taskId) t.cancelled = true;
            tasks.removeIf(t -> t.cancelled);
        }
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        synchronized (tasks) {
            for (Task t : tasks) if (t.owner == plugin) t.cancelled = true;
            tasks.removeIf(t -> t.cancelled);
        }
    }

    // One server tick: waits for running async work, then runs the sync tasks now due (in order) and starts the async ones.
    void tick() {
        // This blocks the ticking thread for up to five seconds while async work runs, which the
        // real server never does, so that work an async task hands back is seen by this tick.
        awaitAsync(5000);
        List<Task> due = new ArrayList<>();
        synchronized (tasks) {
            currentTick++;
            for (Task t : tasks) if (t.nextRun <= currentTick) due.add(t);
            due.sort(Comparator.comparingLong((Task t) -> t.nextRun).thenComparingInt(t -> t.id));
            for (Task t : due) {
                if (t.period > 0) t.nextRun = currentTick + t.period; else tasks.remove(t);
            }
        }
        for (Task t : due) {
            if (t.cancelled) continue;
            if (t.sync) t.execute(); else startAsync(t);
        }
    }

    // Waits until no async task is running (at most timeoutMillis); true when all finished.
    public boolean awaitAsync(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (running) {
            while (running.get() > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return false;
                try {
                    running.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }

    void shutdown() {
        synchronized (tasks) {
            tasks.forEach(t -> t.cancelled = true);
            tasks.clear();
        }
        pool.shutdown();
        try {
            pool.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
