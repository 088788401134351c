package org.zensavel.portalactivation.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PortalActivationConfigTest {
    @TempDir
    Path dir;

    @Test
    void missingFileIsWrittenWithTheDefaultsItReadsBackAs() {
        Path file = dir.resolve("sub/portal_activation.toml");
        assertEquals(PortalActivationConfig.DEFAULT, PortalActivationConfig.load(file));
        assertTrue(Files.exists(file));
        assertEquals(PortalActivationConfig.DEFAULT, PortalActivationConfig.load(file));
    }

    @Test
    void editedFileIsRead() throws IOException {
        PortalActivationConfig config = load("""
                [section]
                # disable_portal_activation = true
                required_item = "#c:gems/diamond" # a tag
                consume_item = true # note
                unknown_key = true
                show_message = false
                show_message = true
                unlock_forever = ture
                prevent_lightning = 'false'
                """);
        assertEquals(new PortalActivationConfig(false, "#c:gems/diamond", true, false, true, false, true, true), config);
        assertEquals("minecraft:a=b", load("required_item = minecraft:a=b").requiredItem());
        assertFalse(load("required_item = \"  \"").hasRequiredItem());
    }

    private PortalActivationConfig load(String text) throws IOException {
        Path file = Files.writeString(dir.resolve("edited.toml"), text);
        return PortalActivationConfig.load(file);
    }
}
