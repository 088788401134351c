// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.level.portal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;

public class PortalShape {
    private final Direction.Axis axis;
    private final BlockPos bottomLeft;
    private int width;
    private int height;

    public PortalShape(Direction.Axis axis, BlockPos bottomLeft, int width, int height) {
        this.axis = axis;
        this.bottomLeft = bottomLeft;
        this.width = width;
        this.height = height;
    }

    public void createPortalBlocks(LevelAccessor level) {
        for (BlockPos pos : interior()) {
            // Takes a bare block name here, whereas Minecraft sets a portal block state carrying
            // the axis.
            level.setBlock(pos, "nether_portal");
        }
        // Minecraft prints nothing here; this stub logs the count.
        System.out.println("portal lit: " + width * height + " blocks");
    }

    public List<BlockPos> interior() {
        List<BlockPos> cells = new ArrayList<>();
        for (int across = 0; across < width; across++) {
            for (int up = 0; up < height; up++) {
                cells.add(bottomLeft.relative(along(), across).above(up));
            }
        }
        return cells;
    }

    /**
     * The four neighbours of a cell in the frame's plane.
     */
    public List<BlockPos> sides(BlockPos pos) {
        return List.of(pos.above(), pos.relative(Direction.DOWN), pos.relative(along()), pos.relative(along(), -1));
    }

    private Direction along() {
        return axis == Direction.Axis.X ? Direction.WEST : Direction.SOUTH;
    }
}
