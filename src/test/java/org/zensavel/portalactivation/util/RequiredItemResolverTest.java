package org.zensavel.portalactivation.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class RequiredItemResolverTest {
    private final ServerPlayer player = new ServerPlayer();

    @Test
    void idsAndTagsMatchTheRightStacks() {
        give("emerald", 1);
        give("nether_star", 0);
        assertTrue(RequiredItemResolver.parse("minecraft:emerald").matches(player));
        assertTrue(RequiredItemResolver.parse("#c:gems").matches(player));
        assertFalse(RequiredItemResolver.parse("#c:gems/diamond").matches(player));
        assertFalse(RequiredItemResolver.parse("minecraft:nether_star").matches(player));
        assertFalse(RequiredItemResolver.parse("").matches(player));
    }

    @Test
    void consumeOneShrinksOnlyTheFirstMatchingStack() {
        give("emerald", 1);
        give("diamond", 2);
        give("diamond", 2);
        RequiredItemResolver.parse("#c:gems/diamond").consumeOne(player);
        assertEquals("[1 minecraft:emerald, 1 minecraft:diamond, 2 minecraft:diamond]", player.getInventory().getNonEquipmentItems().toString());
    }

    @Test
    void displayNames() {
        assertEquals("Nether Star", RequiredItemResolver.parse("minecraft:nether_star").displayName(player).getString());
        assertEquals("Diamond", RequiredItemResolver.parse("#c:gems").displayName(player).getString());
        assertEquals("#c:none", RequiredItemResolver.parse("#c:none").displayName(player).getString());
    }

    private void give(String item, int count) {
        player.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(item)), count));
    }
}
