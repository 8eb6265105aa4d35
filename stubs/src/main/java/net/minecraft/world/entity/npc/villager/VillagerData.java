// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;

/**
 * Unlike Minecraft, no villager type is kept.
 */
public record VillagerData(Holder<VillagerProfession> profession, int level) {
}
