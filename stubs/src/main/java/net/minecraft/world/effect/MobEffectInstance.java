// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** An effect on one entity: how strong, for how long (ticks, or INFINITE_DURATION), shown how. */
public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;

    private final Holder<MobEffect> effect;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;
    private final boolean showIcon;
    private int duration;
    private int ticks;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** One tick on the entity: applies the effect when it asks to, counts down; false once it is over. */
    public boolean tick(ServerLevel level, LivingEntity entity) {
        // This passes the ticks elapsed (0, 1, 2…), where the game passes the remaining duration.
        if (effect.value().shouldApplyEffectTickThisTick(ticks++, amplifier) && !effect.value().applyEffectTick(level, entity, amplifier)) {
            return false;
        }
        return duration == INFINITE_DURATION || --duration > 0;
    }
}
