// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An entity with attributes, health, effects and equipment. */
public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.attributes.forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(attribute, base)));
        health = getMaxHealth();
    }

    /** Null when this type has no such attribute. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        return (float) attributes.get(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0, getMaxHealth());
    }

    /** Adds the effect, or keeps the stronger of it and the one already there; false when nothing changed. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null) {
            boolean longer = old.getDuration() != MobEffectInstance.INFINITE_DURATION
                    && (effect.getDuration() == MobEffectInstance.INFINITE_DURATION || effect.getDuration() > old.getDuration());
            // A weaker or no longer effect is simply dropped here; Minecraft can keep a
            // longer-lasting weaker effect hidden under the stronger one and bring it back when
            // that ends.
            if (effect.getAmplifier() < old.getAmplifier() || effect.getAmplifier() == old.getAmplifier() && !longer) return false;
            modifiers(old, false);
        }
        activeEffects.put(effect.getEffect(), effect);
        modifiers(effect, true);
        if (old == null) effect.getEffect().value().onEffectAdded(this, effect.getAmplifier());
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance old = activeEffects.remove(effect);
        if (old != null) modifiers(old, false);
        return old != null;
    }

    private void modifiers(MobEffectInstance effect, boolean add) {
        effect.getEffect().value().attributeModifiers.forEach((attribute, m) -> {
            AttributeInstance instance = getAttribute(attribute);
            if (instance == null) return;
            if (add) {
                instance.addOrReplacePermanentModifier(
                        new AttributeModifier(m.id(), m.amount() * (effect.getAmplifier() + 1), m.operation()));
            } else {
                instance.removeModifier(m.id());
            }
        });
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel level) {
            for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
                if (!effect.tick(level, this)) removeEffect(effect.getEffect());
            }
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    /** Takes the damage off the health; at none left the entity dies. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (dead) return false;
        // Damage comes straight off health here, with no armor, invulnerability or hurt cooldown,
        // unlike Minecraft's hurtServer, which can reduce or refuse it.
        setHealth(health - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void kill(ServerLevel level) {
        hurtServer(level, new DamageSource("genericKill"), Float.MAX_VALUE);
    }

    /** Drops the loot, fires ServerLivingEntityEvents.AFTER_DEATH and leaves the level. */
    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        if (level() instanceof ServerLevel level) {
            dropCustomDeathLoot(level, source);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        // The entity leaves the level at once; in Minecraft a dead living entity stays for its
        // death animation and is removed some ticks later.
        discard();
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source) {
    }
}
