// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

/** What a trade asks for: so many of an item. */
public record ItemCost(Holder<Item> item, int count) {
    /**
     * Unlike the game's cost, this carries no component predicate.
     */
    public ItemCost(Item item, int count) {
        this(BuiltInRegistries.ITEM.wrapAsHolder(item), count);
    }
}
