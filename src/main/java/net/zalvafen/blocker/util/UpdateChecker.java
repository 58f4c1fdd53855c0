/*
 * fetch registers this listener, then reads the version text once on an async task and keeps it
 * only if it differs from the running version. onJoin reads that kept value when each player
 * joins. latestVersion is the only state the two share, so it is volatile and the async write
 * becomes visible to the event thread.
 */
package net.zalvafen.blocker.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.zalvafen.blocker.Blocker;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/** Reads the latest version at the system property "blocker.update-url" (Spigot's by default) + resource id. */
public class UpdateChecker implements Listener {

    private Blocker plugin;
    private int resourceId;
    private String permission;
    private volatile String latestVersion;

    public UpdateChecker(Blocker plugin, int resourceId, String permission) {
        this.plugin = plugin;
        this.resourceId = resourceId;
        this.permission = permission;
    }

    public void fetch() {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
            // The id is appended as text: id 63093 on the default base gives
            // ...update.php?resource=63093.
            String address = System.getProperty("blocker.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
            try (InputStream in = new URL(address).openStream()) {
                // trim drops a trailing newline, so a body of "9.9\n" compares as "9.9". The bytes
                // are decoded with the platform charset.
                String version = new String(in.readAllBytes()).trim();
                // Any text other than the running version counts, not only a higher one.
                if (!version.equals(plugin.getDescription().getVersion())) {
                    latestVersion = version;
                    plugin.getLogger().info("Blocker " + version + " is available, you are running " + plugin.getDescription().getVersion());
                }
            } catch (IOException exc) {
                plugin.getLogger().warning("Could not check for updates: " + exc);
            }
        });
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Stays null until a differing version has been read, so players who join before then, or
        // when there is no update, get nothing.
        if (latestVersion != null && event.getPlayer().hasPermission(permission)) {
            event.getPlayer().sendMessage(plugin.color("&aBlocker &e" + latestVersion + " &ais available, you are running &e" + plugin.getDescription().getVersion()));
        }
    }
}
