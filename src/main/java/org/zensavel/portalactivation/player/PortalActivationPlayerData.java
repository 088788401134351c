/*
 * Per-player unlocked flag; the service casts each ServerPlayer to this type to read and set it.
 */
package org.zensavel.portalactivation.player;

public interface PortalActivationPlayerData {
    boolean portalActivation$isUnlocked();

    void portalActivation$setUnlocked(boolean unlocked);
}
