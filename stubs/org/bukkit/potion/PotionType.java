// Stand-in for the Bukkit API.
package org.bukkit.potion;

public enum PotionType {
    /**
     * Only some of Bukkit's potion types exist here.
     */
    WATER, SPEED, STRENGTH, INSTANT_HEAL, INSTANT_DAMAGE, POISON, REGEN, INVISIBILITY
}
