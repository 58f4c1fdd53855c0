package net.zalvafen.blocker.commands.manipulate;

import net.zalvafen.blocker.Blocker;

// Command /me, handed on to minecraft:me
public class MeCommand extends ManipulatedCommand {

    /**
     * The test server has no minecraft:me, so bypassing senders see Unknown command.
     */
    public MeCommand(Blocker plugin) {
        super(plugin, "me", "minecraft:me");
    }
}
