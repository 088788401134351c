// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
