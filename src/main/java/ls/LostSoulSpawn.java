/*
 * When a hostile living entity loads into a server level, decides once per mob whether it becomes
 * a lost soul, using the per-type profile from MobConfig. A winning mob gets the profile's
 * attributes, effects, gear and behaviors. It then gets an endless hidden lost-soul effect, which
 * the drop handler checks on death, and a ring of soul particles bursts outward from it. A
 * persistent entity tag marks mobs that were already rolled, so reloading a chunk does not roll
 * them again.
 */
package ls;

import ls.config.LostSoulsConfig;
import ls.effects.LostSoulEffect;
import ls.mobs.MobBuffs;
import ls.mobs.MobConfig;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;

public final class LostSoulSpawn {

    /**
     * Entity tags are saved with the entity, so this marker survives unloading and reloading.
     */
    private static final String ROLLED_TAG = LostSouls.MOD_ID + "_rolled";

    /**
     * Entity types in this tag are never rolled.
     */
    private static final TagKey<EntityType<?>> EXCLUDED =
            TagKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(LostSouls.MOD_ID, "excluded"));

    private LostSoulSpawn() {}

    public static void init() {
        ServerEntityEvents.ENTITY_LOAD.register(LostSoulSpawn::roll);
    }

    private static void roll(Entity entity, ServerLevel level) {
        if (!(entity instanceof LivingEntity mob) || !(entity instanceof Enemy)) return;

        if (mob.getType().builtInRegistryHolder().is(EXCLUDED)) return;

        MobConfig.Resolved profile = MobConfig.resolve(mob.getType());
        // The rolled tag is added only after the exclusion and enabled checks. A type that becomes
        // enabled later can therefore still roll its existing mobs.
        if (!profile.enabled()) return;

        // Each mob is rolled only once, even when it is loaded again later
        if (!mob.addTag(ROLLED_TAG)) return;

        // Only mobs that pass the chance are marked as lost souls. A mob that fails is still
        // tagged above and never gets another try.
        if (mob.getRandom().nextFloat() >= profile.chance()) return;

        MobBuffs.applyAttributes(mob, profile.attributes());
        MobBuffs.applyEffects(mob, profile.effects(), profile.maxEffects());
        MobBuffs.applyGear(level, mob, profile.gear());
        MobBuffs.applyBehaviors(level, mob, profile.behaviors());
        // The effect has infinite duration and amplifier 0, and it is not ambient, shows no
        // particles and has no icon. It stays hidden but can still be detected.
        mob.addEffect(new MobEffectInstance(LostSoulEffect.LOST_SOUL, MobEffectInstance.INFINITE_DURATION, 0, false, false, false));
        ring(level, mob);
    }

    /**
     * Sends burstParticles soul particles outward in a flat ring from just above the mob's feet.
     * With a count of 0, sendParticles treats the three offsets as a direction and scales them by
     * the final speed argument.
     */
    private static void ring(ServerLevel level, LivingEntity mob) {
        RandomSource random = mob.getRandom();
        int count = LostSoulsConfig.get().burstParticles;
        if (count <= 0) return;

        // Example: 12 particles give a step of 30 degrees. Each particle is jittered by up to ±0.7
        // of a step, about ±21 degrees, so neighbours can overlap.
        double step = Math.TAU / count;
        for (int i = 0; i < count; i++) {
            double angle = i * step + (random.nextDouble() - 0.5) * step * 1.4;
            double speed = 0.13 + random.nextDouble() * 0.06;
            // Adds a small sideways velocity. Rotating the pair (speed, side) by the angle skews
            // each particle off the pure radial line by at most about 10 degrees.
            double side = (random.nextDouble() - 0.5) * speed * 0.35;
            level.sendParticles(LostSoulParticles.SOUL, mob.getX(), mob.getY() + 0.05, mob.getZ(),
                    0,
                    Math.cos(angle) * speed - Math.sin(angle) * side,
                    0.0,
                    Math.sin(angle) * speed + Math.cos(angle) * side,
                    1.0);
        }
    }
}
