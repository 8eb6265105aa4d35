// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** A few enchantments; all but mending are in the tag minecraft:in_enchanting_table. */
public final class Enchantments {
    private static final String GEAR = "sword|axe|bow|helmet|chestplate|leggings|boots";
    public static final Holder<Enchantment> PROTECTION = register("protection", new Enchantment("helmet|chestplate|leggings|boots", 4, 1, 11));
    public static final Holder<Enchantment> SHARPNESS = register("sharpness", new Enchantment("sword|axe", 5, 1, 11));
    public static final Holder<Enchantment> POWER = register("power", new Enchantment("bow", 5, 1, 10));
    public static final Holder<Enchantment> UNBREAKING = register("unbreaking", new Enchantment(GEAR, 3, 5, 8));
    public static final Holder<Enchantment> MENDING = register("mending", new Enchantment(GEAR, 1, 25, 25));

    private Enchantments() {}

    /**
     * Fixed Holders in a built-in registry; in Minecraft enchantments are data-driven and
     * Enchantments holds only ResourceKeys.
     */
    private static Holder<Enchantment> register(String name, Enchantment enchantment) {
        return Registry.registerForHolder(BuiltInRegistries.ENCHANTMENT, Identifier.withDefaultNamespace(name), enchantment);
    }
}
