// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;

/**
 * A plain class here, whereas Bukkit's PotionMeta is an interface.
 */
public class PotionMeta {

    private PotionData data;

    public PotionData getBasePotionData() {
        return data;
    }

    public void setBasePotionData(PotionData data) {
        this.data = data;
    }
}
