/*
 * Holds the mod's shared settings, translations and config folder as static state that init fills
 * once. init makes a portal_activation folder under the given root, then loads
 * portal_activation.toml and the lang folder from it. Until init runs, all three getters return
 * null.
 */
package org.zensavel.portalactivation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.zensavel.portalactivation.config.PortalActivationConfig;
import org.zensavel.portalactivation.lang.PortalActivationLang;

public final class PortalActivation {
    public static final String MOD_ID = "portal_activation";
    private static Path configDirectory;
    private static PortalActivationConfig config;
    private static PortalActivationLang lang;

    private PortalActivation() {
    }

    public static synchronized void init(Path rootConfigDirectory) {
        // config doubles as the done flag, so later calls return at once and the first root passed
        // wins; synchronized stops two callers loading at the same time.
        if (config != null) {
            return;
        }
        configDirectory = rootConfigDirectory.resolve(MOD_ID);
        try {
            Files.createDirectories(configDirectory);
        } catch (IOException exception) {
            throw new RuntimeException("Failed to create config directory for " + MOD_ID, exception);
        }
        config = PortalActivationConfig.load(configDirectory.resolve("portal_activation.toml"));
        lang = PortalActivationLang.load(configDirectory.resolve("lang"));
    }

    public static PortalActivationConfig config() {
        return config;
    }

    public static PortalActivationLang lang() {
        return lang;
    }

    public static Path configDirectory() {
        return configDirectory;
    }
}
