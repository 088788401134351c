// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.item.FireChargeItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        for (Item item : List.of(new Item("air"), new Item("nether_star"), new Item("diamond"), new Item("emerald"),
                new FlintAndSteelItem("flint_and_steel"), new FireChargeItem("fire_charge"), new Item("obsidian"))) {
            ITEM.register(item.id(), item);
        }
        ITEM.tag("c:gems/diamond", "minecraft:diamond");
        ITEM.tag("c:gems", "minecraft:diamond", "minecraft:emerald");
    }

    private BuiltInRegistries() {
    }
}
