// Stand-in for the IvanACF plugin.
package net.zalvafen.acf.api;

import java.util.List;

import org.bukkit.Server;

public class ACFCommandHandler {

    private final Server server;

    public ACFCommandHandler(Server server) {
        this.server = server;
    }

    public void registerCommands(List<ACFCommand> commands) {
        for (ACFCommand command : commands) server.getCommandMap().put(command.getName(), command);
    }
}
