// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;

/** Stacks; an item added joins the stack it is similar to. */
public class PlayerInventory extends ArrayList<ItemStack> {

    @Override
    public boolean add(ItemStack item) {
        for (ItemStack stack : this) {
            if (stack.isSimilar(item)) {
                // Unlike Bukkit, stacks here grow past maximum size.
                stack.amount += item.amount;
                return true;
            }
        }
        return super.add(item);
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        return stream().filter(item::isSimilar).mapToInt(stack -> stack.amount).sum() >= amount;
    }

    public void removeItem(ItemStack item) {
        for (ItemStack stack : this) if (stack.isSimilar(item)) stack.amount -= item.amount;
        removeIf(stack -> stack.amount <= 0);
    }
}
