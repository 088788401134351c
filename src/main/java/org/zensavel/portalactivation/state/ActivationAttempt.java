/*
 * Who lit a portal, possibly null, and how; NONE stands for no recorded attempt.
 */
package org.zensavel.portalactivation.state;

import net.minecraft.server.level.ServerPlayer;

public record ActivationAttempt(ServerPlayer player, ActivationSource source) {
    public static final ActivationAttempt NONE = new ActivationAttempt(null, ActivationSource.OTHER);
}
