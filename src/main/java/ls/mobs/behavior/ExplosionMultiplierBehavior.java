/*
 * Multiplies a creeper's explosion radius through a mixin accessor, then rounds the result and
 * clamps it to 1..64; every other kind of mob is left unchanged.
 */
package ls.mobs.behavior;

import ls.mixin.CreeperAccessor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;

/**
 * Scales a creeper's explosion radius by the {@code multiplier} param (default x3), clamped to 1..64.
 */
public final class ExplosionMultiplierBehavior implements Behavior {
    public static final String ID = "explosion_multiplier";
    private static final int MAX_RADIUS = 64;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public void apply(ServerLevel level, LivingEntity mob, BehaviorParams params) {
        if (!(mob instanceof Creeper creeper)) {
            return;
        }
        double multiplier = params.number("multiplier", 3.0);
        CreeperAccessor accessor = (CreeperAccessor) creeper;
        int radius = accessor.lostSouls$getExplosionRadius();
        // Math.round on a double yields a long, hence the 1L bound. For example, radius 3 with
        // multiplier 3.0 gives 9; multiplier 0 gives 0, which is raised to 1; radius 30 gives 90,
        // which is lowered to 64.
        accessor.lostSouls$setExplosionRadius((int) Math.min(Math.max(Math.round(radius * multiplier), 1L), MAX_RADIUS));
    }
}
