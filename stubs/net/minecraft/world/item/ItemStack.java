// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return count <= 0 || item.id().path().equals("air");
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean is(TagKey<Item> tag) {
        for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) {
            if (holder.value() == item) {
                return true;
            }
        }
        return false;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * The id's path in title case: minecraft:nether_star shows as "Nether Star".
     */
    public Component getHoverName() {
        StringBuilder name = new StringBuilder();
        for (String word : item.id().path().split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
