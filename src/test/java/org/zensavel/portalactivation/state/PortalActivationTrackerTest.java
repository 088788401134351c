package org.zensavel.portalactivation.state;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class PortalActivationTrackerTest {
    private final ServerLevel level = new ServerLevel(Level.OVERWORLD);
    private final ServerPlayer player = new ServerPlayer();
    private final BlockPos fire = new BlockPos(1, 64, 0);
    private final List<BlockPos> interior = List.of(new BlockPos(0, 64, 0), fire);

    @Test
    void attemptCountsForTwoTicksAndOnce() {
        tick(100);
        PortalActivationTracker.record(level, fire, player, ActivationSource.PLAYER_FIRE_CHARGE);
        tick(2);
        assertEquals(new ActivationAttempt(player, ActivationSource.PLAYER_FIRE_CHARGE), PortalActivationTracker.take(level, interior));
        assertEquals(ActivationAttempt.NONE, PortalActivationTracker.take(level, interior));

        PortalActivationTracker.record(level, fire, player, ActivationSource.LIGHTNING);
        tick(3);
        assertEquals(ActivationAttempt.NONE, PortalActivationTracker.take(level, interior));
    }

    @Test
    void anotherDimensionsAttemptIsDropped() {
        PortalActivationTracker.record(level, fire, player, ActivationSource.OTHER);
        ServerLevel nether = new ServerLevel(new ResourceKey<>(Identifier.parse("the_nether")));
        assertEquals(ActivationAttempt.NONE, PortalActivationTracker.take(nether, interior));
        assertEquals(ActivationAttempt.NONE, PortalActivationTracker.take(level, interior));
    }

    private void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
        }
    }
}
