/*
 * Tests that drive the Mod Menu settings screens. hub boots a fresh game, clears the screen and
 * toasts, and opens the hub through the modmenu entrypoint. Helpers then find widgets on the
 * current screen by label prefix and press them. The tests check the hub's buttons and
 * translations, the confirmation before Reset All, page resets, presets, toasts and saving to
 * lost-souls.json.
 */
package ls.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.List;

import ls.TestGame;
import ls.config.LostSoulsConfig;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.util.Util;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsScreensTest {
    private static final String FILE = "config/lost-souls.json";
    private final Minecraft mc = Minecraft.getInstance();

    private Screen hub(Path dir) {
        TestGame.start(dir);
        // The screen and toasts are cleared so that toast counts only see what this test caused.
        mc.setScreen(null);
        mc.getToastManager().toasts.clear();
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        mc.setScreen(api.getModConfigScreenFactory().create(null));
        return mc.screen;
    }

    /** Presses the widget of the current screen whose label starts with the text. */
    private AbstractWidget press(String label) {
        AbstractWidget w = widget(label);
        w.onPress();
        return w;
    }

    private AbstractWidget widget(String label) {
        // The first child whose label begins with the text wins, which lets labels that carry a
        // value, such as a slider's, be found by their name. It throws if no widget matches.
        return mc.screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    private static void assertTranslated(Object shown) {
        // The pattern matches text that holds "lost-souls." followed by a lowercase segment and
        // another dot, the shape of an untranslated key. (?s) lets the match cross the newlines of
        // a multi-line screen dump.
        assertFalse(shown.toString().matches("(?s).*lost-souls\\.[a-z_]+\\..*"), shown.toString()); // no raw key
    }

    @Test
    void hubShowsItsButtonsAsksBeforeResettingAllAndSavesOnLeaving(@TempDir Path dir) throws Exception {
        Screen hub = hub(dir);
        String text = hub.toString();
        assertTrue(text.startsWith("== Lost Souls Settings ==\n  Lost Souls Settings\n  v1.0.0"), text);
        // Nine children: the seven page buttons pressed below, Open Config Folder and Done.
        assertEquals(9, hub.children().size());
        for (String page : List.of("Souls", "Particles", "Trail Shape", "Trail Color", "Trail Opacity", "Trail Presets", "Reset All")) {
            press(page);
            assertTranslated(mc.screen);
            // The Reset All page is a confirmation and is left with No; every other page is left
            // with Done.
            press(page.equals("Reset All") ? "No" : "Done");
        }
        assertTranslated(hub);

        press("Open Config Folder");
        // The folder opened is the config directory under the game directory.
        assertEquals(dir.resolve("config").toUri(), Util.getPlatform().opened.getLast());

        LostSoulsConfig.get().spawnChance = 0.5f;
        press("Reset All");
        assertInstanceOf(ConfirmScreen.class, mc.screen);
        // No returns to the same hub and keeps 0.5. Yes restores the default of 0.05 and shows
        // exactly one toast.
        press("No");
        assertSame(hub, mc.screen);
        assertEquals(0.5f, LostSoulsConfig.get().spawnChance);
        press("Reset All");
        press("Yes");
        assertEquals(0.05f, LostSoulsConfig.get().spawnChance);
        assertEquals(1, mc.getToastManager().toasts.size());
        assertTranslated(mc.getToastManager().toasts);

        LostSoulsConfig.get().burstParticles = 7;
        press("Done");
        // A fresh start reads the file back, showing that Done on the hub saved the edited value.
        assertTrue(TestGame.start(dir).read(FILE).contains("\"burstParticles\": 7"));
    }

    @Test
    void aCategoryPageEditsItsSettingsAndResetsOnlyItsOwn(@TempDir Path dir) throws Exception {
        Screen hub = hub(dir);
        press("Souls");
        ((OptionInstance<?>.SliderButton) widget("Spawn Chance")).setValue(42);
        press("Done");
        assertSame(hub, mc.screen);
        assertTrue(TestGame.start(dir).read(FILE).contains("\"spawnChance\": 0.42"));

        // Starting again reloads 0.42 from the file saved above.
        hub(dir);
        press("Trail Color");
        // Pressing Core Color sets the body colour to the BLUE preset's value.
        press("Core Color");
        LostSoulsConfig c = LostSoulsConfig.get();
        assertEquals(ConfigOptions.Preset.BLUE.rgb, c.trail.bodyColor);
        c.trail.time = 30f;
        Screen page = mc.screen;
        // The page reset restores only this page's colour, to 0x3FB4FF. The trail time and spawn
        // chance keep their edits, one toast appears, and the page is rebuilt as a new category
        // screen.
        press("Reset This Page");
        assertEquals(0x3FB4FF, c.trail.bodyColor);
        assertEquals(30f, c.trail.time);
        assertEquals(0.42f, c.spawnChance);
        assertEquals(1, mc.getToastManager().toasts.size());
        assertInstanceOf(LostSoulsCategoryScreen.class, mc.screen);
        assertNotSame(page, mc.screen);
    }

    @Test
    void aPresetResetsTheTrailAppliesItsChangesAndSaves(@TempDir Path dir) throws Exception {
        hub(dir);
        // The preset first resets the trail, so the edited time of 30 returns to the default of
        // 14. It then applies its colour 0xFFA040, saves the file and shows one toast.
        LostSoulsConfig.get().trail.time = 30f;
        press("Trail Presets");
        press("Ember");
        assertEquals(0xFFA040, LostSoulsConfig.get().trail.bodyColor);
        assertEquals(14f, LostSoulsConfig.get().trail.time);
        assertEquals(1, mc.getToastManager().toasts.size());
        String file = TestGame.start(dir).read(FILE);
        assertTrue(file.contains("\"bodyColor\": \"#FFA040\"") && file.contains("\"time\": 14.0"), file);
    }
}
