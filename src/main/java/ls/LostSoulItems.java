/*
 * Registers the echo shard item under the mod's namespace when the class first loads. Once init
 * runs, the shard also appears in the ingredients creative tab.
 */
package ls;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

public final class LostSoulItems {

    /**
     * The same key goes to both the registry and the item properties, so the item's id matches its
     * registry entry.
     */
    private static final ResourceKey<Item> ECHO_SHARD_KEY =
            ResourceKey.create(Registries.ITEM, LostSouls.id("echo_shard"));

    public static final Item ECHO_SHARD = Registry.register(
            BuiltInRegistries.ITEM,
            ECHO_SHARD_KEY,
            new Item(new Item.Properties().setId(ECHO_SHARD_KEY)));

    private LostSoulItems() {}

    public static void init() {
        // Adds the shard to the ingredients tab's item list each time that tab's contents are
        // built.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(output -> output.accept(ECHO_SHARD));
    }
}
