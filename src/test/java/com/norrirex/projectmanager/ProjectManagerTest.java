/*
 * Runs the plug-in end to end. Each test starts a Server on a new temporary plugins/ folder, feeds
 * it console lines, and asserts on the printed text and on the config.yml the plug-in saved.
 * Printed text is captured by swapping System.out for a buffer in startPage. run clears that
 * buffer before each batch, so a result holds only that batch's lines. A loopback HttpServer
 * answers every path with pageBody, and its URL goes into the projectmanager.versionurl system
 * property, so the plug-in's update check reads this page. A test must call start before run,
 * restart or saved, because the server and the config file only exist from then on.
 */
package com.norrirex.projectmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the stand-in server, with its own plugins/ folder, and a version page on
 * 127.0.0.1 that shows the plug-in's own version unless a test changes it.
 */
class ProjectManagerTest {
    /**
     * These are the exact texts the plug-in prints, and the tests count them after the "[to
     * <player>] [!] " prefix, so changing their wording breaks several tests at once.
     */
    private static final String DENIED = "You don't have permission to execute this command";
    private static final String NOT_OWNER = "You are not the owner of this project";
    private static final String UNKNOWN = "This project does not exist.";
    // admin is an operator; bob owns "house", made at world 10 70 -4 facing 45.9 / 12.5
    private static final String[] HOUSE = {"op admin", "join admin", "join bob", "perm bob project.spawn.set",
        "tp bob world 10.7 70 -3.2 45.9 12.5", "bob /project House spawn set"};

    /**
     * JUnit gives each test a new, empty folder, so one test's config.yml never reaches another;
     * within a test, restart reuses the folder, which is how saving and loading are checked.
     */
    @TempDir
    Path dir;
    /**
     * This buffer collects everything printed while a test runs; start and run reset it, so each
     * returned string covers only the current call.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * This keeps the real System.out so stopPage can put it back; otherwise later output would
     * keep going into this buffer.
     */
    private PrintStream console;
    private HttpServer page;
    /**
     * The handler reads this on every request, so a test can change the version it shows without
     * restarting the HTTP server.
     */
    private String pageBody;
    /**
     * start sets this; restart disables the current server before start replaces it.
     */
    private Server server;

    @BeforeEach
    void startPage() throws IOException {
        // The version comes from the same plugin.yml the plug-in is loaded from, so by default the
        // page matches and startup reports no new version; a version of 1.2 would give
        // "<h3>Version 1.2</h3>".
        pageBody = "<h3>Version " + new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getVersion() + "</h3>";
        // Port 0 lets the system pick a free port, and backlog 0 means the system default; the
        // chosen port is read back from getAddress below.
        page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = pageBody.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, not its char count, so a
            // non-ASCII body is still sent whole.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // This is set before any server starts, so the plug-in's update check reads this local
        // page instead of one online.
        System.setProperty("projectmanager.versionurl", "http://127.0.0.1:" + page.getAddress().getPort() + "/");
        console = System.out;
        // Autoflush makes each println reach the buffer at once; from here on, everything the
        // server and plug-in print lands in out.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void stopPage() {
        // This undoes the three changes startPage made; the system property is global to the JVM,
        // and if it were left set, the next test could point at a port that is already closed.
        System.setOut(console);
        System.clearProperty("projectmanager.versionurl");
        page.stop(0);
    }

    // starts a server on the test's folder and runs the console lines; returns all that was printed
    private String start(String... lines) throws Exception {
        // Clearing the buffer first makes the returned text begin with the enabling output, which
        // includes the startup version check.
        out.reset();
        // A new Server is made each time on the same folder, so projects survive a restart only
        // through config.yml on disk; granted nodes and online players do not.
        server = new Server(dir.resolve("plugins").toFile());
        server.enable();
        // The startup text is copied out now, because run resets the buffer and would otherwise
        // drop these lines.
        String enabling = out.toString(StandardCharsets.UTF_8);
        return enabling + run(lines);
    }

    /**
     * Disabling first lets onDisable save before the new server loads the file; what disabling
     * prints is dropped, because start resets the buffer.
     */
    private String restart(String... lines) throws Exception {
        server.disable();
        return start(lines);
    }

