// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
    }

    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        plugin.setEnabled(true);
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.setEnabled(false);
        plugin.getServer().getScheduler().cancelTasks(plugin);
        handlers.removeIf(h -> h.plugin() == plugin);
        plugin.getServer().getCommandMap().values().removeIf(c -> c instanceof PluginCommand p && p.getPlugin() == plugin);
    }

    public boolean isPluginEnabled(JavaPlugin plugin) {
        return plugins.contains(plugin) && plugin.isEnabled();
    }

    public boolean isPluginEnabled(String name) {
        return plugins.stream().anyMatch(p -> p.getName().equals(name) && p.isEnabled());
    }

    /**
     * Unlike Bukkit, this does not check that the plugin is enabled and ignores each
     * EventHandler's priority and ignoreCancelled settings, so handlers run in registration order.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found here, whereas Bukkit also picks up the listener's
        // non-public declared handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class)) continue;
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method));
        }
    }

    public void callEvent(Event event) {
        for (Handler h : handlers) {
            if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method().invoke(h.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                h.plugin().getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                        + " to " + h.plugin().getName(), e instanceof InvocationTargetException t ? t.getCause() : e);
            }
        }
    }
}
