// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Only the main slots, which grow as stacks are added; there are no equipment slots.
 */
public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }

    public void add(ItemStack stack) {
        items.add(stack);
    }
}
