// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
