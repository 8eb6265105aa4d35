/*
 * Holds one profile's settings as public mutable fields, with one nested entry class per list
 * kind: attribute modifiers, potion effects, gear slots and behaviors. The spec records' toEntry
 * methods build these entries. Each entry class has a no-argument constructor that keeps its field
 * defaults. The top-level fields are boxed or list types with no initializer, so every one of them
 * is null in a fresh profile.
 */
package ls.mobs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ls.mobs.utils.AttributeOperation;
import ls.mobs.utils.GearSlot;

/** Mutable model of one profile id — the on-disk schema. */
public final class MobProfile {
    public Boolean enabled;
    public Float chance;
    public List<AttributeEntry> attributes;
    public List<EffectEntry> effects;
    public Integer maxEffects;
    public List<GearEntry> gear;
    public List<BehaviorEntry> behaviors;

    public static final class AttributeEntry {
        public String id = "";
        public double amount;
        public String operation = AttributeOperation.DEFAULT.configName();

        public AttributeEntry() {}

        public AttributeEntry(String id, double amount, String operation) {
            this.id = id;
            this.amount = amount;
            this.operation = operation;
        }
    }

    public static final class EffectEntry {
        public String id = "";
        /** 0 = the first tier. */
        public int amplifier = 0;
        /** -1 = infinite (the default). */
        public int duration = -1;
        public float chance = 1.0f;
        public boolean particles = false;

        public EffectEntry() {}

        /**
         * Leaves particles at false, so callers that need particles set the field after
         * construction, as EffectSpec.toEntry does.
         */
        public EffectEntry(String id, int amplifier, int duration, float chance) {
            this.id = id;
            this.amplifier = amplifier;
            this.duration = duration;
            this.chance = chance;
        }
    }

    public static final class GearEntry {
        public String slot = GearSlot.MAIN_HAND.configName();
        public List<String> items = new ArrayList<>();
        public float chance = 1.0f;
        public int enchantMin = 0;
        public int enchantMax = 0;
        /**
         * Boxed, unlike chance, so it can stay null; neither constructor sets it, so it is null
         * unless assigned afterwards.
         */
        public Float dropChance;
        /** Overwrite an existing stack instead of leaving it alone. */
        public boolean replaceExisting = false;

        public GearEntry() {}

        public GearEntry(String slot, List<String> items, float chance, int enchantMin, int enchantMax) {
            this.slot = slot;
            this.items = items;
            this.chance = chance;
            this.enchantMin = enchantMin;
            this.enchantMax = enchantMax;
        }
    }

    public static final class BehaviorEntry {
        public String id = "";
        public Map<String, Double> params = new LinkedHashMap<>();

        public BehaviorEntry() {}

        public BehaviorEntry(String id, Map<String, Double> params) {
            this.id = id;
            // Keeps the caller's map reference instead of copying it, so later changes to that map
            // show through this entry.
            this.params = params;
        }
    }
}
