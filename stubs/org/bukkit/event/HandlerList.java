// Stand-in for the Bukkit API.
package org.bukkit.event;

/** Empty: the PluginManager matches handlers by the event's type. */
public class HandlerList {
}
