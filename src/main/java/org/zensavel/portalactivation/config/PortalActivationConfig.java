/*
 * Reads the mod's settings into an immutable record from a simple key = value file with one
 * setting per line and '#' comments. On first run it writes a commented default file and returns
 * the built-in defaults instead. load starts from DEFAULT, overwrites each recognised key it finds
 * and builds a fresh record, so unknown or missing keys do not stop loading. I/O errors are
 * wrapped as RuntimeException.
 */
package org.zensavel.portalactivation.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.zensavel.portalactivation.util.Strings;

public record PortalActivationConfig(
        boolean disablePortalActivation,
        String requiredItem,
        boolean consumeItem,
        boolean unlockForever,
        boolean showMessage,
        boolean preventLightning,
        boolean preventFlintAndSteel,
        boolean preventFireCharge
) {
    /**
     * These values match the text writeDefault puts on disk, so a fresh install behaves the same
     * whether or not the file is read: no item is required, all three prevent checks are on and
     * messages are shown.
     */
    public static final PortalActivationConfig DEFAULT = new PortalActivationConfig(
            false,
            "",
            false,
            false,
            true,
            true,
            true,
            true
    );

    public static PortalActivationConfig load(Path path) {
        // A missing file is created, and DEFAULT is returned without parsing what was just
        // written.
        if (Files.notExists(path)) {
            writeDefault(path);
            return DEFAULT;
        }

        // Each setting starts at its default, so a key that is left out keeps it, and a key given
        // twice takes its last value.
        boolean disablePortalActivation = DEFAULT.disablePortalActivation;
        String requiredItem = DEFAULT.requiredItem;
        boolean consumeItem = DEFAULT.consumeItem;
        boolean unlockForever = DEFAULT.unlockForever;
        boolean showMessage = DEFAULT.showMessage;
        boolean preventLightning = DEFAULT.preventLightning;
        boolean preventFlintAndSteel = DEFAULT.preventFlintAndSteel;
        boolean preventFireCharge = DEFAULT.preventFireCharge;

        try {
            for (String rawLine : Files.readAllLines(path, StandardCharsets.UTF_8)) {
                // Drop everything from a '#' comment marker on; a '#' inside a quoted value, as in
                // "#c:gems/diamond", is part of the value.
                String line = rawLine.replaceFirst("^((?:[^#\"']|\"[^\"]*\"|'[^']*')*)#.*", "$1");
                line = line.trim();
                // Lines with no '=' after comment removal, such as a TOML [section] header, are
                // skipped.
                if (line.isEmpty() || !line.contains("=")) {
                    continue;
                }

                // Limit 2 splits only at the first '=': "required_item = a=b" gives the key
                // required_item and the value a=b.
                String[] parts = line.split("=", 2);
                String key = parts[0].trim();
                String value = Strings.unquote(parts[1].trim());

                switch (key) {
                    // Boolean.parseBoolean is true only for "true" in any letter case; "yes", "1"
                    // or a typo reads as false, not as the default.
                    case "disable_portal_activation" -> disablePortalActivation = Boolean.parseBoolean(value);
                    case "required_item" -> requiredItem = value;
                    case "consume_item" -> consumeItem = Boolean.parseBoolean(value);
                    case "unlock_forever" -> unlockForever = Boolean.parseBoolean(value);
                    case "show_message" -> showMessage = Boolean.parseBoolean(value);
                    case "prevent_lightning" -> preventLightning = Boolean.parseBoolean(value);
                    case "prevent_flint_and_steel" -> preventFlintAndSteel = Boolean.parseBoolean(value);
                    case "prevent_fire_charge" -> preventFireCharge = Boolean.parseBoolean(value);
                    // Unrecognised keys are ignored rather than rejected.
                    default -> {
                    }
                }
            }
        } catch (IOException exception) {
            throw new RuntimeException("Failed to load config: " + path, exception);
        }

        return new PortalActivationConfig(
                disablePortalActivation,
                requiredItem,
                consumeItem,
                unlockForever,
                showMessage,
                preventLightning,
                preventFlintAndSteel,
                preventFireCharge
        );
    }

    /**
     * A blank or whitespace-only required_item means no item is needed.
     */
    public boolean hasRequiredItem() {
        return !this.requiredItem.isBlank();
    }

    /**
     * The text written here must stay in step with DEFAULT and with the keys that load recognises.
     */
    private static void writeDefault(Path path) {
        List<String> lines = new ArrayList<>();
        lines.add("# Completely disable Nether portal activation");
        lines.add("disable_portal_activation = false");
        lines.add("");
        lines.add("# Required item or tag. Examples:");
        lines.add("# required_item = \"minecraft:nether_star\"");
        lines.add("# required_item = \"#c:gems/diamond\"");
        lines.add("required_item = \"\"");
        lines.add("");
        lines.add("# Consume the required item after successful activation");
        lines.add("consume_item = false");
        lines.add("");
        lines.add("# Only require the item once per player");
        lines.add("unlock_forever = false");
        lines.add("");
        lines.add("# Show a message when activation is denied");
        lines.add("show_message = true");
        lines.add("");
        lines.add("# Keep these checks enabled so activation is validated for every vanilla source");
        lines.add("prevent_lightning = true");
        lines.add("prevent_flint_and_steel = true");
        lines.add("prevent_fire_charge = true");

        try {
            Files.createDirectories(path.getParent());
            Files.write(path, lines, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            throw new RuntimeException("Failed to write default config: " + path, exception);
        }
    }
}
