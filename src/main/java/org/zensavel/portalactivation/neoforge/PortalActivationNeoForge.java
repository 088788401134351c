/*
 * NeoForge entry point that, when the loader constructs it, initializes the shared mod code with
 * the loader's config directory.
 */
package org.zensavel.portalactivation.neoforge;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;

import org.zensavel.portalactivation.PortalActivation;

@Mod(PortalActivation.MOD_ID)
public final class PortalActivationNeoForge {
    public PortalActivationNeoForge() {
        PortalActivation.init(FMLPaths.CONFIGDIR.get());
    }
}
