/*
 * Supplies message templates per locale, keyed by lowercased locale names such as en_us. load
 * first writes any missing built-in locale files into the lang folder, then reads every .json file
 * there as a flat string map, and finally adds built-in maps only for locales with no usable file.
 * translate picks the requested locale's map, falls back to en_us, and fills the template with
 * String.formatted.
 */
package org.zensavel.portalactivation.lang;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public final class PortalActivationLang {
    private static final Gson GSON = new Gson();
    private static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    /**
     * need_item takes the item text as its one %s argument; disabled takes none.
     */
    private static final Map<String, Map<String, String>> DEFAULT_LANGS = Map.of(
            "en_us", Map.of(
                    "portal_activation.need_item", "You need %s to activate the portal.",
                    "portal_activation.disabled", "Portal activation is disabled."
            ),
            "ru_ru", Map.of(
                    "portal_activation.need_item", "Для активации портала нужен %s.",
                    "portal_activation.disabled", "Активация порталов отключена."
            ),
            "de_de", Map.of(
                    "portal_activation.need_item", "Du brauchst %s, um das Portal zu aktivieren.",
                    "portal_activation.disabled", "Die Portalaktivierung ist deaktiviert."
            )
    );

    private final Map<String, Map<String, String>> translations;

    private PortalActivationLang(Map<String, Map<String, String>> translations) {
        this.translations = translations;
    }

    public static PortalActivationLang load(Path langDirectory) {
        try {
            Files.createDirectories(langDirectory);
            // Because defaults are written before listing, a fresh folder is read back from the
            // three files just created.
            writeDefaults(langDirectory);
        } catch (IOException exception) {
            throw new RuntimeException("Failed to prepare lang directory: " + langDirectory, exception);
        }

        Map<String, Map<String, String>> loaded = new HashMap<>();
        try (Stream<Path> stream = Files.list(langDirectory)) {
            // Only names ending in .json are read, and the locale is lowercased, so Ru_RU.json
            // maps to ru_ru.
            for (Path file : stream.filter(path -> path.getFileName().toString().endsWith(".json")).toList()) {
                String name = file.getFileName().toString();
                // File name without the ".json" suffix is the locale
                String locale = name.substring(0, name.length() - 5).toLowerCase(Locale.ROOT);
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    Map<String, String> values = GSON.fromJson(reader, MAP_TYPE);
                    // A file holding null or {} is skipped, which leaves that locale free for its
                    // built-in map below.
                    if (values != null && !values.isEmpty()) {
                        loaded.put(locale, Map.copyOf(values));
                    }
                }
            }
        } catch (IOException exception) {
            throw new RuntimeException("Failed to load lang files from: " + langDirectory, exception);
        }

        // putIfAbsent keeps every on-disk locale as it is: a non-empty en_us.json fully replaces
        // the built-in English map, so keys it lacks are not filled from that map.
        DEFAULT_LANGS.forEach(loaded::putIfAbsent);
        return new PortalActivationLang(Map.copyOf(loaded));
    }

    public String translate(String locale, String key, Object... args) {
        Map<String, String> selected = this.translations.getOrDefault(normalize(locale), this.translations.get("en_us"));
        // Lookup goes from the chosen locale to en_us and then to the key itself. For example,
        // translate("FR_FR", "portal_activation.need_item", "minecraft:nether_star") normalizes to
        // fr_fr, finds no map, uses en_us and returns "You need minecraft:nether_star to activate
        // the portal."
        String template = selected.getOrDefault(key, this.translations.get("en_us").getOrDefault(key, key));
        return template.formatted(args);
    }

    private static String normalize(String locale) {
        if (locale == null || locale.isBlank()) {
            return "en_us";
        }
        return locale.toLowerCase(Locale.ROOT);
    }

    private static void writeDefaults(Path langDirectory) throws IOException {
        for (Map.Entry<String, Map<String, String>> entry : DEFAULT_LANGS.entrySet()) {
            Path file = langDirectory.resolve(entry.getKey() + ".json");
            // Existing files are never overwritten, so edits survive restarts.
            if (Files.exists(file)) {
                continue;
            }
            Files.writeString(file, GSON.toJson(entry.getValue()) + System.lineSeparator(), StandardCharsets.UTF_8);
        }
    }
}
