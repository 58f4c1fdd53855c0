// Stand-in for the IvanACF plugin.
package net.zalvafen.acf.api;

import org.bukkit.command.Command;

public abstract class ACFCommand extends Command {

    protected ACFCommand(String name) {
        super(name);
    }
}
