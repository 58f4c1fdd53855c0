/*
 * Carries to listeners the sender of a blocked command, a flag for a custom plugin list and a
 * prepared plugins message, which are read back through plain getters.
 */
package net.zalvafen.blocker.api.events;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BlockedCommandRanEvent extends Event {

    private CommandSender whoRanCommand;
    private boolean customPlugins;
    private String pluginsOrderedMessage;

    public BlockedCommandRanEvent(CommandSender whoRanCommand, String commandLabel, boolean customPlugins, List<String> plugins, String pluginsOrderedMessage) {
        this.whoRanCommand = whoRanCommand;
        this.customPlugins = customPlugins;
        this.pluginsOrderedMessage = pluginsOrderedMessage;
    }

    public CommandSender getWhoRanCommand() {
        return whoRanCommand;
    }

    public boolean isCustomPlugins() {
        return customPlugins;
    }

    public String getPluginsOrderedMessage() {
        return pluginsOrderedMessage;
    }


    //Native event method
    public static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit looks this static method up by reflection when listeners register, so it and
     * getHandlers must return the one shared list.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }

}
