// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.Set;

/** A sender whose messages print on standard output; null permissions (the console) hold every one. */
public class CommandSender {

    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}
