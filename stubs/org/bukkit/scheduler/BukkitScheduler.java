// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.java.JavaPlugin;

/** Repeating tasks run when the server ticks; asynchronous ones on a thread of their own. */
public class BukkitScheduler {

    private record Task(JavaPlugin plugin, Runnable task, long period, long[] ticksLeft) {
    }

    private final List<Task> tasks = new CopyOnWriteArrayList<>();

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        tasks.add(new Task(plugin, task, period, new long[] {delay}));
        return tasks.size();
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        new Thread(task, plugin.getName() + " async task").start();
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(t -> t.plugin() == plugin);
    }

    public void tick() {
        for (Task t : tasks) {
            if (t.ticksLeft()[0]-- > 0) continue;
            t.ticksLeft()[0] = t.period() - 1;
            t.task().run();
        }
    }
}
