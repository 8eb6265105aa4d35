// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.util;

import java.util.Random;

/** The game's source of randomness. */
public class RandomSource extends Random {
    private RandomSource() {}

    private RandomSource(long seed) {
        super(seed);
    }

    public static RandomSource create() {
        return new RandomSource();
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public int nextIntBetweenInclusive(int min, int max) {
        return min + nextInt(max - min + 1);
    }
}
