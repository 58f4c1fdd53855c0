/*
 * Bukkit event raised each time the potion check finds a blocked potion in a player's inventory;
 * it carries the potion data, the meta, the item stack to remove and two label parts for the
 * removal message.
 */
package net.zalvafen.blocker.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;

public class PlayerContainsBlockedPotionEvent extends PlayerEvent {

    private PotionData data;
    private PotionMeta meta;
    private ItemStack item;
    /**
     * Set to "SPLASH", "LINGERING" or empty by the potion check.
     */
    private String modifier;
    private String value;

    public PlayerContainsBlockedPotionEvent(Player player, PotionData data, PotionMeta meta, ItemStack item, String modifier, String value) {
        super(player);

        this.data = data;
        this.meta = meta;
        this.item = item;
        this.modifier = modifier;
        this.value = value;
    }

    public PotionData getPotionData() {
        return data;
    }

    public PotionMeta getPotionMeta() {
        return meta;
    }

    public ItemStack getItem() {
        return item;
    }

    public String getModifier() {
        return modifier;
    }

    public String getValue() {
        return value;
    }


    //Native event method
    public static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit looks up this static method to register handlers for the event.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }

}
