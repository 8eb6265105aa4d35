// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** A kind of effect; the hooks below are called by LivingEntity and MobEffectInstance. */
public class MobEffect {
    public final MobEffectCategory category;
    public final int color;
    /** Put on the entity while the effect lasts, the amount times (amplifier + 1). */
    public final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = new HashMap<>();

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, Identifier id, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }

    /** Called once when the effect is added to an entity that did not have it. */
    public void onEffectAdded(LivingEntity entity, int amplifier) {
    }

    /** Whether applyEffectTick runs this tick; tickCount counts the ticks the effect has been on. */
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        return false;
    }

    /** False removes the effect. */
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return true;
    }
}
