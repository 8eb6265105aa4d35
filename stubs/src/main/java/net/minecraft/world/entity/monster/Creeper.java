// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private int explosionRadius = 3;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    /** Explodes with its radius (recorded on the level), leaves its effects behind as a cloud and is gone. */
    public void explodeCreeper() {
        if (!(level() instanceof ServerLevel level)) return;
        // Unlike Minecraft, the radius is never doubled for a charged creeper.
        level.explode(this, getX(), getY(), getZ(), explosionRadius);
        spawnLingeringCloud();
        discard();
    }

    private void spawnLingeringCloud() {
        if (getActiveEffects().isEmpty()) return;
        AreaEffectCloud cloud = new AreaEffectCloud(EntityType.AREA_EFFECT_CLOUD, level());
        cloud.setPos(getX(), getY(), getZ());
        for (MobEffectInstance effect : getActiveEffects()) cloud.addEffect(new MobEffectInstance(effect));
        ((ServerLevel) level()).addFreshEntity(cloud);
    }
}
