// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private final JavaPlugin plugin;
    private final String permission;
    private String permissionMessage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, JavaPlugin plugin, String permission) {
        super(name);
        this.plugin = plugin;
        this.permission = permission;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // A null message sends nothing here, whereas Bukkit sends its default text.
        if (permission != null && !sender.hasPermission(permission)) {
            if (permissionMessage != null) sender.sendMessage(permissionMessage);
            return true;
        }
        // Bukkit defaults the executor to the plugin and sends the usage message on false.
        return executor.onCommand(sender, this, commandLabel, args);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? null : completer.onTabComplete(sender, this, alias, args);
    }
}
