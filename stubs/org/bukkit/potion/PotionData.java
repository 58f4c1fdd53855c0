// Stand-in for the Bukkit API.
package org.bukkit.potion;

public record PotionData(PotionType type, boolean extended, boolean upgraded) {

    public PotionType getType() {
        return type;
    }
}
