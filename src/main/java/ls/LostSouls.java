/*
 * Mod entry point. It loads both configs, then sets up items, drops, trades, the effect, spawn
 * rolling and particles. The listeners registered here read the configs later, when their events
 * fire.
 */
package ls;

import ls.config.LostSoulsConfig;
import ls.effects.LostSoulEffect;
import ls.mobs.MobConfig;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LostSouls implements ModInitializer {
    public static final String MOD_ID = "lost-souls";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LostSoulsConfig.load();
        MobConfig.load();
        LostSoulItems.init();
        LostSoulDrops.init();
        LostSoulTrades.init();
        LostSoulEffect.init();
        LostSoulSpawn.init();
        LostSoulParticles.init();
    }

    /**
     * For example, id("echo_shard") gives the identifier lost-souls:echo_shard.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
