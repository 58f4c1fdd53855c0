/*
 * Subclasses supply only a command name and the server command to forward to. When the sender has
 * the bypass permission, execute re-dispatches the line to that target. Otherwise it fires
 * BlockedCommandRanEvent, not custom, with no plugins and an empty message, and returns true. Tab
 * completion goes to a new PluginTabCompleter on every call.
 */
package net.zalvafen.blocker.commands.manipulate;

import java.util.Collections;
import java.util.List;

import net.zalvafen.acf.api.ACFCommand;
import net.zalvafen.blocker.Blocker;
import net.zalvafen.blocker.api.events.BlockedCommandRanEvent;
import net.zalvafen.blocker.util.PluginTabCompleter;

import org.bukkit.command.CommandSender;

/**
 * A command taken over through IvanACF: blocked, or handed on to the server's own for "blocker.bypassCommands".
 */
public abstract class ManipulatedCommand extends ACFCommand {

    private Blocker plugin;
    private String serverCommand;

    protected ManipulatedCommand(Blocker plugin, String name, String serverCommand) {
        super(name);
        this.plugin = plugin;
        this.serverCommand = serverCommand;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (sender.hasPermission("blocker.bypassCommands")) {
            // trim drops the trailing space when args is empty, so /me alone becomes
            // "minecraft:me". The target command's own result is returned.
            return plugin.getServer().dispatchCommand(sender, (serverCommand + " " + String.join(" ", args)).trim());
        }
        // Event implement
        plugin.getServer().getPluginManager().callEvent(new BlockedCommandRanEvent(sender, commandLabel, false, Collections.emptyList(), ""));
        // Returns true for a blocked sender. This method itself sends them no message.
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return new PluginTabCompleter().onTabComplete(sender, this, alias, args);
    }
}
