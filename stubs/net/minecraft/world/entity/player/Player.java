// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.entity.player;

public abstract class Player {
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }
}
