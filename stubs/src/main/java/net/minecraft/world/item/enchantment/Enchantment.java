// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * An enchantment (our own simple rule): it goes on books and on items whose id ends with one of {@code items}
 * ("sword|axe"); level L is offered for powers from minCost + (L - 1) * levelCost to 20 above that.
 */
public record Enchantment(String items, int maxLevel, int minCost, int levelCost) {
    public boolean canEnchant(ItemStack stack) {
        return stack.is(Items.BOOK) || BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().matches(".*(" + items + ")");
    }

    public int getMinCost(int level) {
        return minCost + (level - 1) * levelCost;
    }

    public int getMaxCost(int level) {
        return getMinCost(level) + 20;
    }
}
