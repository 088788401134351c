/*
 * Decides whether a portal frame may be created. It takes the recorded ignition attempt for the
 * frame from the tracker and then applies the config in order: a global switch, per-source
 * bypasses, and a required item that the player must carry, may lose one of, and may need only
 * once. A refusal that has a known player can send an action-bar message translated into that
 * player's client language.
 */
package org.zensavel.portalactivation.service;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.zensavel.portalactivation.PortalActivation;
import org.zensavel.portalactivation.config.PortalActivationConfig;
import org.zensavel.portalactivation.player.PortalActivationPlayerData;
import org.zensavel.portalactivation.state.ActivationAttempt;
import org.zensavel.portalactivation.state.ActivationSource;
import org.zensavel.portalactivation.state.PortalActivationTracker;
import org.zensavel.portalactivation.util.RequiredItemResolver;

public final class PortalActivationService {
    private PortalActivationService() {
    }

    public static boolean canCreatePortal(ServerLevel level, Collection<BlockPos> interiorBlocks) {
        PortalActivationConfig config = PortalActivation.config();
        // The attempt is taken before any check, so its record is removed even when the portal is
        // refused.
        ActivationAttempt attempt = PortalActivationTracker.take(level, interiorBlocks);

        if (config.disablePortalActivation()) {
            notifyFailure(attempt.player(), "portal_activation.disabled");
            return false;
        }

        // Each source whose prevent flag is off skips the item rule; OTHER has no flag, so it
        // always falls through to the item rule.
        if (attempt.source() == ActivationSource.LIGHTNING && !config.preventLightning()) {
            return true;
        }
        if (attempt.source() == ActivationSource.PLAYER_FLINT_AND_STEEL && !config.preventFlintAndSteel()) {
            return true;
        }
        if (attempt.source() == ActivationSource.PLAYER_FIRE_CHARGE && !config.preventFireCharge()) {
            return true;
        }

        if (!config.hasRequiredItem()) {
            return true;
        }

        ServerPlayer player = attempt.player();
        // With an item required, an attempt that has no player, such as NONE, is refused without
        // any message.
        if (player == null) {
            return false;
        }

        // Once a player is unlocked, the item check is skipped and no item is consumed.
        if (config.unlockForever() && ((PortalActivationPlayerData) player).portalActivation$isUnlocked()) {
            return true;
        }

        RequiredItemResolver resolver = RequiredItemResolver.parse(config.requiredItem());
        if (!resolver.matches(player)) {
            notifyFailure(player, "portal_activation.need_item", resolver.displayName(player).getString());
            return false;
        }

        // This runs only after matches found a stack, so consumeOne has something to shrink.
        if (config.consumeItem()) {
            resolver.consumeOne(player);
        }

        if (config.unlockForever()) {
            ((PortalActivationPlayerData) player).portalActivation$setUnlocked(true);
        }

        return true;
    }

    private static void notifyFailure(ServerPlayer player, String key, Object... args) {
        // Nothing is sent for an unknown player or when messages are turned off; passing true puts
        // the text in the action bar.
        if (player == null || !PortalActivation.config().showMessage()) {
            return;
        }
        String locale = resolveLocale(player);
        String message = PortalActivation.lang().translate(locale, key, args);
        player.sendSystemMessage(Component.literal(message), true);
    }

    private static String resolveLocale(ServerPlayer player) {
        String language = player.clientInformation().language();
        // Falls back to en_us when the client reported no language.
        if (language == null || language.isBlank()) {
            return "en_us";
        }
        return language;
    }
}