    /**
     * The lines run in order on the current server; dispatch prints a failing command's exception
     * instead of throwing it, so a test sees an error only as text.
     */
    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    // a value of plugins/ProjectManager/config.yml as it was saved, by dotted path
    private Object saved(String path) throws IOException {
        // This reads the file on disk, not the plug-in's memory, so it shows what was actually
        // saved; a path that is not there gives null, as deleteRemovesTheProject relies on.
        try (InputStream file = Files.newInputStream(dir.resolve("plugins/ProjectManager/config.yml"))) {
            return YamlConfiguration.loadConfiguration(file).get(path);
        }
    }

    // a version page on 127.0.0.1 that takes the connection and never answers, until it is closed
    private static ServerSocket silentPage() throws IOException {
        // With backlog 1 and no accept, the system still completes the connection, so the client
        // connects and then waits for a reply that never comes and can only end by timing out.
        // Overwriting the property keeps stopPage's clearProperty valid.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("projectmanager.versionurl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        return silent;
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so the number of pieces minus one equals the
        // number of matches, even when a match ends the text; Pattern.quote makes the brackets
        // literal. For example, "a[x]b[x]" split on "[x]" gives "a", "b" and "", and 3 - 1 = 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * This returns only the output of lines, not of creating the house, so assertions cannot match
     * messages that HOUSE produced.
     */
    private String startWithHouse(String... lines) throws Exception {
        start(HOUSE);
        return run(lines);
    }

    @Test
    void enableSavesDefaultsAndStopSavesAgain() throws Exception {
        assertTrue(start().contains("[ProjectManager] Has been enabled!"));
        assertEquals(List.of(), saved("projectslist"));
        assertEquals(List.of(), saved("projectslisthidden"));
        // Deleting the file before disabling proves that onDisable writes config.yml itself;
        // otherwise the saved call after it would fail on a missing file.
        Files.delete(dir.resolve("plugins/ProjectManager/config.yml"));
        server.disable();
        assertEquals(List.of(), saved("projectslist"));
    }

    @Test
    void startupVersionCheckReadsThePage() throws Exception {
        String same = start();
        assertTrue(same.contains("[ProjectManager] No new version available"));
        assertFalse(same.contains("out of date"));
        // The handler reads pageBody again on each request, so the restarted plug-in sees 99.1
        // while the same HTTP server keeps running.
        pageBody = "<html><h3>Version 99.1</h3></html>";
        String other = restart();
        assertTrue(other.contains("[ProjectManager] Plugin is out of date, download new version from this link:"));
        assertFalse(other.contains("No new version"));
        // Once the page is stopped, the connection is refused; that must give the could-not-check
        // message and the extra console line.
        page.stop(0);
        String none = restart();
        assertTrue(none.contains("[ProjectManager] Plugin could not check for updates, please try again."));
        assertTrue(none.contains("SilverFern didn't get Java this version"));
        try (ServerSocket silent = silentPage()) {
            // assertTimeoutPreemptively runs restart on another thread and fails after 20 s, so a
            // check stuck on the silent socket fails the test instead of hanging it;
            // try-with-resources closes the socket afterwards.
            assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(20), () -> restart()).contains("[ProjectManager] Plugin could not check for updates"));
        }
    }

    @Test
    void adminJoinVersionCheckTellsOnlyAdmins() throws Exception {
        // admin has project.admin but is not an operator; on the first join the page still
        // matches, so admin is sent nothing.
        assertFalse(start("perm admin project.admin", "join admin").contains("[to admin]"));
        pageBody = "<h3>Version 99.1</h3>";
        // admin joins again after the page changes, and exactly one out-of-date line must reach
        // admin; bob has no node and must get nothing.
        String other = run("join admin", "join bob");
        assertEquals(1, count(other, "[to admin] [ProjectManager] Plugin is out of date, download new version from this link:"));
        assertTrue(other.contains("[to admin] [ProjectManager] http://www.spigotmc.org/resources/project-manager.8271/"));
        assertFalse(other.contains("[to bob]"));
        page.stop(0);
        String none = run("join admin");
        // The two spaces in "Could  not" are matched exactly as printed.
        assertTrue(none.contains("[to admin] [ProjectManager] Could  not check current version online."));
        assertTrue(none.contains("[ProjectManager] PluginAuthor didn't get Java this version"));
        try (ServerSocket silent = silentPage()) {
            assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(20), () -> run("join admin")).contains("[to admin] [ProjectManager] Could  not check"));
        }
    }

    @Test
    void helpListsTheCommands() throws Exception {
        String help = start("join bob", "perm bob project.see.help", "bob /project help");
        assertTrue(help.contains("[to bob] [!] ProjectManager's help menu"));
        assertTrue(help.contains("[to bob]  - /project <name> spawn set"));
        // 23 is the number of lines sent to bob, the header included, so adding or removing a help
        // line changes this count.
        assertEquals(23, count(help, "[to bob]"));
        // From the console the command is refused, and trim drops the newline that println adds.
        assertEquals("[!] Only players can execute this command", run("/project help").trim());
    }

    @Test
    void listShowsTenProjectsAPageWithTheirState() throws Exception {
        start("op admin", "join admin", "join bob", "perm bob project.see.list");
        // Twelve projects make two pages of ten: page 1 holds p1 to p10, and page 2 holds its
        // header, p11 and p12, which is why 3 lines reach bob there.
        for (int i = 1; i <= 12; i++) {
            run("admin /project p" + i + " spawn set");
        }
        run("admin /project p2 state set done");
        String first = run("bob /project list");
        assertTrue(first.contains("[to bob] [!] Projects list - page 1/2"));
        assertTrue(first.contains("[to bob] 1.  p1 - WIP"));
        assertTrue(first.contains("[to bob] 2.  p2 - Done"));
        assertTrue(first.contains("[to bob] 10.  p10 - WIP"));
        assertFalse(first.contains("11."));
        // Leaving out the page number shows page 1, with identical output.
        assertEquals(first, run("bob /project list 1"));
        String second = run("bob /project list 2");
        assertTrue(second.contains("[to bob] [!] Projects list - page 2/2"));
        assertTrue(second.contains("[to bob] 11.  p11 - WIP"));
        assertTrue(second.contains("[to bob] 12.  p12 - WIP"));
        assertEquals(3, count(second, "[to bob]"));
    }

    @Test
    void listhiddenShowsHiddenProjectsToAdmins() throws Exception {
        // listhidden with and without a page number must print the same lines, so each appears
        // twice; bob is neither an operator nor holder of project.admin, so he is refused.
        String hidden = startWithHouse("perm bob project.hide", "bob /project house hide", "admin /project listhidden", "admin /project listhidden 1", "bob /project listhidden");
        assertEquals(2, count(hidden, "[to admin] [!] Projects list (hidden projects) - page 1/1"));
        assertEquals(2, count(hidden, "[to admin] 1.  house - WIP"));
        assertTrue(hidden.contains("[to bob] [!] " + DENIED));
    }

    @Test
    void spawnSetCreatesTheProjectWhereThePlayerStands() throws Exception {
        assertTrue(start(HOUSE).contains("[to bob] [!] Project house has been created"));
        assertEquals(List.of("house"), saved("projectslist"));
        // The owner is stored as the offline-mode UUID derived from "OfflinePlayer:bob", so the
        // test derives it the same way.
        assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:bob".getBytes(StandardCharsets.UTF_8)).toString(), saved("projects.house.owner"));
        assertEquals("bob", saved("projects.house.ownername"));
        assertEquals("WIP", saved("projects.house.state"));
        assertEquals("false", saved("projects.house.hidden"));
        // Coordinates are saved as floored whole blocks (10.7 gives 10, and -3.2 gives -4, not
        // -3), while yaw and pitch keep their fractions.
        assertEquals(Map.of("world", "world", "x", 10, "y", 70, "z", -4, "yaw", 45.9, "pitch", 12.5), saved("projects.house.location"));
        // The project was created as "house" from "House", and admin's "HOUSE" collides too, so
        // names are compared in lower case; bob, admin and eve give three refusals, and eve, who
        // is neither owner nor admin, gets no hint to move the spawn.
        String again = run("bob /project house spawn set", "admin /project HOUSE spawn set", "join eve", "perm eve project.spawn.set", "eve /project house spawn set");
        assertEquals(3, count(again, "A project with that name already exists"));
        assertTrue(again.contains("[to bob] [!] To move the spawn use '/project <name> spawn move'"));
        assertTrue(again.contains("[to admin] [!] To move the spawn use '/project <name> spawn move'"));
        assertFalse(again.contains("[to eve] [!] To move"));
        assertEquals(List.of("house"), saved("projectslist"));
    }

    @Test
    void spawnTeleportsToTheSavedBlockAndWholeDegrees() throws Exception {
        // bob is first sent to the nether, so arriving in world proves the teleport; the position
        // shows the saved block as doubles, and yaw and pitch cut to whole degrees (45.9 gives
        // 45.0, and 12.5 gives 12.0).
        String teleport = startWithHouse("perm bob project.spawn", "tp bob world_nether 1 2 3 4 5", "bob /project HOUSE spawn", "look bob");
        assertTrue(teleport.contains("[to bob] [!] You just teleported to house"));
        assertTrue(teleport.contains("bob is in world at 10.0 70.0 -4.0, yaw 45.0, pitch 12.0"));
    }

    @Test
    void spawnMoveNeedsOnlyTheMoveNodeForTheOwner() throws Exception {
        startWithHouse();
        // The new server has no granted nodes, so after the restart bob holds only
        // project.spawn.move and, as owner, may still move the project (x 1.5 saves as 1); admin
        // then moves it as an operator who is not the owner.
        String moved = restart("join bob", "perm bob project.spawn.move", "tp bob world_nether 1.5 2 3 90 0", "bob /project house spawn move");
        assertTrue(moved.contains("[to bob] [!] Project house has been moved"));
        assertEquals("world_nether", saved("projects.house.location.world"));
        assertEquals(1, saved("projects.house.location.x"));
        run("op admin", "join admin", "tp admin world_the_end 7 8 9 0 0", "admin /project house spawn move");
        assertEquals("world_the_end", saved("projects.house.location.world"));
    }

    @Test
    void deleteRemovesTheProject() throws Exception {
        // The whole projects.house section is removed, not only its entry in the list.
        String deleted = startWithHouse("perm bob project.spawn.delete", "bob /project house delete");
        assertTrue(deleted.contains("[to bob] [!] Project house has been deleted"));
        assertNull(saved("projects.house"));
        assertEquals(List.of(), saved("projectslist"));
        // A hidden project, once deleted, must also leave projectslisthidden.
        String hidden = run("admin /project shed spawn set", "admin /project shed hide", "admin /project shed delete", "admin /project listhidden");
        assertEquals(List.of(), saved("projectslisthidden"));
        assertTrue(hidden.contains("[to admin] [!] There are 0 projects hidden"));
    }

    @Test
    void ownerShowsTheCreatorsName() throws Exception {
        String owner = startWithHouse("join eve", "perm eve project.see.owner", "eve /project house owner");
        assertTrue(owner.contains("[to eve] [!] The owner of project: house is bob"));
    }

    @Test
    void kitSetSavesTheHotbarAndKitGivesItInCreativeAlsoAfterARestart() throws Exception {
        // Slots 0 and 8 test both ends of the hotbar; after the restart eve's dirt in slot 3 is
        // gone, so the kit replaces the whole hotbar, and eve ends in CREATIVE.
        String set = startWithHouse("perm bob project.spawn.kit.set", "give bob 0 stone 64", "give bob 8 glass 2", "bob /project house kit set");
        assertTrue(set.contains("[to bob] [!] Building kit for project house has been set"));
        String kit = restart("join eve", "perm eve project.spawn.kit", "give eve 3 dirt 5", "eve /project house kit", "look eve");
        assertTrue(kit.contains("[to eve] [!] Building kit from project house obtained"));
        assertTrue(kit.contains("game mode CREATIVE, hotbar [STONE x64, -, -, -, -, -, -, -, GLASS x2]"));
    }

    @Test
    void stateShowsTheState() throws Exception {
        String state = startWithHouse("join eve", "perm eve project.see.state", "eve /project house state");
        assertTrue(state.contains("[to eve] [!] The state of project: house is: WIP"));
        // admin sets the state as an operator, and eve's view follows; the state shows as "Done"
        // though it was typed as "done".
        assertTrue(run("admin /project house state set done", "eve /project house state").contains("[to eve] [!] The state of project: house is: Done"));
    }

    @Test
    void stateSetBroadcastsOnlyFromWipToDone() throws Exception {
        String done = startWithHouse("perm bob project.spawn.state.set", "bob /project house state set done");
        String broadcast = "[ProjectManager] Project house is done! come to '/project house spawn' to see the finished project!";
        assertTrue(done.contains("[to admin] " + broadcast));
        assertTrue(done.contains("[to bob] " + broadcast));
        assertTrue(done.contains("[to bob] [!] The state of project: house has been changed to: Done"));
        assertEquals("Done", saved("projects.house.state"));
        // Setting Done when the project is already Done must not broadcast; only the change from
        // WIP to Done does.
        assertFalse(run("bob /project house state set Done").contains(broadcast));
        // State words are matched without case, so "wip" is saved as WIP.
        assertTrue(run("bob /project house state set wip").contains("has been changed to: WIP"));
        assertEquals("WIP", saved("projects.house.state"));
    }

    @Test
    void hideMovesTheProjectToTheHiddenListAndBack() throws Exception {
        startWithHouse("admin /project other spawn set", "perm bob project.hide");
        assertTrue(run("bob /project house hide").contains("[to bob] [!] You've hidden the project house from the project list"));
        assertEquals(List.of("other"), saved("projectslist"));
        assertEquals(List.of("house"), saved("projectslisthidden"));
        assertEquals("true", saved("projects.house.hidden"));
        assertFalse(run("admin /project list").contains("house"));
        assertTrue(run("bob /project house hide").contains("[to bob] [!] You've set the project house visible again for the project list"));
        // Showing the project again appends it after "other", not at its former place.
        assertEquals(List.of("other", "house"), saved("projectslist"));
        assertEquals(List.of(), saved("projectslisthidden"));
        assertEquals("false", saved("projects.house.hidden"));
    }

    @Test
    void eachCommandNeedsItsNodeAndAdminPassesAll() throws Exception {
        startWithHouse();
        // LinkedHashMap keeps this order, and "house delete" must come last because it removes the
        // project the other commands use.
        Map<String, String> nodes = new LinkedHashMap<>();
        nodes.put("help", "project.see.help");
        nodes.put("list", "project.see.list");
        nodes.put("house spawn", "project.spawn");
        nodes.put("new spawn set", "project.spawn.set");
        nodes.put("house spawn move", "project.spawn.move");
        nodes.put("house owner", "project.see.owner");
        nodes.put("house kit", "project.spawn.kit");
        nodes.put("house kit set", "project.spawn.kit.set");
        nodes.put("house state", "project.see.state");
        nodes.put("house state set WIP", "project.spawn.state.set");
        nodes.put("house hide", "project.hide");
        nodes.put("house delete", "project.spawn.delete");
        // perm works before join because nodes are kept by name; root holds project.admin but is
        // not an operator.
        run("join eve", "perm root project.admin", "join root");
        for (Map.Entry<String, String> command : nodes.entrySet()) {
            String refused = run("eve /project " + command.getKey());
            assertEquals(1, count(refused, "[to eve] [!] " + DENIED), command.getKey());
            assertEquals(1, count(refused, "[to eve]"), command.getKey());
            // Each command gets a new player named after its node and holding only that node, so
            // no node can carry over into another check.
            String player = "p" + command.getValue();
            assertFalse(run("join " + player, "perm " + player + " " + command.getValue(), player + " /project " + command.getKey()).contains(DENIED), command.getKey());
            assertFalse(run("root /project " + command.getKey()).contains(DENIED), command.getKey());
        }
        assertTrue(run("eve /project listhidden").contains(DENIED));
        assertFalse(run("root /project listhidden").contains(DENIED));
    }

    @Test
    void strangersCannotChangeAnotherOwnersProject() throws Exception {
        startWithHouse("join eve");
        for (String node : List.of("spawn.move", "spawn.delete", "spawn.kit.set", "spawn.state.set", "hide")) {
            run("perm eve project." + node);
        }
        // The file's text must be unchanged afterwards, so none of the five refused commands may
        // write anything.
        String before = Files.readString(dir.resolve("plugins/ProjectManager/config.yml"));
        String tried = run("tp eve world 50 50 50 0 0", "give eve 0 tnt 1", "eve /project house spawn move", "eve /project house delete",
                "eve /project house kit set", "eve /project house state set done", "eve /project house hide");
        // There are exactly five refusals and no other line to eve, and no broadcast reaches admin
        // from the refused state change.
        assertEquals(5, count(tried, "[to eve] [!] " + NOT_OWNER));
        assertEquals(5, count(tried, "[to eve]"));
        assertFalse(tried.contains("[to admin]"));
        assertEquals(before, Files.readString(dir.resolve("plugins/ProjectManager/config.yml")));
    }

    @Test
    void anUnknownProjectIsReportedOnce() throws Exception {
        String unknown = startWithHouse("admin /project nope spawn", "admin /project nope delete", "admin /project nope owner", "admin /project nope kit",
                "admin /project nope state", "admin /project nope state set done", "admin /project nope hide");
        assertEquals(7, count(unknown, "[to admin] [!] " + UNKNOWN));
        assertEquals(7, count(unknown, "[to admin]"));
        // "spawn move" on an unknown name prints its own hint instead of the common message, with
        // the name lowercased and joined to "found" exactly as printed.
        assertEquals("[to admin] [!] No project with the name nopefound. To create a new project use '/project <name> spawn set'",
                run("admin /project NOPE spawn move").trim());
    }

    @Test
    void pageErrors() throws Exception {
        String none = start("op admin", "join admin", "admin /project list", "admin /project list 1", "admin /project listhidden", "admin /project listhidden 1");
        assertEquals(2, count(none, "[to admin] [!] There are 0 projects, why did you even install this plugin?"));
        assertEquals(2, count(none, "[to admin] [!] There are 0 projects hidden, at least you now know that you have an open community playing"));
        run("admin /project house spawn set", "admin /project house hide", "admin /project shed spawn set");
        // "two" and "1.5" are not whole numbers and count as unknown commands; house is hidden and
        // shed is visible, so each list has one page and page 2 is refused.
        String wrong = run("admin /project list two", "admin /project listhidden 1.5", "admin /project list 2", "admin /project listhidden 2");
        assertEquals(2, count(wrong, "[to admin] [!] Unknown command, use '/project help' to see the commands and use"));
        assertEquals(2, count(wrong, "[to admin] [!] Page does not exist, there are only 1 pages"));
        assertEquals(4, count(wrong, "[to admin]"));
    }

    @Test
    void anInvalidStateIsRefused() throws Exception {
        String invalid = startWithHouse("admin /project house state set finished");
        // Only this refusal line is printed, and the saved state stays WIP.
        assertEquals("[to admin] [!] finished is not a valid state, please use WIP or done", invalid.trim());
        assertEquals("WIP", saved("projects.house.state"));
    }

    @Test
    void anUnknownCommandIsReportedOnce() throws Exception {
        // No arguments, a name alone, an unknown sub-command, an unknown state word, extra words
        // after help, and five words each give the unknown-command line exactly once.
        String unknown = startWithHouse("admin /project", "admin /project house", "admin /project house spawn fly", "admin /project house state get done",
                "admin /project help me", "admin /project a b c d e");
        assertEquals(6, count(unknown, "[to admin] [!] Unknown command, use '/project help' to see the commands and use"));
        assertEquals(6, count(unknown, "[to admin]"));
    }
}
