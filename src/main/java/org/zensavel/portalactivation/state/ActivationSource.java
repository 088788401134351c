/*
 * Ways a portal fire can be lit, used to choose the config bypasses.
 */
package org.zensavel.portalactivation.state;

public enum ActivationSource {
    PLAYER_FLINT_AND_STEEL,
    PLAYER_FIRE_CHARGE,
    LIGHTNING,
    OTHER
}
