// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    /**
     * Puts enchantments from the pool on the stack: each that fits the item offers its highest level whose cost range
     * holds the power; one is picked at random, then more while random(50) <= power, the power halving each time.
     */
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int power, Stream<Holder<Enchantment>> pool) {
        List<Map.Entry<Holder<Enchantment>, Integer>> offers = new ArrayList<>();
        pool.filter(h -> h.value().canEnchant(stack)).forEach(h -> {
            for (int level = h.value().maxLevel(); level >= 1; level--) {
                if (power >= h.value().getMinCost(level) && power <= h.value().getMaxCost(level)) {
                    offers.add(Map.entry(h, level));
                    break;
                }
            }
        });
        for (int p = power; !offers.isEmpty(); p /= 2) {
            // Unlike Minecraft, picks are uniform, not weighted, and power is not raised by the
            // item's enchantability.
            Map.Entry<Holder<Enchantment>, Integer> pick = offers.remove(random.nextInt(offers.size()));
            stack.enchant(pick.getKey(), pick.getValue());
            if (random.nextInt(50) > p) break;
        }
        return stack;
    }
}
