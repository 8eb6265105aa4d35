/*
 * Applies a resolved mob profile to a living entity: attribute modifiers, randomly rolled potion
 * effects, named behaviors and random enchanted gear. Each apply method walks its own entry list
 * and looks ids up through RegistryLookup or Behaviors, skipping entries whose lookup comes back
 * empty. All random rolls draw on the mob's own RandomSource. The four methods share no state, so
 * they can run in any order.
 */
package ls.mobs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Stream;

import ls.LostSouls;
import ls.mobs.behavior.BehaviorParams;
import ls.mobs.behavior.Behaviors;
import ls.mobs.utils.AttributeOperation;
import ls.mobs.utils.GearSlot;
import ls.mobs.utils.RegistryLookup;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class MobBuffs {

    /**
     * Every attribute modifier uses this one id, so addOrReplacePermanentModifier replaces an
     * earlier lost_soul modifier instead of stacking another on top. Each attribute carries at
     * most one of them.
     */
    private static final Identifier MODIFIER_ID = LostSouls.id("lost_soul");

    private MobBuffs() {

    }

    public static void applyAttributes(LivingEntity mob, List<MobProfile.AttributeEntry> entries) {
        for (MobProfile.AttributeEntry e : entries) {
            // A zero amount is skipped, which also leaves any existing lost_soul modifier on that
            // attribute untouched.
            if (e.amount == 0) {
                continue;
            }

            // getAttribute can return null for a mob without that attribute; Optional.map turns
            // the null into empty, so the entry is skipped.
            RegistryLookup.holder(BuiltInRegistries.ATTRIBUTE, e.id)
                    .map(holder -> mob.getAttribute(holder))
                    .ifPresent(instance -> instance.addOrReplacePermanentModifier(
                            new AttributeModifier(MODIFIER_ID, e.amount, vanillaOperation(e.operation))));
        }
    }

    public static void applyEffects(LivingEntity mob, List<MobProfile.EffectEntry> entries, int maxEffects) {
        for (MobProfile.EffectEntry e : rollEffects(mob, entries, maxEffects)) {
            // A negative duration means infinite. MobConfig.checkEffects has already moved zero
            // and values below EffectSpec.INFINITE up to EffectSpec.INFINITE.
            int duration = e.duration < 0 ? MobEffectInstance.INFINITE_DURATION : e.duration;

            // The constructor flags are ambient false, particle visibility taken from the entry,
            // and no HUD icon.
            RegistryLookup.holder(BuiltInRegistries.MOB_EFFECT, e.id).ifPresent(holder -> mob.addEffect(
                    new MobEffectInstance(holder, duration, e.amplifier, false, e.particles, false)));
        }
    }

    public static void applyBehaviors(
            ServerLevel level,
            LivingEntity mob,
            List<MobProfile.BehaviorEntry> entries) {
        for (MobProfile.BehaviorEntry e : entries) {
            // Entries without params get an empty map, so behaviors always receive a
            // BehaviorParams.
            Map<String, Double> params = e.params != null ? e.params : Map.of();

            Behaviors.get(e.id).ifPresent(behavior -> behavior.apply(level, mob, new BehaviorParams(params)));
        }
    }

    public static void applyGear(ServerLevel level, LivingEntity mob, List<MobProfile.GearEntry> entries) {
        RandomSource random = mob.getRandom();

        for (MobProfile.GearEntry e : entries) {
            Optional<GearSlot> gearSlot = GearSlot.fromConfig(e.slot);
            // nextFloat lies in [0, 1), so a chance of 1 always passes and 0 never does. The roll
            // is drawn only when the slot and item list are valid.
            if (gearSlot.isEmpty() || e.items == null || e.items.isEmpty()
                    || random.nextFloat() >= e.chance) {
                continue;
            }
            EquipmentSlot slot = gearSlot.get().vanilla();
            // Occupied slots are kept unless replaceExisting is set; by this point the chance roll
            // has already been drawn.
            if (!e.replaceExisting && !mob.getItemBySlot(slot).isEmpty()) {
                continue;
            }

            // Each index is equally likely. An unknown item id leaves the slot unchanged for this
            // entry, with no reroll.
            Item item = RegistryLookup
                    .value(BuiltInRegistries.ITEM, e.items.get(random.nextInt(e.items.size())))
                    .orElse(null);
            if (item == null) {
                continue;
            }

            ItemStack stack = new ItemStack(item);
            // For example, enchantMin 15 and enchantMax 30 give an enchanting power from 15 to 30
            // inclusive, while enchantMax 0 disables enchanting. MobConfig.checkGear keeps min at
            // or below max.
            int power = e.enchantMax > 0 ? random.nextIntBetweenInclusive(e.enchantMin, e.enchantMax) : 0;
            if (power > 0) {
                enchant(level, random, stack, power);
            }

            mob.setItemSlot(slot, stack);
            // Only Mob subclasses have drop chances; other living entities keep their item without
            // one being set.
            if (e.dropChance != null && mob instanceof Mob m) {
                m.setDropChance(slot, e.dropChance);
            }
        }
    }

    private static void enchant(ServerLevel level, RandomSource random, ItemStack stack, int power) {
        // Candidates come from the enchanting-table tag; if the tag is absent the pool is empty.
        Stream<Holder<Enchantment>> pool = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(EnchantmentTags.IN_ENCHANTING_TABLE)
                .map(set -> set.stream())
                .orElseGet(Stream::empty);
        EnchantmentHelper.enchantItem(random, stack, power, pool);
    }

    private static List<MobProfile.EffectEntry> rollEffects(
            LivingEntity mob,
            List<MobProfile.EffectEntry> entries,
            int maxEffects) {
        List<MobProfile.EffectEntry> picked = new ArrayList<>();

        for (MobProfile.EffectEntry e : entries) {
            // A chance of 0 or less never picks, and 1 or more always picks; both skip the random
            // draw. Values in between use one nextFloat.
            if (e.chance > 0.0f && (e.chance >= 1.0f || mob.getRandom().nextFloat() < e.chance)) {
                picked.add(e);
            }
        }

        // A negative cap keeps everything. For example, with maxEffects 1 and two effects picked,
        // the list is shuffled with a Random seeded from the mob's generator and the first entry
        // is kept.
        if (maxEffects >= 0 && picked.size() > maxEffects) {
            Collections.shuffle(picked, new Random(mob.getRandom().nextLong()));
            picked = picked.subList(0, maxEffects);
        }

        return picked;
    }

    /**
     * A name that AttributeOperation does not recognise maps to AttributeOperation.DEFAULT.
     */
    private static AttributeModifier.Operation vanillaOperation(String name) {
        return AttributeOperation.fromConfig(name)
                .orElse(AttributeOperation.DEFAULT)
                .vanilla();
    }
}
