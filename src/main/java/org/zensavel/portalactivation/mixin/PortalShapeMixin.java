/*
 * Cancels PortalShape.createPortalBlocks on the server whenever
 * PortalActivationService.canCreatePortal rejects the frame, so no portal blocks are placed. It
 * reads the shape's axis, bottom-left corner and size through shadowed fields and passes the
 * service the list of interior cells.
 */
package org.zensavel.portalactivation.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.portal.PortalShape;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.zensavel.portalactivation.service.PortalActivationService;

@Mixin(PortalShape.class)
public abstract class PortalShapeMixin {
    /**
     * The shadowed fields are the target shape's own state, read here and not set.
     */
    @Shadow
    @Final
    private Direction.Axis axis;

    @Shadow
    @Final
    private BlockPos bottomLeft;

    @Shadow
    private int width;

    @Shadow
    private int height;

    @Inject(method = "createPortalBlocks", at = @At("HEAD"), cancellable = true)
    private void portalActivation$validate(LevelAccessor level, CallbackInfo ci) {
        // Non-server levels skip the check and let vanilla proceed.
        if (level instanceof ServerLevel serverLevel && !PortalActivationService.canCreatePortal(serverLevel, this.collectInteriorBlocks())) {
            ci.cancel();
        }
    }

    /**
     * Lists every interior cell: width columns along the axis, each height rows tall from
     * bottomLeft. On the X axis, width 2 and height 3 give 6 positions, from bottomLeft to one
     * west and two up.
     */
    private List<BlockPos> collectInteriorBlocks() {
        // Math.max(1, ...) keeps the initial capacity positive for a zero-size shape; the list
        // itself may still be empty.
        List<BlockPos> positions = new ArrayList<>(Math.max(1, this.width * this.height));
        Direction direction = this.axis == Direction.Axis.X ? Direction.WEST : Direction.SOUTH;
        for (int horizontal = 0; horizontal < this.width; horizontal++) {
            for (int vertical = 0; vertical < this.height; vertical++) {
                positions.add(this.bottomLeft.relative(direction, horizontal).above(vertical).immutable());
            }
        }
        return positions;
    }
}
