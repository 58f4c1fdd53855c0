package net.zalvafen.blocker.listeners;

import net.zalvafen.blocker.Blocker;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

//Join listener
public final class JoinListener implements Listener {

    private Blocker plugin;

    public JoinListener(Blocker plugin) {
        this.plugin = plugin;
    }


    // We are catching the event and start when player joins
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Each call schedules one repeating task per configured entry. Every join therefore adds
        // new tasks, and those tasks end when the player goes offline.
        plugin.getListenerMethods().checkContainsBlockedItem(event);
        plugin.getListenerMethods().checkContainsPotions(event);
    }

}
