// Stand-in for NeoForge, written for this project.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /**
     * Set by ModLoader from its first argument.
     */
    static Path gameDirectory = Path.of("");

    public Path get() {
        return gameDirectory.resolve("config");
    }
}
