/*
 * Player event that carries a blocked stack and a material, both stored as given. One static
 * handler list is shared between getHandlers and getHandlerList, as Bukkit requires.
 */
package net.zalvafen.blocker.api.events;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerContainsBlockedItemEvent extends PlayerEvent {

    private ItemStack item;
    private Material material;

    public PlayerContainsBlockedItemEvent(Player player, ItemStack item, Material material) {
        super(player);

        // The material is kept apart from the stack and is not checked against the stack's own
        // type.
        this.item = item;
        this.material = material;
    }

    public ItemStack getItem() {
        return item;
    }

    public Material getMaterial() {
        return material;
    }


    //Native event method
    public static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
