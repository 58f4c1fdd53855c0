// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** Null leaves the server's default: the online players' names. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return null;
    }
}
