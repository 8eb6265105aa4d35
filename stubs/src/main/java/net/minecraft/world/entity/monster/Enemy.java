// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity.monster;

/** Marks hostile mobs. */
public interface Enemy {
}
