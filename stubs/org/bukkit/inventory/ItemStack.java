// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;

/** A stack; similar to one of the same material and potion data, equal if the amount matches too. */
public class ItemStack {

    private final Material type;
    private PotionData potion;
    int amount = 1;

    public ItemStack(Material type) {
        this.type = type;
    }

    /**
     * Always a PotionMeta here; Bukkit returns the meta type that fits the material.
     */
    public PotionMeta getItemMeta() {
        PotionMeta meta = new PotionMeta();
        meta.setBasePotionData(potion);
        return meta;
    }

    public void setItemMeta(PotionMeta meta) {
        potion = meta.getBasePotionData();
    }

    public boolean isSimilar(ItemStack item) {
        return item.type == type && Objects.equals(item.potion, potion);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack item && isSimilar(item) && item.amount == amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, potion, amount);
    }

    @Override
    public String toString() {
        return (amount > 1 ? amount + " " : "") + (potion == null ? type.name() : type + " " + potion);
    }
}
