/*
 * Drives the plug-in through the console Server's text lines and checks the printed output,
 * captured by replacing System.out, and the per-player counts in storage.json. Each test starts a
 * fresh Server after deleting both files, so the plug-in seeds them again. The config helper edits
 * the YAML on disk while the server runs.
 */
package me.ralterio.souls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in on the stand-in server as the console start does. */
class SoulsTest {
    private static final Path CONFIG = Path.of("plugins/Souls/config");
    private static final Path STORAGE = Path.of("plugins/Souls/storage.json");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(STORAGE);
        System.setOut(new PrintStream(out, true));
        server = new Server();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private String run(final String... lines) {
        // Resetting first limits the result to these lines, which drops start-up output and output
        // from earlier calls.
        out.reset();
        for (final String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    private void config(final String key, final Object value) throws Exception {
        // Rewrites the rest of each "key:" line, so "soulChance: 20" becomes "soulChance: 45"; the
        // key acts as a regex, and an absent key changes nothing.
        Files.writeString(CONFIG, Files.readString(CONFIG).replaceAll(key + ":.*", key + ": " + value));
    }

    private int souls(final String name) throws Exception {
        final String uuid = Bukkit.getServer().getPlayer(name).getUniqueId().toString();
        return new JSONObject(Files.readString(STORAGE)).getInt(uuid);
    }

    @Test
    void startEnablesAndSeedsConfig() {
        // The server built in start has already enabled the plug-in, and out still holds its
        // start-up lines.
        assertTrue(out.toString().contains("[Souls] Loaded!") && Files.exists(CONFIG));
    }

    @Test
    void menuShowsConfigAndCount() throws Exception {
        final String menu = run("join bob", "bob /souls");
        assertTrue(menu.contains("§cSouls (9 slots)\n  slot 0: BOOK §cHow do souls work?"));
        assertTrue(menu.contains("§f20§7% chance") && menu.contains("§f30§7 minutes"));
        // 3 is the starting count stored on join; the lore prints as a list.
        assertTrue(menu.contains("slot 4: SKELETON_SKULL §cSouls [§7You have §f3§7 souls.]"));
        config("soulChance", 45);
        assertTrue(run("bob /souls").contains("§f45§7%"));
    }

    @Test
    void consoleIsRefused() {
        assertTrue(run("/souls").contains("[to CONSOLE] §cOnly players may"));
    }

    @Test
    void addGivesOneSoul() throws Exception {
        // "op op" marks the player named op. "op /souls add bob" is a command sent as op, because
        // a second word starting with / is checked before the op keyword.
        assertTrue(run("join op", "op op", "join bob", "op /souls add bob").contains("[to op] §cSouls> §7Added one soul"));
        // 3 starting souls plus the one added.
        assertEquals(4, souls("bob"));
    }

    @Test
    void defaultResetsToStartingSouls() throws Exception {
        run("join op", "op op", "join bob", "op /souls add bob");
        assertTrue(run("op /souls default bob").contains("Reset §fbob§7's souls"));
        assertEquals(3, souls("bob"));
    }

    @Test
    void adminCommandsNeedNameOnlinePlayerAndOp() throws Exception {
        run("join op", "op op", "join bob", "join eve", "op /souls add bob");
        for (final String sub : new String[] {"add", "default"}) {
            assertTrue(run("op /souls " + sub).contains("Please insert a player name!"));
            assertTrue(run("op /souls " + sub + " ghost").contains("That player doesn't exist!"));
            assertEquals("", run("eve /souls " + sub + " bob"));
        }
        assertEquals(4, souls("bob"));
    }

    @Test
    void onlyTheSoulsMenuIsLocked() {
        assertTrue(run("join bob", "bob /souls", "click bob 0").contains("of §cSouls: cancelled"));
        final Player bob = Bukkit.getServer().getPlayer("bob");
        bob.openInventory(Bukkit.getServer().createInventory(bob, 9, "Chest"));
        assertTrue(run("click bob 0").contains("of Chest: allowed"));
    }

    @Test
    void joinStoresStartingSouls() throws Exception {
        assertFalse(run("join bob").contains("Event registered"));
        assertEquals(3, souls("bob"));
    }

    @Test
    void deathTakesSoulThenBansAndKicks() throws Exception {
        assertTrue(run("join bob", "die bob").contains("You now have §f2§7 souls left."));
        config("soulBanTime", 43200);
        // The kick is due 20 ticks after it is scheduled: wait 19 leaves the tick count at 19, and
        // wait 1 reaches 20.
        assertFalse(run("die bob", "die bob", "die bob", "wait 19").contains("kicked"));
        assertTrue(run("wait 1").contains("bob was kicked: §cYou've been banned on death for §743200 minutes"));
        final long end = Bukkit.getBanList(BanList.Type.NAME).getExpiration("bob").getTime();
        // 43200 × 60000 = 2,592,000,000 ms exceeds the int range, hence the long literal; a drift
        // of up to 5 s is allowed.
        assertEquals(System.currentTimeMillis() + 43200 * 60000L, end, 5000);
    }

    @Test
    void debugReportsJoinAndDeath() throws Exception {
        config("debug", true);
        // Splitting gives 3 parts when the debug line appears twice, once for the join and once
        // for the death.
        assertEquals(3, run("join bob", "die bob").split("Event registered properly for Player").length);
    }

    @Test
    void mobKillGrantsSoulByChance() throws Exception {
        // The test relies on 0 never granting a soul and 100 always granting one.
        config("soulChance", 0);
        assertFalse(run("join bob", "kill bob").contains("absorb"));
        config("soulChance", 100);
        assertTrue(run("kill bob").contains("[to bob] §cSouls> §7You absorb the soul"));
        assertEquals(4, souls("bob"));
    }

    @Test
    void restartKeepsCountsAndEditedConfig() throws Exception {
        run("join bob", "die bob");
        server.stop();
        config("startingSouls", 7);
        // The new plug-in finds both files still on disk, since only the BeforeEach step deletes
        // them.
        server = new Server();
        run("join bob", "join eve");
        assertEquals(2, souls("bob"));
        // Bob keeps 2 across the restart; eve is new and gets the edited count.
        assertEquals(7, souls("eve"));
    }
}
