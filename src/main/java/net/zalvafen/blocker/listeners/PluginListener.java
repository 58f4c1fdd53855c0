/*
 * Acts on the plugin's own events. It answers blocked commands with either the fake plugin list or
 * the configured message. For flagged items and potions it removes them from the inventory, then
 * tells the player, filling %item% or %potion% in the configured text.
 */
package net.zalvafen.blocker.listeners;

import net.zalvafen.blocker.api.events.BlockedCommandRanEvent;
import net.zalvafen.blocker.api.events.PlayerContainsBlockedItemEvent;
import net.zalvafen.blocker.api.events.PlayerContainsBlockedPotionEvent;
import net.zalvafen.blocker.util.ImplementedMethods;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionType;

/**
 * Listener for our custom events.
 */
public class PluginListener extends ImplementedMethods implements Listener {

    @EventHandler
    public void command(BlockedCommandRanEvent event) {
        CommandSender sender = event.getWhoRanCommand();
        if (event.isCustomPlugins()) {
            sender.sendMessage(event.getPluginsOrderedMessage());
        } else {
            sender.sendMessage(color(getConfig().getString("messages.player-ran-blocked-command")));
        }
    }

    @EventHandler
    public void item(PlayerContainsBlockedItemEvent event) {
        Player player = event.getPlayer();

        // The reference stack has amount 1, so each task run removes one unit; later runs take the
        // rest while any remain.
        player.getInventory().removeItem(event.getItem());

        // DIAMOND_SWORD becomes "diamond sword".
        String materialPlaceholder = event.getMaterial().toString().toLowerCase().replace("_", " ");

        player.sendMessage(color(getConfig().getString("messages.blocked-item-removed").replaceAll("%item%", materialPlaceholder)));
    }

    @EventHandler
    public void potion(PlayerContainsBlockedPotionEvent event) {
        Player player = event.getPlayer();

        PotionType type = event.getPotionData().getType();

        player.getInventory().removeItem(event.getItem());

        // Parts are joined without spaces, so SPLASH, POISON and II give "SPLASHPOISONII";
        // underscores in the type become spaces.
        String potionPlaceholder = event.getModifier() + type.toString().replace("_", " ") + event.getValue();

        player.sendMessage(color(getConfig().getString("messages.blocked-potion-removed").replaceAll("%potion%", potionPlaceholder)));
    }

}
