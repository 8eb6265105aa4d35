// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

/** A kind of item; its id is the one it is registered under. */
public class Item {
    public Item(Properties properties) {
    }

    public static class Properties {
        /**
         * The key is ignored here; in Minecraft the item takes its id from it.
         */
        public Properties setId(ResourceKey<Item> key) {
            return this;
        }
    }
}
