package org.zensavel.portalactivation.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PortalActivationLangTest {
    @TempDir
    Path dir;

    @Test
    void ownerFilesWinAndMissingOnesFallBack() throws IOException {
        PortalActivationLang.load(dir);
        Files.writeString(dir.resolve("en_us.json"), "{\"portal_activation.disabled\": \"Off\"}");
        Files.writeString(dir.resolve("ru_ru.json"), "");
        Files.writeString(dir.resolve("XX_YY.json"), "{\"portal_activation.disabled\": \"X\"}");
        PortalActivationLang lang = PortalActivationLang.load(dir);

        assertEquals("{\"portal_activation.disabled\": \"Off\"}", Files.readString(dir.resolve("en_us.json")));
        assertEquals("Off", lang.translate("en_us", "portal_activation.disabled"));
        assertEquals("X", lang.translate("xx_yy", "portal_activation.disabled"));
        assertEquals("Для активации портала нужен Алмаз.", lang.translate("ru_ru", "portal_activation.need_item", "Алмаз"));
        assertEquals("Off", lang.translate("fr_fr", "portal_activation.disabled"));
        assertEquals("Die Portalaktivierung ist deaktiviert.", lang.translate("DE_DE", "portal_activation.disabled"));
        assertEquals("portal_activation.need_item", lang.translate("xx_yy", "portal_activation.need_item"));
    }
}
