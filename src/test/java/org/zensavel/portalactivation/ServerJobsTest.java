package org.zensavel.portalactivation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through the stand-in server, started as the README starts it, fed console commands.
 */
class ServerJobsTest {
    private static final String STAR = "required_item = \"minecraft:nether_star\"\n";
    private static final String FRAME = "frame 0 64 0 x 2 3\n";

    @TempDir
    Path game;

    @Test
    void firstStartWritesDefaultsAndNothingIsRequired() throws Exception {
        String out = start(null, FRAME + "use minecraft:flint_and_steel 0 63 0 up");
        assertTrue(out.contains("portal lit: 6 blocks"), out);
        for (String file : new String[] {"portal_activation.toml", "lang/en_us.json", "lang/ru_ru.json", "lang/de_de.json"}) {
            assertTrue(Files.exists(game.resolve("config/portal_activation/" + file)), file);
        }
    }

    @Test
    void disableSwitchRefusesWithMessage() throws Exception {
        String out = start("disable_portal_activation = true", FRAME + "use minecraft:flint_and_steel 0 63 0 up");
        assertTrue(out.contains("[action bar] Portal activation is disabled.\nportal not lit"), out);
    }

    @Test
    void requiredItemRefusesUntilGiven() throws Exception {
        String out = start(STAR, FRAME + "use minecraft:flint_and_steel 0 63 0 up\ngive minecraft:nether_star\n"
                + "use minecraft:flint_and_steel -1 63 0 up");
        assertTrue(out.contains("[action bar] You need Nether Star to activate the portal.\nportal not lit"), out);
        assertTrue(out.contains("portal lit: 6 blocks"), out);
    }

    @Test
    void consumeTakesOneItem() throws Exception {
        String out = start(STAR + "consume_item = true", FRAME + "give minecraft:nether_star 2\n"
                + "use minecraft:fire_charge 0 63 0 up\ninventory");
        assertTrue(out.contains("portal lit: 6 blocks\ninventory: [1 minecraft:nether_star]"), out);
    }

    @Test
    void unlockForeverSurvivesRelog() throws Exception {
        String out = start(STAR + "unlock_forever = true", FRAME + "give minecraft:nether_star\n"
                + "use minecraft:flint_and_steel 0 63 0 up\nrelog\ninventory\nframe 10 64 0 z 2 3\n"
                + "use minecraft:flint_and_steel 10 63 0 up");
        assertTrue(out.contains("inventory: []\nframe built around 2x3 from 10 64 0\nfire at 10 64 0\nportal lit"), out);
    }

    @Test
    void eachSourceHasItsOwnCheck() throws Exception {
        String out = start(STAR + "prevent_fire_charge = false", FRAME + "frame 10 64 0 x 2 3\nframe 20 64 0 x 2 3\n"
                + "use minecraft:fire_charge 0 63 0 up\nuse minecraft:flint_and_steel 10 63 0 up\nlightning 20 64 0\nfire 19 64 0");
        assertEquals(1, count(out, "portal lit"), out);
        assertEquals(1, count(out, "[action bar]"), out);
        assertTrue(out.contains("fire at 10 64 0\n[action bar] You need"), out);
        assertTrue(start(STAR + "prevent_lightning = false", FRAME + "lightning 0 64 0").contains("portal lit"));
    }

    @Test
    void messagesFollowLanguageOwnerFilesAndSwitch() throws Exception {
        Files.createDirectories(game.resolve("config/portal_activation/lang"));
        Files.writeString(game.resolve("config/portal_activation/lang/en_us.json"), "{\"portal_activation.need_item\": \"Bring %s!\"}");
        String out = start(STAR, FRAME + "use minecraft:flint_and_steel 0 63 0 up\nlanguage ru_ru\n"
                + "use minecraft:flint_and_steel -1 63 0 up");
        assertTrue(out.contains("[action bar] Bring Nether Star!"), out);
        assertTrue(out.contains("[action bar] Для активации портала нужен Nether Star."), out);
        assertFalse(start(STAR + "show_message = false", FRAME + "use minecraft:flint_and_steel 0 63 0 up").contains("[action bar]"));
    }

    private String start(String config, String commands) throws IOException, InterruptedException {
        if (config != null) {
            Files.createDirectories(game.resolve("config/portal_activation"));
            Files.writeString(game.resolve("config/portal_activation/portal_activation.toml"), config);
        }
        String classPath = "target/classes:" + Files.readString(Path.of("target/cp.txt")).trim();
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath,
                "net.neoforged.fml.loading.ModLoader", game.toString()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = server.getOutputStream()) {
            in.write((commands + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, server.waitFor());
        return out;
    }

    private static int count(String text, String part) {
        return text.split(part.replace("[", "\\["), -1).length - 1;
    }
}
