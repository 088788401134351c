// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.level.storage;

import java.util.Map;

public record ValueOutput(Map<String, Object> values) {
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
