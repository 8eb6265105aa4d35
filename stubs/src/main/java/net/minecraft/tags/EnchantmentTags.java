// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {
    public static final TagKey<Enchantment> IN_ENCHANTING_TABLE =
            TagKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("in_enchanting_table"));

    private EnchantmentTags() {}
}
