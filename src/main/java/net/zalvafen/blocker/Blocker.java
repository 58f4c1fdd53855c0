/*
 * Plugin entry point. onEnable publishes the instance for static access, checks the server
 * version, saves the default config and builds the shared ListenerMethods. It then registers the
 * command, join and custom-event listeners, hooks the me and ? handlers through IvanACF, registers
 * the reload command and optionally starts an update check. Two checks can disable the plugin
 * during startup, and onEnable returns right after each so no further setup runs on a disabled
 * plugin. Listeners reach the blocking logic through getListenerMethods, so that object must exist
 * before any event can fire.
 */
package net.zalvafen.blocker;

import java.util.ArrayList;
import java.util.List;

import net.zalvafen.acf.IvanACF;
import net.zalvafen.acf.api.ACFCommand;
import net.zalvafen.acf.api.ACFCommandHandler;
import net.zalvafen.blocker.commands.ReloadCommand;
import net.zalvafen.blocker.commands.manipulate.MeCommand;
import net.zalvafen.blocker.commands.manipulate.QuestionCommand;
import net.zalvafen.blocker.listeners.CommandBlock;
import net.zalvafen.blocker.listeners.JoinListener;
import net.zalvafen.blocker.listeners.ListenerMethods;
import net.zalvafen.blocker.listeners.PluginListener;
import net.zalvafen.blocker.util.MetricsLite;
import net.zalvafen.blocker.util.UpdateChecker;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Blocker extends JavaPlugin {

    /**
     * Set first in onEnable; getPlugin returns null until then.
     */
    private static Blocker instance;

    private ListenerMethods blockMethods;

    /**
     * Just a simple method to translate text
     * @param text - Text you wish to color
     * @return - Colored text
     */
    public String color(String text) {
        // '&' is the code marker, so "&aReloaded" becomes green text.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static Blocker getPlugin() {
        return instance;
    }

    @Override
    public void onEnable() {

        instance = this;

        new MetricsLite(this);

        versionCheck();
        // versionCheck may have disabled the plugin; stop before saving config or registering
        // anything.
        if (!getServer().getPluginManager().isPluginEnabled(this)) return;

        saveDefaultConfig();

        // Getting methods
        blockMethods = new ListenerMethods();

        //Events
        getServer().getPluginManager().registerEvents(new CommandBlock(this), this);
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        getServer().getPluginManager().registerEvents(new PluginListener(), this);

        nonBlockableCommandsWithEvent();

        // The IvanACF hook disables the plugin when its option is on but IvanACF is absent.
        if (!getServer().getPluginManager().isPluginEnabled(this)) return; // Failed custom command

        //Commands
        new ReloadCommand(this);

        //Plugin enabled message
        getLogger().info("Blocker plugin enabled");
        getLogger().info("(c) Acme Software by Example Author. All rights reserved.");

        if (getConfig().getBoolean("update-check")) {
            new UpdateChecker(this, 63093, "blocker.updatenotify").fetch();
        }
    }

    @Override
    public void onDisable() {
        // Plugin disabled message
        getLogger().info("Plugin disabled");
    }

    //IvanACF commands (me and ?)
    private void nonBlockableCommandsWithEvent() {
        // With the option off nothing is registered and startup goes on; with it on, IvanACF is
        // required or the plugin shuts itself down.
        if (getConfig().getBoolean("manipulate-me-and-?")) {
            if (getServer().getPluginManager().isPluginEnabled("IvanACF")) {
                IvanACF.registerHook(this);

                ACFCommandHandler handler = IvanACF.getRegisterHandler();

                List<ACFCommand> commands = new ArrayList<>();
                commands.add(new MeCommand(this));
                commands.add(new QuestionCommand(this));

                handler.registerCommands(commands);
            } else {
                getLogger().severe("IvanACF cannot be found for manipulating commands \"me\" and \"?\"");
                getLogger().severe("Install IvanACF if you wish to block these.");
                getLogger().severe("Plugin's getting disabled, if you not wish to block these set");
                getLogger().severe("\"manipulate-me-and-?\" to false or install IvanACF and restart your server");
                getServer().getPluginManager().disablePlugin(this);
            }
        }
    }

    private void versionCheck() {
        String version = getServer().getVersion();

        // Plain substring test on the server version text, acting only when potion blocking is
        // enabled.
        if (version.contains("1.8") && getConfig().getBoolean("block-potions")) {
            getLogger().severe("You are running 1.8 and running unsupported function on this version");
            getLogger().severe("To prevent errors the plugin's getting disabled!");
            getServer().getPluginManager().disablePlugin(this);
        }
    }

    /**
     * Null until onEnable has run past saveDefaultConfig.
     */
    public ListenerMethods getListenerMethods() {
        return blockMethods;
    }

}
