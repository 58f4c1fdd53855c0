/*
 * Registers the name "?". Blocking, forwarding and tab completion all come from
 * ManipulatedCommand.
 */
package net.zalvafen.blocker.commands.manipulate;

import net.zalvafen.blocker.Blocker;

// Command /?, handed on to bukkit:help
public class QuestionCommand extends ManipulatedCommand {

    public QuestionCommand(Blocker plugin) {
        super(plugin, "?", "bukkit:help");
    }
}
