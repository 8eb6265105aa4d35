// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client;

/** How far the frame being drawn is between the last tick and the next one. */
public class DeltaTracker {
    float partialTick = 1.0F;

    /**
     * runsNormally is ignored in this stub, unlike the game's tracker.
     */
    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return partialTick;
    }
}
