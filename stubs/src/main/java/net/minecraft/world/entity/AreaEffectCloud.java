// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/** A lingering cloud of effects (it is recorded, it does not spread them). */
public class AreaEffectCloud extends Entity {
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public void addEffect(MobEffectInstance effect) {
        effects.add(effect);
    }
}
