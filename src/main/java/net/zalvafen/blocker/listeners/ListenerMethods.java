/*
 * Holds the blocking logic that the thin listeners delegate to. Command checks run inside the
 * preprocess event, cancelling it and raising BlockedCommandRanEvent. Item and potion checks run
 * at join: each builds one reference ItemStack per config entry and schedules a repeating sync
 * task per entry. That task raises a custom event while the player holds a match and cancels
 * itself once the player is offline. Removal and messaging happen in PluginListener, not here.
 * Config is read on each call, so edits apply to the next command or join.
 */
package net.zalvafen.blocker.listeners;

import java.util.Collections;
import java.util.List;

import net.zalvafen.blocker.api.events.BlockedCommandRanEvent;
import net.zalvafen.blocker.api.events.PlayerContainsBlockedItemEvent;
import net.zalvafen.blocker.api.events.PlayerContainsBlockedPotionEvent;
import net.zalvafen.blocker.util.ImplementedMethods;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class ListenerMethods extends ImplementedMethods {

    /**
     * Method for command blocking
     * @param event - Catching the event
     */
    void commandBlocking(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        // Every slash is removed, not just the leading one, so "/minecraft:help" becomes
        // "minecraft:help".
        String commandLabel = event.getMessage().replace("/", "");

        // Master switch: with block-commands off none of the three checks below run, including the
        // fake plugin list and the colon check.
        if (getConfig().getBoolean("block-commands")) {
            List<String> blockedCommands = getConfig().getStringList("blocked-commands");

            //Blocking commands
            for (String blockedCommandLabel : blockedCommands) {
                // Matching is by substring over the whole line, so an entry "op" also catches
                // "stop" or "help op"; each matching entry cancels again and raises its own event,
                // so two matching entries send two messages.
                if (commandLabel.contains(blockedCommandLabel) && !player.hasPermission("blocker.bypassCommands")) {
                    event.setCancelled(true);
                    // Event implement
                    getServer().getPluginManager().callEvent(new BlockedCommandRanEvent(player, commandLabel, false, Collections.emptyList(), ""));
                }
            }

            //Custom plugins
            if (getConfig().getBoolean("enable-custom-plugins")) {
                // Only the first word is compared, exactly and case-sensitively, so "/pl" or
                // "/bukkit:plugins list" match but "/PL" does not.
                if (List.of("plugins", "pl", "bukkit:plugins", "bukkit:pl").contains(commandLabel.split(" ")[0])) {
                    if (!player.hasPermission("blocker.bypassCommands")) {
                        event.setCancelled(true);

                        List<String> fakePlugins = getConfig().getStringList("custom-plugins");
                        int numOfFakePlugins = 0;
                        String plugins = "";
                        //Building the list while counting the plugins
                        for (String pluginName : fakePlugins) {
                            // color runs on the whole accumulated string on each pass; every name
                            // ends with "&f, ", so the trailing comma and space are cut
                            // afterwards.
                            plugins = color(plugins + "&a" + pluginName + "&f, ");
                            numOfFakePlugins++;
                        }
                        plugins = "Plugins (" + numOfFakePlugins + "): " + plugins;
                        //Cut of the last comma and the last space
                        plugins = plugins.substring(0, plugins.length() - 2);

                        getServer().getPluginManager().callEvent(new BlockedCommandRanEvent(player, commandLabel, true, fakePlugins, plugins));
                    }
                }
            }

            // Command blocking with ":" included
            if (getConfig().getBoolean("block-commands-with-char")) {
                // Any colon anywhere in the line triggers this, so namespaced commands like
                // "minecraft:help" are blocked too, independently of the list check above.
                if (commandLabel.contains(":")) {
                    if (!player.hasPermission("blocker.bypassCommands")) {
                        event.setCancelled(true);
                        // Event implement
                        getServer().getPluginManager().callEvent(new BlockedCommandRanEvent(player, commandLabel, false, Collections.emptyList(), ""));
                    }
                }
            }
        }
    }

    // Item blocking
    void checkContainsBlockedItem(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (getConfig().getBoolean("block-items")) {

            List<String> blockedItems = getConfig().getStringList("blocked-items");

            for (String itemID : blockedItems) {

                // Entries must be exact Material constant names; valueOf throws on any other text.
                ItemStack item = new ItemStack(Material.valueOf(itemID));

                // We are making loop which will check all the items repeatedly.
                int[] taskId = new int[1];
                // One task per entry per join, first running at once; the one-element array lets
                // the lambda read the id that scheduling returns only after the lambda is built.
                taskId[0] = getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), () -> {

                    // Cancelling on logout stops tasks piling up across joins.
                    if (!player.isOnline()) {
                        getServer().getScheduler().cancelTask(taskId[0]);
                    } else if (player.getInventory().containsAtLeast(item, 1) && !player.hasPermission("blocker.bypassItems")) {
                        // Call custom event
                        getServer().getPluginManager().callEvent(new PlayerContainsBlockedItemEvent(player, item, Material.valueOf(itemID)));
                    }
                }, 0L, getRefreshTime(false));
            }
        }
    }

    /**
     * Entries take the form MODIFIER_TYPE:VALUE; e.g. "SPLASH_POISON:2" gives a splash potion item
     * with upgraded POISON data, modifier label "SPLASH" and value label "II".
     */
    void checkContainsPotions(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        if (getConfig().getBoolean("block-potions")) {

            List<String> blockedPotions = getConfig().getStringList("blocked-potions");

            for (String potionsBlocked : blockedPotions) {

                if (potionsBlocked.contains(":")) {

                    String[] keyValue = potionsBlocked.split(":");

                    String key = keyValue[0];
                    String stringValue = keyValue[1];

                    int value = 0;
                    try {
                        value = Integer.parseInt(stringValue);
                    } catch (NumberFormatException exc) {
                        log(LoggingType.ERROR, "Value at: " + potionsBlocked + " in list \"blocked-potions\" in file \"config.yml\" isn't an integer");
                        log(LoggingType.ERROR, "To prevent more errors plugin's getting disabled due to fix of this issue.");
                        disableThis();
                    }

                    String type = "";

                    String itemMat = "";
                    String placeholderModifier = "";

                    if (key.contains("_")) {
                        // Limit 2 keeps underscores in the type, so "NORMAL_INSTANT_HEAL" splits
                        // into "NORMAL" and "INSTANT_HEAL".
                        String[] modifierPotion = key.split("_", 2);
                        String modifier = modifierPotion[0];

                        switch (modifier) {
                            case "SPLASH":
                                itemMat = "SPLASH_POTION";
                                placeholderModifier = "SPLASH";
                                break;
                            case "NORMAL":
                                itemMat = "POTION";
                                break;
                            case "LINGERING":
                                itemMat = "LINGERING_POTION";
                                placeholderModifier = "LINGERING";
                                break;
                            // Any unrecognised modifier still builds a plain potion item with no
                            // modifier label.
                            default:
                                itemMat = "POTION";
                        }

                        type = modifierPotion[1];

                    } else {
                        log(LoggingType.ERROR, "Modifier of the potion not specified at \"" + potionsBlocked + "\" in list \"blocked-potions\" in file \"config.yml\"");
                        log(LoggingType.ERROR, "To prevent more errors plugin's getting disabled due to fix this issue.");
                        disableThis();
                    }

                    PotionData potionData;
                    String valuePlaceholder = "";
                    // 0 and any unlisted value give base data; 1 and 4 set extended with label
                    // "extended"; 2 and 3 set upgraded with label "II". PotionType.valueOf throws
                    // on an unknown type name.
                    switch (value) {
                        case 0:
                            potionData = new PotionData(PotionType.valueOf(type), false, false);
                            break;
                        case 1:
                            potionData = new PotionData(PotionType.valueOf(type), true, false);
                            valuePlaceholder = "extended";
                            break;
                        case 2:
                            potionData = new PotionData(PotionType.valueOf(type), false, true);
                            valuePlaceholder = "II";
                            break;
                        case 3:
                            potionData = new PotionData(PotionType.valueOf(type), false, true);
                            valuePlaceholder = "II";
                            break;
                        case 4:
                            potionData = new PotionData(PotionType.valueOf(type), true, false);
                            valuePlaceholder = "extended";
                            break;
                        default:
                            potionData = new PotionData(PotionType.valueOf(type), false, false);
                            break;
                    }

                    ItemStack item = new ItemStack(Material.valueOf(itemMat));
                    PotionMeta meta = (PotionMeta) item.getItemMeta();
                    // The stack's meta is a copy, so it is written back for the item to carry the
                    // potion data.
                    meta.setBasePotionData(potionData);
                    item.setItemMeta(meta);

                    // Copied into final locals so the lambda can capture them.
                    String fPlaceholderModifier = placeholderModifier;
                    String fValuePlaceholder = valuePlaceholder;
                    int[] taskId = new int[1];
                    // Same per-entry repeating task as for items, with the period from
                    // getRefreshTime called with true.
                    taskId[0] = getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), () -> {
                        if (!player.isOnline()) {
                            getServer().getScheduler().cancelTask(taskId[0]);
                        } else if (player.getInventory().containsAtLeast(item, 1) && !player.hasPermission("blocker.bypassPotions")) {
                            // Call custom event
                            getServer().getPluginManager().callEvent(new PlayerContainsBlockedPotionEvent(player, potionData, meta, item, fPlaceholderModifier, fValuePlaceholder));
                        }
                    }, 0L, getRefreshTime(true));
                } else {
                    // Entries without a colon, such as "SPLASH_POISON", reach this branch.
                    log(LoggingType.ERROR, "Task of the potion not specified at \"" + potionsBlocked + "\" in list \"blocked-potions\" in file \"config.yml\"");
                    log(LoggingType.ERROR, "To prevent more errors plugin's getting disabled due to fix this issue.");
                    disableThis();
                }
            }
        }
    }

}
