// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only these constants, unlike Bukkit's full list, so other names throw in valueOf.
 */
public enum Material {
    STONE, DIRT, DIAMOND, TNT, BEDROCK, BARRIER, COMMAND_BLOCK, POTION, SPLASH_POTION, LINGERING_POTION
}
