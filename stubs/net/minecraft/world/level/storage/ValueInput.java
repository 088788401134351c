// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.level.storage;

import java.util.Map;

public record ValueInput(Map<String, Object> values) {
    public boolean getBooleanOr(String key, boolean fallback) {
        return values.get(key) instanceof Boolean value ? value : fallback;
    }
}
