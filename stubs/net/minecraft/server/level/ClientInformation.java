// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.server.level;

public record ClientInformation(String language) {
}
