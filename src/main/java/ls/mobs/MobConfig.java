/*
 * Holds the mob-buff configuration, a defaults profile plus per-entity-type overrides, stored in
 * lost-souls/mobs.json under the Fabric config directory. load() builds the current code defaults
 * and three-way merges them with the user's file, using the defaults snapshot from the previous
 * run as the base. It then deserializes the result with Gson, sanitizes it, and writes both files
 * back unless reading failed. resolve() combines defaults with one type's override, field by
 * field, into a Resolved value for MobBuffs. The live config is the static instance, which each
 * load replaces.
 */
package ls.mobs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import ls.LostSouls;
import ls.config.LostSoulsConfig;
import ls.mobs.behavior.Behaviors;
import ls.mobs.spec.EffectSpec;
import ls.mobs.utils.AttributeOperation;
import ls.mobs.utils.GearSlot;
import ls.mobs.utils.ProfileMerger;
import ls.mobs.utils.RegistryLookup;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public final class MobConfig {

    /**
     * serializeNulls writes unset override fields as explicit nulls, so saved files and snapshots
     * keep the same keys that merge compares.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .serializeNulls()
            .create();

    /**
     * Starts with the code defaults, so resolve works before load runs.
     */
    private static MobConfig instance = new MobConfig();

    public MobProfile defaults = DefaultMobProfiles.global();
    public Map<String, MobProfile> mobs = new LinkedHashMap<>();

    private MobConfig() {
        mobs.putAll(DefaultMobProfiles.create());
    }

    public record Resolved(
            boolean enabled,
            float chance,
            List<MobProfile.AttributeEntry> attributes,
            List<MobProfile.EffectEntry> effects,
            int maxEffects,
            List<MobProfile.GearEntry> gear,
            List<MobProfile.BehaviorEntry> behaviors) {

    }

    /**
     * Each scalar takes the override's value if it is set, then the defaults value, then a hard
     * fallback. The lists are merged by ProfileMerger: entries match by id, and gear entries match
     * by slot. Example: with o.enabled null and d.enabled null, enabled is true; with both chances
     * null, the global spawnChance is used, then clamped to 0..1.
     */
    public static Resolved resolve(EntityType<?> type) {
        MobConfig c = instance;
        MobProfile d = c.defaults;
        // The lookup key is the entity type's registry id as a string, the same form create()
        // uses, for example "minecraft:zombie".
        MobProfile o = c.mobs.get(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());

        boolean enabled = o != null && o.enabled != null
                ? o.enabled
                : (d.enabled == null || d.enabled);

        float chance = o != null && o.chance != null
                ? o.chance
                : (d.chance != null ? d.chance : LostSoulsConfig.get().spawnChance);

        List<MobProfile.AttributeEntry> attributes = ProfileMerger.mergeById(d.attributes,
                o != null ? o.attributes : null, e -> e.id);
        List<MobProfile.EffectEntry> effects = ProfileMerger.mergeById(d.effects,
                o != null ? o.effects : null, e -> e.id);
        List<MobProfile.GearEntry> gear = ProfileMerger.mergeById(d.gear,
                o != null ? o.gear : null, e -> e.slot);
        List<MobProfile.BehaviorEntry> behaviors = ProfileMerger.mergeById(d.behaviors,
                o != null ? o.behaviors : null, e -> e.id);

        // -1 means no cap on effects.
        int max = o != null && o.maxEffects != null ? o.maxEffects
                : (d.maxEffects != null ? d.maxEffects : -1);

        return new Resolved(enabled, clamp01(chance), attributes, effects, max, gear, behaviors);
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir()
                .resolve("lost-souls")
                .resolve("mobs.json");
    }

    /**
     * The snapshot sits next to mobs.json.
     */
    private static Path defaultsSnapshot() {
        return file().resolveSibling("mobs.defaults.json");
    }

    /**
     * If reading or merging throws, merged stays equal to the fresh defaults, so the game runs on
     * code defaults while the user's file stays as it is.
     */
    public static void load() {
        Path file = file();
        JsonElement fresh = freshDefaults();
        JsonElement merged = fresh;
        boolean broken = false;

        // With no file present, the fresh defaults are used and save() below creates mobs.json.
        if (Files.exists(file)) {
            try {
                JsonElement user = JsonParser.parseString(Files.readString(file));
                merged = merge(readSnapshot(), fresh, user);
            } catch (Exception e) {
                broken = true;
                LostSouls.LOGGER.error(
                        "mobs.json повреждён ({}), используются значения по умолчанию; файл не тронут",
                        file,
                        e);
            }
        }

        MobConfig loaded = null;
        try {
            loaded = GSON.fromJson(merged, MobConfig.class);
        } catch (Exception e) {
            broken = true;
            LostSouls.LOGGER.error(
                    "mobs.json не удалось разобрать ({}), используются значения по умолчанию; файл не тронут",
                    file,
                    e);
        }

        // The constructor is used when parsing failed or Gson produced null.
        instance = loaded != null ? loaded : new MobConfig();
        instance.sanitize();

        // Both writes are skipped after any failure: a corrupt mobs.json is not overwritten, and
        // the old snapshot remains the base for the next merge.
        if (!broken) {
            save();
            // The snapshot records this run's code defaults, so the next merge can tell the user's
            // edits apart from defaults that changed in code.
            writeSnapshot(fresh);
        }
    }

    /**
     * The defaults are sanitized and sent through Gson so they have the same shape and normalized
     * values, such as canonical operation and slot names, as a parsed user file.
     */
    private static JsonElement freshDefaults() {
        MobConfig defaults = new MobConfig();
        defaults.sanitize();
        return JsonParser.parseString(GSON.toJson(defaults));
    }

    /**
     * A missing or unreadable snapshot yields null. merge then has no base and keeps every user
     * value, adding only keys the user file lacks.
     */
    private static JsonElement readSnapshot() {
        try {
            Path snapshot = defaultsSnapshot();
            return Files.exists(snapshot) ? JsonParser.parseString(Files.readString(snapshot)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static void writeSnapshot(JsonElement fresh) {
        try {
            JsonObject snapshot = new JsonObject();
            snapshot.addProperty(
                    "_readme",
                    "Автогенерируется при каждом запуске: значения по умолчанию из кода. Не редактируй, настройки живут в mobs.json.");
            // The _readme key does no harm at the next merge, because merge only iterates keys
            // found in the fresh defaults or the user file.
            fresh.getAsJsonObject().entrySet().forEach(en -> snapshot.add(en.getKey(), en.getValue()));
            Files.writeString(defaultsSnapshot(), GSON.toJson(snapshot));
        } catch (IOException e) {
            LostSouls.LOGGER.warn("Не удалось сохранить {}", defaultsSnapshot(), e);
        }
    }

    // Three-way merge: base is the previous defaults snapshot, fresh the current defaults, user the edited file.
    private static JsonElement merge(JsonElement base, JsonElement fresh, JsonElement user) {
        // For a non-object value, the user's value wins unless it still equals the old default, in
        // which case the new default replaces it. Example: the user has 0.1, the snapshot 0.1 and
        // the code now 0.2, so the result is 0.2; a user value of 0.5 stays 0.5. Arrays are
        // compared whole.
        if (!user.isJsonObject() || !fresh.isJsonObject()) {
            return base != null && base.equals(user) ? fresh : user;
        }

        JsonObject b = base != null && base.isJsonObject() ? base.getAsJsonObject() : null;
        JsonObject f = fresh.getAsJsonObject();
        JsonObject u = user.getAsJsonObject();
        JsonObject result = new JsonObject();

        // Keys keep the fresh order, followed by keys only the user has.
        Set<String> keys = new LinkedHashSet<>(f.keySet());
        keys.addAll(u.keySet());

        for (String key : keys) {
            JsonElement fv = f.get(key);
            JsonElement uv = u.get(key);
            JsonElement bv = b != null ? b.get(key) : null;

            // When the user file lacks a key, the fresh value is added only if the old defaults
            // lacked it too, meaning it is new in code. If the old defaults had it, the user
            // deleted it and it stays deleted.
            if (uv == null) {
                if (fv != null && bv == null) {
                    result.add(key, fv);
                }

                continue;
            }
            // When the current defaults lack a key, the user's value is kept if the user added or
            // changed it, and dropped if it still equals the old default. For example, an
            // untouched mob profile removed from create() disappears.
            if (fv == null) {
                if (bv == null || !bv.equals(uv)) {
                    result.add(key, uv);
                }

                continue;
            }
            // When both sides have the key, merge recurses, so the rules apply at every nesting
            // level.
            result.add(key, merge(bv, fv, uv));
        }

        return result;
    }

    public static void save() {
        Path file = file();

        try {
            // The lost-souls directory is created on first save.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(instance));
        } catch (IOException e) {
            LostSouls.LOGGER.error("Не удалось сохранить {}", file, e);
        }
    }

    /**
     * Defaults lists are filled in so resolve always has non-null lists to merge. A null list in a
     * mob profile stays null, so that type inherits the defaults. The check methods rewrite
     * entries in place; unknown registry ids only log a warning and are kept, except gear with an
     * unknown slot.
     */
    private void sanitize() {
        if (defaults == null) {
            defaults = DefaultMobProfiles.global();
        }
        if (defaults.attributes == null) {
            defaults.attributes = new ArrayList<>();
        }
        if (defaults.effects == null) {
            defaults.effects = new ArrayList<>();
        }
        if (defaults.gear == null) {
            defaults.gear = new ArrayList<>();
        }
        if (defaults.behaviors == null) {
            defaults.behaviors = new ArrayList<>();
        }
        if (mobs == null) {
            mobs = new LinkedHashMap<>();
        }

        // Drops mob ids whose profile is JSON null.
        mobs.values().removeIf(p -> p == null);

        checkAttributes("defaults", defaults.attributes);
        checkEffects("defaults", defaults.effects);
        checkGear("defaults", defaults.gear);
        checkBehaviors("defaults", defaults.behaviors);

        mobs.forEach((id, p) -> {
            warnIfUnknown("mobs", "тип моба", BuiltInRegistries.ENTITY_TYPE, id);

            if (p.attributes != null) {
                checkAttributes(id, p.attributes);
            }
            if (p.effects != null) {
                checkEffects(id, p.effects);
            }
            if (p.gear != null) {
                checkGear(id, p.gear);
            }
            if (p.behaviors != null) {
                checkBehaviors(id, p.behaviors);
            }
        });
    }

    private static void checkAttributes(String owner, List<MobProfile.AttributeEntry> list) {
        // Entries without an id are dropped, because nothing could be looked up for them.
        list.removeIf(e -> e == null || e.id == null);
        for (MobProfile.AttributeEntry e : list) {
            // The operation name is rewritten to its canonical config name, with unknown names
            // replaced by the default.
            e.operation = normalizeOperation(owner, e);
            warnIfUnknown(owner, "атрибут", BuiltInRegistries.ATTRIBUTE, e.id);
        }
    }

    private static void checkEffects(String owner, List<MobProfile.EffectEntry> list) {
        list.removeIf(e -> e == null || e.id == null);
        for (MobProfile.EffectEntry e : list) {
            e.chance = clamp01(e.chance);
            // The amplifier is held to 0..255.
            e.amplifier = Math.min(Math.max(e.amplifier, 0), 255);
            // Zero and any value below EffectSpec.INFINITE are collapsed to EffectSpec.INFINITE.
            if (e.duration == 0 || e.duration < EffectSpec.INFINITE) {
                e.duration = EffectSpec.INFINITE;
            }

            warnIfUnknown(owner, "эффект", BuiltInRegistries.MOB_EFFECT, e.id);
        }
    }

    private static void checkBehaviors(String owner, List<MobProfile.BehaviorEntry> list) {
        list.removeIf(e -> e == null || e.id == null);
        for (MobProfile.BehaviorEntry e : list) {
            if (e.params == null) {
                e.params = new LinkedHashMap<>();
            }
            // An unknown behavior stays in the list; MobBuffs.applyBehaviors skips it because
            // Behaviors.get finds nothing.
            if (!Behaviors.exists(e.id)) {
                LostSouls.LOGGER.warn("mobs.json [{}]: неизвестное поведение '{}'", owner, e.id);
            }
        }
    }

    private static void checkGear(String owner, List<MobProfile.GearEntry> list) {
        list.removeIf(e -> e == null || e.slot == null);

        // An explicit iterator is needed to remove entries during the walk.
        Iterator<MobProfile.GearEntry> it = list.iterator();
        while (it.hasNext()) {
            MobProfile.GearEntry e = it.next();
            Optional<GearSlot> slot = GearSlot.fromConfig(e.slot);
            if (slot.isEmpty()) {
                LostSouls.LOGGER.warn("mobs.json [{}]: неизвестный слот '{}', запись пропущена", owner, e.slot);
                it.remove();

                continue;
            }

            // A canonical slot name means slot spellings that fromConfig maps to the same slot
            // share one merge key in ProfileMerger.
            e.slot = slot.get().configName();
            if (e.items == null) {
                e.items = new ArrayList<>();
            }
            // Null item ids are removed. Unknown ids are kept with a warning, and applyGear skips
            // one when it is rolled.
            e.items.removeIf(id -> id == null);
            for (String itemId : e.items) {
                warnIfUnknown(owner, "предмет", BuiltInRegistries.ITEM, itemId);
            }

            e.chance = clamp01(e.chance);
            // Min is held to 0..100, then max to min..100, so min never exceeds max. Example: min
            // 40 and max 20 become 40 and 40; min -5 and max 200 become 0 and 100.
            e.enchantMin = Math.min(Math.max(e.enchantMin, 0), 100);
            e.enchantMax = Math.min(Math.max(e.enchantMax, e.enchantMin), 100);
            // A null dropChance is left null, so applyGear does not set a drop chance.
            if (e.dropChance != null) {
                e.dropChance = clamp01(e.dropChance);
            }
        }
    }

    private static String normalizeOperation(String owner, MobProfile.AttributeEntry e) {
        // A missing operation takes the default name without a warning.
        if (e.operation == null) {
            return AttributeOperation.DEFAULT.configName();
        }

        return AttributeOperation.fromConfig(e.operation).orElseGet(() -> {
            LostSouls.LOGGER.warn(
                    "mobs.json [{}]: неизвестная operation '{}' у {}, взято {}",
                    owner,
                    e.operation,
                    e.id,
                    AttributeOperation.DEFAULT.configName());
            return AttributeOperation.DEFAULT;
        })
                .configName();
    }

    /**
     * Unknown ids are only reported; callers decide whether to keep the entry.
     */
    private static void warnIfUnknown(String owner, String kind, Registry<?> registry, String id) {
        if (!RegistryLookup.exists(registry, id)) {
            LostSouls.LOGGER.warn("mobs.json [{}]: неизвестный {} '{}'", owner, kind, id);
        }
    }

    private static float clamp01(float value) {
        return Math.min(Math.max(value, 0.0f), 1.0f);
    }
}
