/*
 * Handles /blreload: the constructor binds itself as executor and tab completer, and onCommand
 * rereads config.yml for senders holding blocker.reload.
 */
package net.zalvafen.blocker.commands;

import net.zalvafen.blocker.Blocker;
import net.zalvafen.blocker.util.PluginTabCompleter;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    private Blocker plugin;

    public ReloadCommand(Blocker plugin) {
        this.plugin = plugin;

        plugin.getCommand("blreload").setExecutor(this);
        plugin.getCommand("blreload").setPermissionMessage(plugin.color(plugin.getConfig().getString("messages.no-permission")));
        plugin.getCommand("blreload").setTabCompleter(new PluginTabCompleter());
    }


    @Override
    public boolean onCommand(final CommandSender sender, Command command, String lbl, String[] args) {

        // Command /blreload (reload)
        if (command.getName().equalsIgnoreCase("blreload") && sender.hasPermission("blocker.reload")) {
            // Checks read the config on each event, but item and potion tasks already scheduled
            // keep their lists until the player rejoins.
            plugin.reloadConfig();
            sender.sendMessage(plugin.color("&aPlugin reloaded successfully"));
            return true;
        }

        // Returning true even without permission keeps Bukkit from printing usage text.
        return true;
    }

}
