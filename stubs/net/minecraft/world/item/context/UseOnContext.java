// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;
    private final Level level;
    private final BlockPos clickedPos;
    private final Direction clickedFace;

    public UseOnContext(Player player, Level level, BlockPos clickedPos, Direction clickedFace) {
        this.player = player;
        this.level = level;
        this.clickedPos = clickedPos;
        this.clickedFace = clickedFace;
    }

    /**
     * Minecraft's takes a hand and hit result; this stub takes position and face directly.
     */
    public Player getPlayer() {
        return player;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getClickedPos() {
        return clickedPos;
    }

    public Direction getClickedFace() {
        return clickedFace;
    }
}
