// Stand-in for the IvanACF plugin.
package net.zalvafen.acf;

import java.util.logging.Logger;

import net.zalvafen.acf.api.ACFCommandHandler;

import org.bukkit.plugin.java.JavaPlugin;

public class IvanACF extends JavaPlugin {

    private static ACFCommandHandler handler;

    @Override
    public void onEnable() {
        handler = new ACFCommandHandler(getServer());
    }

    public static void registerHook(JavaPlugin plugin) {
        Logger.getLogger("IvanACF").info(plugin.getName() + " hooked into IvanACF");
    }

    public static ACFCommandHandler getRegisterHandler() {
        return handler;
    }
}
