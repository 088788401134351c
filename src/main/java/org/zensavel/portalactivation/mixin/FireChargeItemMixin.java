/*
 * Hooks the start of FireChargeItem.useOn so that a server-side player's fire charge use is
 * recorded with the tracker before vanilla places any fire. The record is made on every such use,
 * whether or not fire is actually placed or a portal forms.
 */
package org.zensavel.portalactivation.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.FireChargeItem;
import net.minecraft.world.item.context.UseOnContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.zensavel.portalactivation.PortalActivationHooks;
import org.zensavel.portalactivation.state.ActivationSource;

@Mixin(FireChargeItem.class)
public abstract class FireChargeItemMixin {
    @Inject(method = "useOn", at = @At("HEAD"))
    private void portalActivation$recordAttempt(UseOnContext context, CallbackInfoReturnable<?> cir) {
        if (context.getPlayer() instanceof ServerPlayer player && context.getLevel() instanceof ServerLevel level) {
            // The fire cell is the neighbour across the clicked face; clicking the top of a block
            // at (0,64,0) gives (0,65,0).
            BlockPos firePos = context.getClickedPos().relative(context.getClickedFace());
            PortalActivationHooks.recordPlayerIgnition(player, level, firePos, ActivationSource.PLAYER_FIRE_CHARGE);
        }
    }
}
