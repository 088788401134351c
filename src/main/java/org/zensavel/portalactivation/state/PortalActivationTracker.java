/*
 * Links an ignition to the portal check that follows it. record stores who lit the fire, how, and
 * at which tick, keyed by dimension and fire position. take looks up the frame's interior blocks
 * and removes the first match it finds. Both calls prune first, so only attempts from the current
 * dimension that are at most two ticks old can be taken.
 */
package org.zensavel.portalactivation.state;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class PortalActivationTracker {
    /**
     * An entry recorded at tick 100 is kept through tick 102 and dropped from tick 103.
     */
    private static final long MAX_AGE_TICKS = 2L;
    /**
     * The map is static and shared by all levels; a concurrent map lets cleanup remove entries
     * while it iterates.
     */
    private static final Map<AttemptKey, AttemptValue> ATTEMPTS = new ConcurrentHashMap<>();

    private PortalActivationTracker() {
    }

    public static void record(ServerLevel level, BlockPos firePos, ServerPlayer player, ActivationSource source) {
        cleanup(level);
        // Uses an immutable copy, so a reused mutable position cannot change the stored key.
        AttemptKey key = new AttemptKey(level.dimension(), firePos.immutable());
        ATTEMPTS.put(key, new AttemptValue(player, source, level.getGameTime()));
    }

    public static ActivationAttempt take(ServerLevel level, Collection<BlockPos> interiorBlocks) {
        cleanup(level);
        // If several interior blocks have records, the collection's iteration order decides which
        // one is taken.
        for (BlockPos pos : interiorBlocks) {
            AttemptValue value = ATTEMPTS.remove(new AttemptKey(level.dimension(), pos));
            if (value != null) {
                return new ActivationAttempt(value.player(), value.source());
            }
        }
        return ActivationAttempt.NONE;
    }

    // Drops attempts from other dimensions and those older than MAX_AGE_TICKS.
    private static void cleanup(ServerLevel level) {
        long currentTick = level.getGameTime();
        Iterator<Map.Entry<AttemptKey, AttemptValue>> iterator = ATTEMPTS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AttemptKey, AttemptValue> entry = iterator.next();
            AttemptKey key = entry.getKey();
            AttemptValue value = entry.getValue();
            if (!key.dimension().equals(level.dimension()) || currentTick - value.gameTime() > MAX_AGE_TICKS) {
                iterator.remove();
            }
        }
    }

    private record AttemptKey(ResourceKey<Level> dimension, BlockPos firePos) {
    }

    private record AttemptValue(ServerPlayer player, ActivationSource source, long gameTime) {
    }
}
