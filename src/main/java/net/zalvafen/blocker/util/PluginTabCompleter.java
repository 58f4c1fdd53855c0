package net.zalvafen.blocker.util;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * The Class PluginTabCompleter.
 *
 */
public class PluginTabCompleter implements TabCompleter {

    /* (non-Javadoc)
     * @see org.bukkit.command.TabCompleter#onTabComplete(org.bukkit.command.CommandSender, org.bukkit.command.Command, java.lang.String, java.lang.String[])
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        //command: blreload, permission: blocker.reload
        if (command.getName().equalsIgnoreCase("blreload")
                && sender.hasPermission("blocker.reload")) {
            // A sender without blocker.reload falls through to the null return below and so gets
            // the default suggestions for blreload.
            return Collections.emptyList(); // no suggestions for this command.
        }
        
        if (command.getName().equalsIgnoreCase("me"))
            return Collections.emptyList(); // no suggestions for this command.
        
        if (command.getName().equalsIgnoreCase("?"))
            return Collections.emptyList(); // no suggestions for this command.
        
        // Returning null makes Bukkit fall back to its default completion, usually online player
        // names, whereas an empty list suppresses suggestions entirely.
        return null;
    }
}
