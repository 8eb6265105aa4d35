// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The vanilla items that the mod's defaults and the librarian's trades name. */
public final class Items {
    public static final Item EMERALD = register("emerald");
    public static final Item BOOK = register("book");
    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    public static final Item PAPER = register("paper");
    public static final Item BOOKSHELF = register("bookshelf");

    static {
        // These get no fields, so they are reached only through BuiltInRegistries.ITEM, unlike
        // Minecraft's Items, which has a field for each.
        for (String name : new String[] {"iron_sword", "diamond_sword", "iron_axe", "bow"}) register(name);
        for (String material : new String[] {"chainmail", "iron", "diamond"}) {
            for (String piece : new String[] {"helmet", "chestplate", "leggings", "boots"}) register(material + "_" + piece);
        }
    }

    private Items() {}

    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}
