/*
 * Starts Blocker, sometimes after IvanACF, inside the stub Server, using a per-test temp plugins
 * folder. Each test feeds it scripted console lines and asserts on standard output and on the
 * collected log records. A test may first call config, must then call start, and only then
 * console. capture and restore swap System.out and a filter on the "Blocker" logger around every
 * test.
 */
package net.zalvafen.blocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import net.zalvafen.blocker.api.events.BlockedCommandRanEvent;
import net.zalvafen.blocker.api.events.PlayerContainsBlockedItemEvent;
import net.zalvafen.blocker.api.events.PlayerContainsBlockedPotionEvent;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class BlockerTest {

    private static final String BLOCKER = "net.zalvafen.blocker.Blocker";
    /**
     * Steve's printed form of the blocked-command message, reused in several expected lists.
     */
    private static final String BLOCKED = "[to Steve] §cThis command is blocked.";
    /**
     * The stub Server's reply to an unknown command, so seeing it means the line got past Blocker.
     */
    private static final String UNKNOWN = "Unknown command. Type \"/help\" for help.";

    /**
     * JUnit makes a fresh folder for each test. It serves as the plugins folder, so
     * Blocker/config.yml is absent unless config writes it.
     */
    @TempDir
    File dir;

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Logger logger = Logger.getLogger("Blocker");
    /**
     * A thread-safe list, because the update test polls it while the async update check may still
     * be adding to it.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    private Server server;

    @BeforeEach
    void capture() {
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // Stores each record as "LEVEL message" and still passes the record on, since add on a
        // list returns true.
        logger.setFilter(record -> log.add(record.getLevel() + " " + record.getMessage()));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
        logger.setFilter(null);
        System.clearProperty("minecraft.version");
        System.clearProperty("blocker.update-url");
    }

    /**
     * Copies the packaged config into the data folder that Server.load uses, replacing every
     * occurrence of from. If from is not found, the config is written unchanged and nothing fails.
     */
    private void config(String from, String to) throws Exception {
        String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
        Files.createDirectories(dir.toPath().resolve("Blocker"));
        Files.writeString(dir.toPath().resolve("Blocker/config.yml"), config.replace(from, to));
    }

    /**
     * Plugins load and enable in the given order, so a plugin that another depends on must come
     * first. Only the last one is returned.
     */
    private JavaPlugin start(String... plugins) throws Exception {
        server = new Server(dir);
        JavaPlugin last = null;
        for (String plugin : plugins) last = server.load(plugin);
        return last;
    }

    private List<String> console(String... lines) throws Exception {
        out.reset();
        server.console(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private long severe() {
        return log.stream().filter(line -> line.startsWith("SEVERE")).count();
    }

    @Test
    void enablesAndReloadsEditedConfig() throws Exception {
        start(BLOCKER);
        assertTrue(log.contains("INFO Blocker plugin enabled"));
        Path config = dir.toPath().resolve("Blocker/config.yml");
        // The file is edited on disk after startup, so "No." can only appear after the console's
        // blreload.
        Files.writeString(config, Files.readString(config).replace("This command is blocked.", "No."));
        // Joins print nothing. Steve lacks blocker.reload, Admin's tab completion is empty, and
        // the final line shows that the edited file was reread.
        assertEquals(List.of("[to Steve] §cYou do not have permission to do that.", "[tab] ", "[tab] Steve, Admin",
                "[to CONSOLE] §aPlugin reloaded successfully", "[to Steve] §cNo."),
                console("join Steve", "join Admin blocker.reload", "chat Steve /blreload", "tab Admin /blreload ",
                        "tab Steve /blreload ", "console blreload", "chat Steve /op Steve"));
    }

    @Test
    void blocksCommandsAndShowsFakePlugins() throws Exception {
        start(BLOCKER);
        // Admin's bypass lets /op reach the stub, which has no op command. /pl lists plugins that
        // were never loaded. /reply is not blocked and gets the unknown-command reply.
        assertEquals(List.of(BLOCKED, "[to Admin] " + UNKNOWN, "[to Steve] Plugins (2): §aEssentials§f, §aWorldEdit§f", BLOCKED,
                "[to Steve] " + UNKNOWN), console("join Steve", "join Admin blocker.bypassCommands", "chat Steve /op Steve",
                        "chat Admin /op Steve", "chat Steve /pl", "chat Steve /bukkit:help", "chat Steve /reply hi"));
    }

    @Test
    void removesBlockedItemsAndPotions() throws Exception {
        config("LINGERING_POISON:0", "NORMAL_STRENGTH:3");
        start(BLOCKER);
        // Admin holds both bypass permissions and Alex quits before the tick, so neither gets a
        // warning.
        List<String> shown = console("join Steve", "join Admin blocker.bypassItems blocker.bypassPotions", "join Alex",
                "give Steve BEDROCK", "give Steve BEDROCK", "give Steve SPLASH_POTION INSTANT_DAMAGE upgraded",
                "give Steve SPLASH_POTION POISON", "give Steve POTION STRENGTH upgraded", "give Admin BEDROCK",
                "give Admin SPLASH_POTION INSTANT_DAMAGE upgraded", "give Alex BEDROCK", "give Alex POTION STRENGTH upgraded",
                "quit Alex", "tick", "inv Steve", "inv Admin");
        // Three warnings for Steve, plus the two inv lines.
        assertEquals(5, shown.size());
        assertTrue(shown.get(0).startsWith("[to Steve] §cBlocked item §ebedrock"));
        assertTrue(shown.get(1).startsWith("[to Steve] §cBlocked potion §eSPLASHINSTANT DAMAGEII"));
        assertTrue(shown.get(2).startsWith("[to Steve] §cBlocked potion §eSTRENGTHII"));
        // ItemStack prints an amount only when it is above one, so Steve is expected to keep a
        // single BEDROCK of the two given, along with the splash poison.
        assertEquals("Steve holds [BEDROCK, SPLASH_POTION PotionData[type=POISON, extended=false, upgraded=false]]", shown.get(3));
        assertTrue(shown.get(4).startsWith("Admin holds [BEDROCK, SPLASH_POTION PotionData[type=INSTANT_DAMAGE"));
    }

    @Test
    void faultyPotionEntryDisablesPlugin() throws Exception {
        // Each entry replaces a valid potion entry. log is not cleared between runs, so each check
        // looks for the entry's own text.
        for (String entry : List.of("SPLASH_POISON", "SPLASH_POISON:x", "POISON:0")) {
            // config always starts from the packaged file, so edits do not pile up across runs,
            // and each run starts a fresh Server on the same folder.
            config("SPLASH_INSTANT_DAMAGE:2", entry);
            JavaPlugin plugin = start(BLOCKER);
            console("join Steve");
            assertFalse(plugin.isEnabled(), entry);
            assertTrue(log.stream().anyMatch(line -> line.startsWith("SEVERE") && line.contains(entry)), entry);
        }
    }

    @Test
    void blocksMeAndQuestionThroughIvanACF() throws Exception {
        // Turns the me and ? takeover on. IvanACF is started first so that it is enabled before
        // Blocker.
        config("manipulate-me-and-?: false", "manipulate-me-and-?: true");
        start("net.zalvafen.acf.IvanACF", BLOCKER);
        // Tab on /me prints an empty list rather than player names. Admin's /me is forwarded to
        // minecraft:me, which the stub lacks, hence UNKNOWN.
        assertEquals(List.of(BLOCKED, BLOCKED, "[tab] ", "[to Admin] " + UNKNOWN),
                console("join Steve", "join Admin blocker.bypassCommands", "chat Steve /me waves", "chat Steve /?",
                        "tab Steve /me ", "chat Admin /me waves"));
    }

    @Test
    void disablesWithoutIvanACF() throws Exception {
        config("manipulate-me-and-?: false", "manipulate-me-and-?: true");
        // The same setting without IvanACF loaded must leave Blocker disabled with exactly four
        // SEVERE records.
        assertFalse(start(BLOCKER).isEnabled());
        assertEquals(4, severe());
    }

    @Test
    void disablesOnMinecraft18() throws Exception {
        // The stub Server reports this property as its version. restore clears it afterwards.
        System.setProperty("minecraft.version", "1.8.8");
        assertFalse(start(BLOCKER).isEnabled());
        assertEquals(2, severe());
    }

    @Test
    @Timeout(10)
    void announcesUpdateToPermittedPlayers() throws Exception {
        // The file named after the resource id serves as the update endpoint. The property holds
        // the folder's URI, which ends in a slash, and the checker appends 63093.
        Files.writeString(dir.toPath().resolve("63093"), "9.9\n");
        System.setProperty("blocker.update-url", dir.toURI().toString());
        config("update-check: false", "update-check: true");
        start(BLOCKER);
        while (!log.contains("INFO Blocker 9.9 is available, you are running 1.0")) Thread.sleep(10);
        // Only Alice holds blocker.updatenotify, so Bob's join prints nothing.
        assertEquals(List.of("[to Alice] §aBlocker §e9.9 §ais available, you are running §e1.0"),
                console("join Alice blocker.updatenotify", "join Bob"));
    }

    @Test
    void firesEventsToOtherListeners() throws Exception {
        Set<Class<?>> fired = new HashSet<>();
        start(BLOCKER);
        // Registered after start, so this catch-all records the class of each event it receives
        // from the lines below.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(Event event) {
                fired.add(event.getClass());
            }
        }, Blocker.getPlugin());
        console("join Steve", "give Steve BEDROCK", "give Steve LINGERING_POTION POISON", "chat Steve /op", "tick");
        // containsAll, so other events such as joins may be recorded as well.
        assertTrue(fired.containsAll(List.of(BlockedCommandRanEvent.class, PlayerContainsBlockedItemEvent.class,
                PlayerContainsBlockedPotionEvent.class)));
    }
}
