// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private record Task(int id, JavaPlugin plugin, Runnable task, long period, long[] ticksLeft) {
    }

    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private int lastId;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        tasks.add(new Task(++lastId, plugin, task, period, new long[] {delay}));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.removeIf(t -> t.id() == id);
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        // Unlike Bukkit, this neither checks that the plugin is enabled nor returns a task handle.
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
