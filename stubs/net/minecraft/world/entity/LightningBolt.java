// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class LightningBolt {
    private final Level level;
    private final BlockPos pos;

    public LightningBolt(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level level() {
        return level;
    }

    public BlockPos blockPosition() {
        return pos;
    }

    /**
     * The bolt's first tick sets its fire.
     */
    public void tick() {
        spawnFire(4);
    }

    /**
     * Places fire at the bolt's position only; the extra ignitions around it are left out.
     */
    private void spawnFire(int extraIgnitions) {
        ((ServerLevel) level).setFire(pos);
    }
}
