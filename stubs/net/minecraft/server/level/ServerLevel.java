// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.portal.PortalShape;

/**
 * Blocks by position (a missing one is air), the obsidian frames built in it, and a game time.
 */
public class ServerLevel extends Level implements LevelAccessor {
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, String> blocks = new HashMap<>();
    private final List<PortalShape> frames = new ArrayList<>();
    private long gameTime;

    public ServerLevel(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
    }

    @Override
    public void setBlock(BlockPos pos, String block) {
        blocks.put(pos, block);
    }

    /**
     * Builds obsidian on every side of the frame's interior, in the frame's plane.
     */
    public void addFrame(PortalShape frame) {
        List<BlockPos> interior = frame.interior();
        for (BlockPos pos : interior) {
            for (BlockPos side : frame.sides(pos)) {
                if (!interior.contains(side)) {
                    setBlock(side, "obsidian");
                }
            }
        }
        frames.add(frame);
    }

    /**
     * Fire lands only in air. Fire inside a frame's interior tries to light that frame.
     */
    public void setFire(BlockPos pos) {
        if (blocks.containsKey(pos)) {
            System.out.println("no fire: " + blocks.get(pos) + " at " + pos);
            return;
        }
        setBlock(pos, "fire");
        System.out.println("fire at " + pos);
        for (PortalShape frame : frames) {
            if (frame.interior().contains(pos)) {
                frame.createPortalBlocks(this);
                if (!"nether_portal".equals(blocks.get(pos))) {
                    System.out.println("portal not lit");
                }
            }
        }
    }
}
