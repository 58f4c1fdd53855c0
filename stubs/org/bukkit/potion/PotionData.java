// Stand-in for the Bukkit API.
package org.bukkit.potion;

public record PotionData(PotionType type, boolean extended, boolean upgraded) {

    public PotionData {
        // Unlike Bukkit, this does not check whether the type can be extended or upgraded at all.
        if (extended && upgraded) throw new IllegalArgumentException("Potion cannot be both extended and upgraded");
    }

    public PotionType getType() {
        return type;
    }
}
