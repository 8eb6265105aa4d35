// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;

/** A world; the server's is ServerLevel. */
public abstract class Level {
    protected final RandomSource random = RandomSource.create();

    public RandomSource getRandom() {
        return random;
    }

    /**
     * Fixed built-in registries, unlike the game's server registries.
     */
    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILT_IN;
    }
}
