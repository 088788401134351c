// Stand-in for Minecraft 1.21.11, written for this project.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class FireChargeItem extends Item {
    public FireChargeItem(String path) {
        super(path);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        ((ServerLevel) context.getLevel()).setFire(context.getClickedPos().relative(context.getClickedFace()));
        return InteractionResult.SUCCESS;
    }
}
