// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

/**
 * Entries and tags as plain data. The first entry registered is the default that unknown ids get.
 */
public final class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();
    private final Map<Identifier, List<Holder<T>>> tags = new HashMap<>();

    public void register(Identifier id, T value) {
        entries.put(id, value);
    }

    public void tag(String tagId, String... memberIds) {
        List<Holder<T>> members = new ArrayList<>();
        for (String memberId : memberIds) {
            T value = getValue(Identifier.parse(memberId));
            members.add(() -> value);
        }
        tags.put(Identifier.parse(tagId), members);
    }

    public T getValue(Identifier id) {
        return entries.getOrDefault(id, entries.values().iterator().next());
    }

    public List<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return tags.getOrDefault(tag.location(), List.of());
    }
}
