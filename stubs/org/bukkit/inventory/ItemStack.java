// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;

/** One item; equal to another of the same material and potion data. */
public class ItemStack {

    private final Material type;
    private PotionData potion;

    public ItemStack(Material type) {
        this.type = type;
    }

    public PotionMeta getItemMeta() {
        PotionMeta meta = new PotionMeta();
        meta.setBasePotionData(potion);
        return meta;
    }

    public void setItemMeta(PotionMeta meta) {
        potion = meta.getBasePotionData();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack item && item.type == type && Objects.equals(item.potion, potion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, potion);
    }

    @Override
    public String toString() {
        return potion == null ? type.name() : type + " " + potion;
    }
}
