// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelAccessor {
    void setBlock(BlockPos pos, String block);
}
