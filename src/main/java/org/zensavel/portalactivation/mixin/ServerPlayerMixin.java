/*
 * Adds a saved per-player unlocked flag to ServerPlayer through the PortalActivationPlayerData
 * interface, which lets code holding a player cast it to that interface to read or set the flag.
 * The flag is written into the player's save data under its own key after vanilla's fields, and
 * read back after vanilla's load. Players saved without the key load as locked.
 */
package org.zensavel.portalactivation.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.zensavel.portalactivation.player.PortalActivationPlayerData;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin implements PortalActivationPlayerData {
    @Unique
    private static final String PORTAL_ACTIVATION_UNLOCKED_KEY = "portal_activation:unlocked";

    @Unique
    private boolean portalActivation$unlocked;

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void portalActivation$save(ValueOutput output, CallbackInfo ci) {
        output.putBoolean(PORTAL_ACTIVATION_UNLOCKED_KEY, this.portalActivation$unlocked);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void portalActivation$load(ValueInput input, CallbackInfo ci) {
        this.portalActivation$unlocked = input.getBooleanOr(PORTAL_ACTIVATION_UNLOCKED_KEY, false);
    }

    @Override
    public boolean portalActivation$isUnlocked() {
        return this.portalActivation$unlocked;
    }

    @Override
    public void portalActivation$setUnlocked(boolean unlocked) {
        // This changes only the in-memory value; it reaches disk on the player's next save.
        this.portalActivation$unlocked = unlocked;
    }
}
