// Stand-in for bStats' MetricsLite: the bStats service can't be reached here, so it sends nothing.
package net.zalvafen.blocker.util;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

    public MetricsLite(JavaPlugin plugin) {
    }
}
