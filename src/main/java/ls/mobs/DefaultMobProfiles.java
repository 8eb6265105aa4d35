/*
 * Builds the built-in mob profiles that ship with the config: global() is the fallback profile
 * merged under every mob type, and create() maps entity ids to per-type profiles. Per-type
 * profiles come from shared MobProfileBuilder templates, some copied from another template and
 * then extended with gear or behaviors. A small Registrar calls build() for every id it is given.
 * Static fields initialise top to bottom, so a template must be declared above any template that
 * copies it.
 */
package ls.mobs;

import java.util.LinkedHashMap;
import java.util.Map;

import ls.mobs.spec.AttributeSpec;
import ls.mobs.spec.BehaviorSpec;
import ls.mobs.spec.EffectSpec;
import ls.mobs.spec.GearSpec;
import ls.mobs.utils.AttributeOperation;
import ls.mobs.utils.MobProfileBuilder;

public final class DefaultMobProfiles {

    private DefaultMobProfiles() {
    }

    /**
     * MobConfig.resolve falls back to this profile's values wherever a type's override leaves a
     * field null. maxEffects(-1) means no cap, because MobBuffs.rollEffects only trims the picked
     * list when the cap is zero or more.
     */
    public static MobProfile global() {
        return MobProfileBuilder.profile()
                .enabled(true)
                .attributes(
                        AttributeSpec.maxHealth(1.0, AttributeOperation.ADD_MULTIPLIED_BASE),
                        AttributeSpec.attackDamage(0.5, AttributeOperation.ADD_MULTIPLIED_BASE),
                        AttributeSpec.movementSpeed(0.2, AttributeOperation.ADD_MULTIPLIED_BASE))
                .maxEffects(-1)
                .build();
    }

    /**
     * The LinkedHashMap keeps registration order, so mobs.json lists the types in this order when
     * Gson writes it.
     */
    public static Map<String, MobProfile> create() {
        Registrar r = new Registrar();

        r.register(ENCHANTED_ARCHER, "minecraft:skeleton");
        r.register(ENCHANTED_FIGHTER, "minecraft:zombie");
        r.register(BOMB_CREEPER, "minecraft:creeper");
        // One template is registered for three ids, and build() runs separately for each of them.
        r.register(SPEED_OR_RESISTANCE, "minecraft:spider", "minecraft:enderman", "minecraft:piglin");
        r.register(MobProfileBuilder.profile()
                .maxEffects(1)
                .effects(EffectSpec.jumpBoost(1, 0.5f)), "minecraft:slime");

        return r.mobs;
    }

    /**
     * There are two effects but a cap of one: when both 30% rolls succeed, rollEffects shuffles
     * the pair and keeps only one.
     */
    private static final MobProfileBuilder SPEED_OR_RESISTANCE = MobProfileBuilder.profile()
            .maxEffects(1)
            .effects(
                    EffectSpec.speed(2, 0.3f),
                    EffectSpec.resistance(2, 0.3f));

    private static final MobProfileBuilder SHARP_SIGHTED_GHOST = MobProfileBuilder.profile()
            .attributes(AttributeSpec.followRange(10.0, AttributeOperation.ADD_VALUE))
            .effects(EffectSpec.invisibility(1, 0.15f));

    /**
     * Repeated ids weight the pick, because MobBuffs.applyGear chooses uniformly by index: an iron
     * sword is 2 in 4, a diamond sword and an iron axe are 1 in 4 each. For armor, iron is 2 in 3.
     */
    private static final MobProfileBuilder ENCHANTED_FIGHTER = SPEED_OR_RESISTANCE.copy()
            .gear(GearSpec.mainHand(0.35f, 15, 30,
                    "minecraft:iron_sword",
                    "minecraft:iron_sword",
                    "minecraft:diamond_sword",
                    "minecraft:iron_axe"))
            .gear(GearSpec.armorSet(0.25f, 10, 25,
                    "iron", "iron", "diamond"));

    private static final MobProfileBuilder ENCHANTED_ARCHER = SHARP_SIGHTED_GHOST.copy()
            .gear(GearSpec.mainHand(0.5f, 15, 30, "minecraft:bow").replacing())
            .gear(GearSpec.armorSet(0.2f, 8, 20, "chainmail", "iron"));

    private static final MobProfileBuilder BOMB_CREEPER = SPEED_OR_RESISTANCE.copy()
            .behaviors(
                    BehaviorSpec.explosionMultiplier(3.0),
                    BehaviorSpec.noLingeringCloud());

    private static final class Registrar {
        private final Map<String, MobProfile> mobs = new LinkedHashMap<>();

        /**
         * A later register call with an id already in the map replaces the earlier profile.
         */
        void register(MobProfileBuilder template, String... mobIds) {
            for (String id : mobIds) {
                mobs.put(id, template.build());
            }
        }
    }
}
