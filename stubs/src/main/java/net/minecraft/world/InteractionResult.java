// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}
