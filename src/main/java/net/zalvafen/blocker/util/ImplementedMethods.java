package net.zalvafen.blocker.util;

import net.zalvafen.blocker.Blocker;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Class containing the implemented methods we need. allows for use of these in
 * many classes. (Class is Abstract and cannot be instantiated)
 *
 */
public abstract class ImplementedMethods {

    /**
     * The plugin.
     */
    private Blocker plugin;

    /**
     * Instantiates a new implemented methods.
     */
    public ImplementedMethods() {
        // The plugin is read once here, so a subclass keeps whatever instance getPlugin returned
        // when the subclass was constructed.
        plugin = Blocker.getPlugin();
    }

    /**
     * Transform color codes.
     *
     * @param str the str
     * @return the string
     */
    protected String color(String str) {
        return plugin.color(str);
    }

    /**
     * Gets the config.
     *
     * @return the config
     */
    protected FileConfiguration getConfig() {
        return plugin.getConfig();
    }

    /**
     * Gets the refresh time.
     *
     * @param isPotionValue checks if needs potion value
     * @return the refresh time
     */
    protected int getRefreshTime(boolean isPotionValue) {
        // A missing key yields 0, the default that getInt falls back to.
        if (isPotionValue)
            return getConfig().getInt("check-refresh-potion");
        return getConfig().getInt("check-refresh-items");
    }

    /**
     * Gets the server.
     *
     * @return the server
     */
    protected Server getServer() {
        return plugin.getServer();
    }

    /**
     * Gets the plugin.
     *
     * @return the plugin
     */
    protected Blocker getPlugin() {
        return plugin;
    }

    /**
     * Sends message to log.
     *
     * @param type the logging type (INFO, WARNING, ERROR)
     * @param str the message
     */
    protected void log(LoggingType type, String str) {
        // A null type throws NullPointerException here because equals is called on it. ERROR maps
        // to the logger's severe level, not to an error method.
        if (type.equals(LoggingType.INFO)) {
            plugin.getLogger().info(str);
        } else if (type.equals(LoggingType.ERROR)) {
            plugin.getLogger().severe(str);
        } else if (type.equals(LoggingType.WARNING)) {
            plugin.getLogger().warning(str);
        }
    }

    /**
     * Disable this plugin.
     */
    protected void disableThis() {
        plugin.getServer().getPluginManager().disablePlugin(plugin);
    }

    /**
     * The Enum LoggingType.
     */
    public enum LoggingType {
        INFO, 
        WARNING, 
        ERROR;
    }
}
