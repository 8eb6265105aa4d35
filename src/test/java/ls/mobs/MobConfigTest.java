/*
 * Tests for mobs.json. The first start writes the default profiles along with a snapshot of them
 * in mobs.defaults.json. Slot names are normalized and unknown slots dropped. A restart runs a
 * three-way merge of the user file, the snapshot and the current defaults. A broken file is left
 * untouched, invalid entries are normalized, and resolve combines the defaults block with each
 * mob's profile.
 */
package ls.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import ls.TestGame;
import ls.config.LostSoulsConfig;

import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobConfigTest {
    private static final String FILE = "config/lost-souls/mobs.json";
    private static final String SNAPSHOT = "config/lost-souls/mobs.defaults.json";

    private static JsonObject json(TestGame game, String file) throws Exception {
        return JsonParser.parseString(game.read(file)).getAsJsonObject();
    }

    private static JsonObject mob(JsonObject config, String id) {
        return config.getAsJsonObject("mobs").getAsJsonObject(id);
    }

    @Test
    void writesProfilesWithSlotNamesNormalizesSlotsAndDropsUnknownOnes(@TempDir Path dir) throws Exception {
        TestGame game = TestGame.start(dir);
        // The snapshot serves as the baseline that later merges compare the user's file against.
        assertTrue(Files.exists(dir.resolve(SNAPSHOT)));
        JsonObject zombie = mob(json(game, FILE), "minecraft:zombie");
        assertEquals("main_hand", zombie.getAsJsonArray("gear").get(0).getAsJsonObject().get("slot").getAsString());

        // "MAIN_HAND" is read and written back as "main_hand". The unknown slot "hat" is dropped,
        // which leaves main_hand, chest, legs and feet.
        TestGame.start(dir, FILE, game.read(FILE)
                .replace("\"slot\": \"main_hand\"", "\"slot\": \"MAIN_HAND\"")
                .replace("\"slot\": \"head\"", "\"slot\": \"hat\""));
        JsonObject config = json(game, FILE);
        List<String> slots = mob(config, "minecraft:zombie").getAsJsonArray("gear").asList().stream()
                .map(g -> g.getAsJsonObject().get("slot").getAsString()).toList();
        assertEquals(List.of("main_hand", "chest", "legs", "feet"), slots);
    }

    @Test
    void threeWayMergeKeepsEditsTakesNewDefaultsAndRemembersRemovals(@TempDir Path dir) throws Exception {
        TestGame game = TestGame.start(dir);
        JsonObject user = json(game, FILE);
        mob(user, "minecraft:zombie").addProperty("chance", 0.5);
        user.getAsJsonObject("mobs").remove("minecraft:spider");
        user.getAsJsonObject("mobs").remove("minecraft:slime");
        JsonObject snapshot = json(game, SNAPSHOT);
        // Removing slime from the snapshot makes it look like a default added since the last
        // start.
        snapshot.getAsJsonObject("mobs").remove("minecraft:slime"); // slime is new in this version
        Files.writeString(dir.resolve(SNAPSHOT), snapshot.toString());

        TestGame.start(dir, FILE, user.toString());
        JsonObject merged = json(game, FILE);
        // The user's edit is kept and the new slime default is added. Spider was in the snapshot
        // but removed by the user, so it stays removed.
        assertEquals(0.5, mob(merged, "minecraft:zombie").get("chance").getAsDouble());
        assertTrue(merged.getAsJsonObject("mobs").has("minecraft:slime"));
        assertFalse(merged.getAsJsonObject("mobs").has("minecraft:spider"));
        assertEquals(0.5f, MobConfig.resolve(EntityType.ZOMBIE).chance());
    }

    @Test
    void brokenFileIsLeftUntouchedAndDefaultsApply(@TempDir Path dir) throws Exception {
        TestGame game = TestGame.start(dir, FILE, "{\"mobs\": {");
        assertEquals("{\"mobs\": {", game.read(FILE));
        // The zombie still resolves to default gear, so the defaults apply while the broken file
        // stays as written.
        assertFalse(MobConfig.resolve(EntityType.ZOMBIE).gear().isEmpty());
    }

    @Test
    void checksNormalizeAttributesEffectsGearAndBehaviors(@TempDir Path dir) throws Exception {
        // The input holds faulty entries: an upper-case operation, "times", a null attribute id, a
        // chance of 4, a negative amplifier, a zero duration, a null item, a negative gear chance,
        // enchantMax below enchantMin and null params.
        TestGame.start(dir, FILE, """
                {"defaults": {"attributes": [{"id": "minecraft:armor", "amount": 1, "operation": "ADD_VALUE"},
                                             {"id": "minecraft:armor_toughness", "amount": 1, "operation": "times"},
                                             {"id": null, "amount": 1}]},
                 "mobs": {"minecraft:zombie": {
                    "effects": [{"id": "minecraft:speed", "chance": 4, "amplifier": -2, "duration": 0}],
                    "gear": [{"slot": "feet", "items": ["minecraft:iron_boots", null], "chance": -1, "enchantMin": 20, "enchantMax": 5}],
                    "behaviors": [{"id": "dance", "params": null}]}}}""");
        MobConfig.Resolved r = MobConfig.resolve(EntityType.ZOMBIE);
        // The null-id attribute is dropped. "ADD_VALUE" becomes "add_value" and "times" becomes
        // "add_multiplied_base".
        assertEquals(List.of("add_value", "add_multiplied_base"), r.attributes().stream().map(a -> a.operation).toList());
        MobProfile.EffectEntry effect = r.effects().get(0);
        // A chance of 4 is clamped to 1, an amplifier of -2 is raised to 0, and a duration of 0
        // becomes -1.
        assertEquals(List.of(1f, 0, -1), List.of(effect.chance, effect.amplifier, effect.duration));
        MobProfile.GearEntry gear = r.gear().get(0);
        assertEquals(List.of("minecraft:iron_boots"), gear.items);
        // The null item is removed and a chance of -1 is raised to 0. enchantMax 5 is below
        // enchantMin 20, so it is lifted to 20.
        assertEquals(List.of(0f, 20, 20), List.of(gear.chance, gear.enchantMin, gear.enchantMax));
        assertTrue(r.behaviors().get(0).params.isEmpty());
    }

    @Test
    void resolveMergesByIdWithTheMobsProfileFirst(@TempDir Path dir) throws Exception {
        TestGame.start(dir, FILE, """
                {"defaults": {"enabled": true, "chance": 0.3, "maxEffects": 2,
                              "attributes": [{"id": "minecraft:max_health", "amount": 1}, {"id": "minecraft:armor", "amount": 2}]},
                 "mobs": {"minecraft:zombie": {"enabled": false, "chance": 0.9, "maxEffects": 0,
                                               "attributes": [{"id": "minecraft:armor", "amount": 5}]},
                          "minecraft:skeleton": {}}}""");
        MobConfig.Resolved zombie = MobConfig.resolve(EntityType.ZOMBIE);
        assertEquals(List.of(false, 0.9f, 0), List.of(zombie.enabled(), zombie.chance(), zombie.maxEffects()));
        // Attributes merge by id: max_health 1 comes from the defaults, and the zombie's armor 5
        // replaces the default 2.
        assertEquals(List.of(1.0, 5.0), zombie.attributes().stream().map(a -> a.amount).toList());
        MobConfig.Resolved skeleton = MobConfig.resolve(EntityType.SKELETON);
        // The empty skeleton profile takes every value from the defaults block.
        assertEquals(List.of(true, 0.3f, 2), List.of(skeleton.enabled(), skeleton.chance(), skeleton.maxEffects()));

        TestGame.start(dir, FILE, "{\"defaults\": {}, \"mobs\": {}}");
        LostSoulsConfig.get().spawnChance = 0.25f;
        MobConfig.Resolved bare = MobConfig.resolve(EntityType.ZOMBIE);
        // With both blocks empty, enabled is true and maxEffects is -1. The chance falls back to
        // the global spawnChance, which is read when resolve is called, so the 0.25 set after
        // start is used.
        assertEquals(List.of(true, 0.25f, -1), List.of(bare.enabled(), bare.chance(), bare.maxEffects()));
    }
}
