// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos relative(Direction direction, int distance) {
        return new BlockPos(x + direction.stepX * distance, y + direction.stepY * distance, z + direction.stepZ * distance);
    }

    public BlockPos relative(Direction direction) {
        return relative(direction, 1);
    }

    public BlockPos above(int distance) {
        return relative(Direction.UP, distance);
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos north() {
        return relative(Direction.NORTH);
    }

    public BlockPos south() {
        return relative(Direction.SOUTH);
    }

    public BlockPos east() {
        return relative(Direction.EAST);
    }

    public BlockPos west() {
        return relative(Direction.WEST);
    }

    /**
     * A record never changes, so it is its own immutable copy.
     */
    public BlockPos immutable() {
        return this;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
