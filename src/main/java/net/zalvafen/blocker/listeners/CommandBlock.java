package net.zalvafen.blocker.listeners;

import net.zalvafen.blocker.Blocker;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

//Command blocking
public final class CommandBlock implements Listener {

    private Blocker plugin;

    public CommandBlock(Blocker plugin) {
        this.plugin = plugin;
    }


    // We are catching command with one of our objects
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        // onEnable creates ListenerMethods before it registers this listener, so the delegate is
        // set when events arrive.
        plugin.getListenerMethods().commandBlocking(event);
    }

}
