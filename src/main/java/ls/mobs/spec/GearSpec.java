/*
 * Immutable description of what to put in one equipment slot: candidate item ids, a chance, an
 * enchantment range, an optional drop chance, and whether to replace an existing stack. The of
 * factory and the per-slot shortcuts start with no drop chance and replaceExisting false;
 * replacing and dropChance return changed copies. armorSet expands material names into four slot
 * specs, and toEntry builds the mutable profile entry.
 */
package ls.mobs.spec;

import java.util.ArrayList;
import java.util.List;

import ls.mobs.MobProfile;
import ls.mobs.utils.GearSlot;

public record GearSpec(GearSlot slot, List<String> items, float chance, int enchantMin, int enchantMax,
                       Float dropChance, boolean replaceExisting) {
    public static GearSpec of(GearSlot slot, float chance, int enchantMin, int enchantMax, String... items) {
        // List.of makes an immutable list and throws on a null item; a call with no items gives an
        // empty list.
        return new GearSpec(slot, List.of(items), chance, enchantMin, enchantMax, null, false);
    }

    /** Overwrite an existing stack in this slot. */
    public GearSpec replacing() {
        return new GearSpec(slot, items, chance, enchantMin, enchantMax, dropChance, true);
    }

    public GearSpec dropChance(float dropChance) {
        return new GearSpec(slot, items, chance, enchantMin, enchantMax, dropChance, replaceExisting);
    }

    public static GearSpec mainHand(float chance, int enchantMin, int enchantMax, String... items) {
        return of(GearSlot.MAIN_HAND, chance, enchantMin, enchantMax, items);
    }

    public static GearSpec offHand(float chance, int enchantMin, int enchantMax, String... items) {
        return of(GearSlot.OFF_HAND, chance, enchantMin, enchantMax, items);
    }

    public static GearSpec head(float chance, int enchantMin, int enchantMax, String... items) {
        return of(GearSlot.HEAD, chance, enchantMin, enchantMax, items);
    }

    public static GearSpec chest(float chance, int enchantMin, int enchantMax, String... items) {
        return of(GearSlot.CHEST, chance, enchantMin, enchantMax, items);
    }

    public static GearSpec legs(float chance, int enchantMin, int enchantMax, String... items) {
        return of(GearSlot.LEGS, chance, enchantMin, enchantMax, items);
    }

    public static GearSpec feet(float chance, int enchantMin, int enchantMax, String... items) {
        return of(GearSlot.FEET, chance, enchantMin, enchantMax, items);
    }

    /** Maps the material list onto a full set: {@code armorSet(1f, 0, 2, "iron", "golden")}. */
    public static List<GearSpec> armorSet(float chance, int enchantMin, int enchantMax, String... materials) {
        // All four pieces share the same chance and enchantment range. Materials "iron" and
        // "golden" give the head spec minecraft:iron_helmet and minecraft:golden_helmet, in that
        // order.
        List<GearSpec> pieces = new ArrayList<>();
        pieces.add(of(GearSlot.HEAD, chance, enchantMin, enchantMax, piece(materials, "helmet")));
        pieces.add(of(GearSlot.CHEST, chance, enchantMin, enchantMax, piece(materials, "chestplate")));
        pieces.add(of(GearSlot.LEGS, chance, enchantMin, enchantMax, piece(materials, "leggings")));
        pieces.add(of(GearSlot.FEET, chance, enchantMin, enchantMax, piece(materials, "boots")));
        return pieces;
    }

    /**
     * Builds one vanilla id per material, keeping the materials' order; no materials gives an
     * empty array.
     */
    private static String[] piece(String[] materials, String part) {
        String[] ids = new String[materials.length];
        for (int i = 0; i < materials.length; i++) {
            ids[i] = "minecraft:" + materials[i] + "_" + part;
        }
        return ids;
    }

    public MobProfile.GearEntry toEntry() {
        // items is copied into a new ArrayList, so the entry can be edited even though the spec's
        // list may be immutable.
        MobProfile.GearEntry e = new MobProfile.GearEntry(slot.configName(), new ArrayList<>(items), chance, enchantMin, enchantMax);
        e.dropChance = dropChance;
        e.replaceExisting = replaceExisting;
        return e;
    }
}
