// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> INGREDIENTS =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("ingredients"));

    private CreativeModeTabs() {}

    /** Builds the tab's contents: its vanilla items, then what the CreativeModeTabEvents listeners add. */
    public static List<ItemStack> contents(ResourceKey<CreativeModeTab> tab) {
        List<ItemStack> out = new ArrayList<>();
        if (tab.equals(INGREDIENTS)) {
            out.add(new ItemStack(Items.EMERALD));
            out.add(new ItemStack(Items.BOOK));
            out.add(new ItemStack(Items.PAPER));
        }
        CreativeModeTabEvents.modifyOutputEvent(tab).invoker().modifyOutput(out::add);
        return out;
    }
}
