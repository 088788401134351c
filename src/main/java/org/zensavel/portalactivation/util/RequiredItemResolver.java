/*
 * Interprets the configured required-item string as either a single item id or, with a leading
 * '#', an item tag. The parsed resolver checks the player's inventory for a matching stack,
 * removes one item from the first matching stack, and builds a display name for failure messages.
 */
package org.zensavel.portalactivation.util;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class RequiredItemResolver {
    private final Identifier id;
    private final boolean tag;

    private RequiredItemResolver(Identifier id, boolean tag) {
        this.id = id;
        this.tag = tag;
    }

    public static RequiredItemResolver parse(String raw) {
        String value = raw == null ? "" : raw.trim();
        // A null or blank value yields air, and because empty stacks never match, that resolver
        // matches nothing.
        if (value.isEmpty()) {
            return new RequiredItemResolver(Identifier.withDefaultNamespace("air"), false);
        }
        if (value.startsWith("#")) {
            // For "#minecraft:logs" the tag id becomes minecraft:logs.
            return new RequiredItemResolver(Identifier.parse(value.substring(1)), true);
        }
        return new RequiredItemResolver(Identifier.parse(value), false);
    }

    public boolean matches(ServerPlayer player) {
        for (ItemStack stack : getInventoryStacks(player.getInventory())) {
            if (matches(stack)) {
                return true;
            }
        }
        return false;
    }

    public void consumeOne(ServerPlayer player) {
        // Scans the same list in the same order as matches, so it shrinks the first matching
        // stack; it does nothing if no stack matches.
        for (ItemStack stack : getInventoryStacks(player.getInventory())) {
            if (matches(stack)) {
                stack.shrink(1);
                return;
            }
        }
    }

    public Component displayName(ServerPlayer player) {
        if (!tag) {
            Item item = BuiltInRegistries.ITEM.getValue(this.id);
            return new ItemStack(item).getHoverName();
        }

        // A tag is shown by the name of its first item, or by the tag id if it is empty.
        TagKey<Item> tagKey = TagKey.create(Registries.ITEM, this.id);
        // The first item comes from the registry's iteration order for the tag.
        for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(tagKey)) {
            return new ItemStack(holder.value()).getHoverName();
        }
        return Component.literal("#" + this.id);
    }

    private boolean matches(ItemStack stack) {
        // Empty stacks are skipped, so air never counts as carried.
        if (stack.isEmpty()) {
            return false;
        }
        if (this.tag) {
            return stack.is(TagKey.create(Registries.ITEM, this.id));
        }
        return stack.is(BuiltInRegistries.ITEM.getValue(this.id));
    }

    private static List<ItemStack> getInventoryStacks(Inventory inventory) {
        // Only non-equipment slots are scanned, so items held only in armor or offhand slots do
        // not count.
        return inventory.getNonEquipmentItems();
    }
}
