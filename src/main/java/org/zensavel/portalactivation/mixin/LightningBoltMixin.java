/*
 * Hooks the start of LightningBolt.spawnFire on the server to register six positions as lightning
 * ignitions with no player: the bolt's own block, the block above it and its four horizontal
 * neighbours. Recording happens before vanilla decides where fire lands and does not depend on
 * extraIgnitions, so positions that never catch fire are recorded too.
 */
package org.zensavel.portalactivation.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LightningBolt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.zensavel.portalactivation.PortalActivationHooks;

@Mixin(LightningBolt.class)
public abstract class LightningBoltMixin {
    @Inject(method = "spawnFire", at = @At("HEAD"))
    private void portalActivation$recordLightning(int extraIgnitions, CallbackInfo ci) {
        // Casting through Object lets the mixin reach the bolt it is applied to, since this class
        // is not a LightningBolt at compile time.
        LightningBolt self = (LightningBolt) (Object) this;
        if (self.level() instanceof ServerLevel level) {
            // Record the strike position and its direct neighbours as possible fire spots
            BlockPos origin = self.blockPosition();
            PortalActivationHooks.recordLightningIgnition(level, origin);
            PortalActivationHooks.recordLightningIgnition(level, origin.above());
            PortalActivationHooks.recordLightningIgnition(level, origin.north());
            PortalActivationHooks.recordLightningIgnition(level, origin.south());
            PortalActivationHooks.recordLightningIgnition(level, origin.east());
            PortalActivationHooks.recordLightningIgnition(level, origin.west());
        }
    }
}
