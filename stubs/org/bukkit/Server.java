// Stand-in for a Minecraft server with the Bukkit API; its console is the start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Command> commandMap = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE", null);

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public String getVersion() {
        // A fixed "1.16.5" unless the minecraft.version property is set, unlike Bukkit, where the
        // server reports its own running version.
        return System.getProperty("minecraft.version", "1.16.5");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Map<String, Command> getCommandMap() {
        return commandMap;
    }

    public JavaPlugin load(String mainClass) throws Exception {
        // Unlike Bukkit, which reads plugin.yml from the plugin's jar, this scans the classpath
        // for one whose main matches. If none matches, only a name taken from the class is set.
        Map<String, Object> yaml = Map.of("name", mainClass.substring(mainClass.lastIndexOf('.') + 1));
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                Map<String, Object> found = new Yaml().load(in);
                if (mainClass.equals(found.get("main"))) yaml = found;
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(mainClass).getDeclaredConstructor().newInstance();
        PluginDescriptionFile description = new PluginDescriptionFile(yaml);
        File dataFolder = new File(pluginsFolder, description.getName());
        dataFolder.mkdirs();
        plugin.init(this, description, dataFolder);
        ((Map<?, ?>) yaml.getOrDefault("commands", Map.of())).forEach((name, command) -> commandMap.put((String) name,
                new PluginCommand((String) name, plugin, (String) ((Map<?, ?>) command).get("permission"))));
        // Enabled as soon as it loads, whereas Bukkit loads every plugin before enabling any of
        // them.
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commandMap.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void console(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            String[] split = line.stripLeading().split(" +", 3);
            try {
                Player player = words.length > 1 ? players.get(words[1]) : null;
                switch (words[0]) {
                    case "join" -> {
                        player = new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length)));
                        players.put(words[1], player);
                        pluginManager.callEvent(new PlayerJoinEvent(player));
                    }
                    case "quit" -> players.remove(words[1]).quit();
                    case "give" -> {
                        ItemStack item = new ItemStack(Material.valueOf(words[2]));
                        if (words.length > 3) {
                            PotionMeta meta = item.getItemMeta();
                            List<String> flags = Arrays.asList(words);
                            meta.setBasePotionData(new PotionData(PotionType.valueOf(words[3]),
                                    flags.contains("extended"), flags.contains("upgraded")));
                            item.setItemMeta(meta);
                        }
                        player.getInventory().add(item);
                    }
                    case "inv" -> System.out.println(words[1] + " holds " + player.getInventory());
                    case "chat" -> chat(player, split[2]);
                    case "tab" -> {
                        String[] args = split[2].replaceFirst("^/", "").split(" ", -1);
                        Command command = commandMap.get(args[0].toLowerCase());
                        List<String> list = command == null ? null
                                : command.tabComplete(player, args[0], Arrays.copyOfRange(args, 1, args.length));
                        System.out.println("[tab] " + String.join(", ", list != null ? list : players.keySet()));
                    }
                    case "tick" -> {
                        for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) scheduler.tick();
                    }
                    case "console" -> dispatchCommand(console, line.stripLeading().split(" +", 2)[1].trim());
                    default -> System.out.println("Unknown console line, see README.md");
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }

    private void chat(Player player, String text) {
        if (!text.startsWith("/")) {
            System.out.println("<" + player.getName() + "> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) dispatchCommand(player, event.getMessage().substring(1));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String mainClass : args) server.load(mainClass);
        server.console(new BufferedReader(new InputStreamReader(System.in)));
    }
}
