// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.core;

public interface Holder<T> {
    T value();
}
