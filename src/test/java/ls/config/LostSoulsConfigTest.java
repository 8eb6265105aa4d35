/*
 * Tests for lost-souls.json. The first start writes defaults with colours as hex strings, and
 * edited colours are read back. Out-of-range values are clamped and the clamped values saved. An
 * unreadable file gives defaults and is left as it was. Resets touch only the named fields, while
 * a full reset restores everything.
 */
package ls.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import ls.TestGame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LostSoulsConfigTest {
    private static final String FILE = "config/lost-souls.json";

    @Test
    void firstStartWritesDefaultsAndEditedColoursAreReadBack(@TempDir Path dir) throws Exception {
        TestGame game = TestGame.start(dir);
        String json = game.read(FILE);
        assertTrue(json.contains("\"bodyColor\": \"#3FB4FF\""), json);
        assertTrue(json.contains("\"glowColor\": \"#1E8CFF\""), json);

        // The file is rewritten with a lowercase colour before restarting. It loads as 0xFF0080
        // and is saved back in upper case.
        TestGame.start(dir, FILE, json.replace("#3FB4FF", "#ff0080"));
        assertEquals(0xFF0080, LostSoulsConfig.get().trail.bodyColor);
        assertTrue(game.read(FILE).contains("\"bodyColor\": \"#FF0080\""));
    }

    @Test
    void sanitizeClampsEveryValueAndAllZeroWeights(@TempDir Path dir) throws Exception {
        TestGame game = TestGame.start(dir, FILE, """
                {"spawnChance": 7, "burstParticles": -5, "shardWeight1": 0, "shardWeight2": 0, "shardWeight3": 0,
                 "particleFadeStart": 3, "trail": {"maxPoints": 9999, "time": 0}}""");
        LostSoulsConfig c = LostSoulsConfig.get();
        assertEquals(1f, c.spawnChance);
        assertEquals(0, c.burstParticles);
        assertEquals(1, c.shardWeight1);
        assertEquals(0.95f, c.particleFadeStart);
        assertEquals(256, c.trail.maxPoints);
        assertEquals(1f, c.trail.time);
        assertTrue(game.read(FILE).contains("\"spawnChance\": 1.0"));
    }

    @Test
    void unreadableFileGivesDefaultsAndIsLeftUntouched(@TempDir Path dir) throws Exception {
        // A parse failure leaves the defaults in memory and does not overwrite the broken file.
        TestGame game = TestGame.start(dir, FILE, "{ spawnChance: [");
        assertEquals(0.05f, LostSoulsConfig.get().spawnChance);
        assertEquals("{ spawnChance: [", game.read(FILE));
    }

    @Test
    void resetTouchesOnlyTheNamedFieldsAndResetAllEverything(@TempDir Path dir) {
        TestGame.start(dir);
        LostSoulsConfig c = LostSoulsConfig.get();
        c.spawnChance = 0.5f;
        c.particleSize = 1f;
        c.trail.time = 30f;
        c.trail.opacity = 0.2f;
        // The first array names top-level fields and the second names trail fields; only those
        // return to their defaults.
        LostSoulsConfig.reset(new String[] {"spawnChance"}, new String[] {"time"});
        assertEquals(0.05f, c.spawnChance);
        assertEquals(14f, c.trail.time);
        assertEquals(1f, c.particleSize);
        assertEquals(0.2f, c.trail.opacity);

        LostSoulsConfig.resetAll();
        assertEquals(0.15f, c.particleSize);
        assertEquals(1f, c.trail.opacity);
    }
}
