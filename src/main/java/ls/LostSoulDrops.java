/*
 * Runs on the server after a living entity dies. If the entity carried the lost-soul effect, it
 * rolls a configured chance and then drops a stack of one to three echo shards at the body. The
 * stack size is picked by three configured weights.
 */
package ls;

import ls.config.LostSoulsConfig;
import ls.effects.LostSoulEffect;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class LostSoulDrops {

    private LostSoulDrops() {}

    public static void init() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (!(entity.level() instanceof ServerLevel level)) return;
            if (!entity.hasEffect(LostSoulEffect.LOST_SOUL)) return;

            LostSoulsConfig cfg = LostSoulsConfig.get();
            RandomSource rand = entity.getRandom();

            // nextFloat is in [0, 1), so a chance of 0 never drops and a chance of 1 always does.
            if (rand.nextFloat() >= cfg.shardDropChance) return;

            // The three weights must sum to a positive number. Example: weights 5, 3 and 2 give a
            // roll of 0 to 9. A roll of 0 to 4 yields 1 shard, 5 to 7 yields 2 shards, and 8 or 9
            // yields 3 shards.
            int roll = rand.nextInt(cfg.shardWeight1 + cfg.shardWeight2 + cfg.shardWeight3);
            int count = roll < cfg.shardWeight1 ? 1 : roll < cfg.shardWeight1 + cfg.shardWeight2 ? 2 : 3;
            entity.spawnAtLocation(level, new ItemStack(LostSoulItems.ECHO_SHARD, count));
        });
    }
}
