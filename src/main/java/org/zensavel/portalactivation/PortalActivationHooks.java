/*
 * Bridges the item and lightning mixins to PortalActivationTracker by recording a fire position in
 * a level along with who or what lit it. Calls with a null player, level or position record
 * nothing. Lightning records always carry a null player and the LIGHTNING source.
 */
package org.zensavel.portalactivation;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.zensavel.portalactivation.state.ActivationSource;
import org.zensavel.portalactivation.state.PortalActivationTracker;

public final class PortalActivationHooks {
    private PortalActivationHooks() {
    }

    public static void recordPlayerIgnition(ServerPlayer player, ServerLevel level, BlockPos firePos, ActivationSource source) {
        if (player != null && level != null && firePos != null) {
            PortalActivationTracker.record(level, firePos, player, source);
        }
    }

    public static void recordLightningIgnition(ServerLevel level, BlockPos firePos) {
        if (level != null && firePos != null) {
            PortalActivationTracker.record(level, firePos, null, ActivationSource.LIGHTNING);
        }
    }
}
