// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    private final Identifier id;

    public Item(String path) {
        this.id = Identifier.withDefaultNamespace(path);
    }

    public Identifier id() {
        return id;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
