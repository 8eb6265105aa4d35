/*
 * Shows one button per entry of STYLES, laid out two per row in list order. Pressing a button
 * resets the shared trail config to its defaults, runs that style's overrides on it, saves, and
 * shows a toast; the screen stays open so several styles can be tried in turn. Done or close
 * returns to the parent screen, and leaving the screen saves once more.
 */
package ls.client.config;

import java.util.List;
import java.util.function.Consumer;

import ls.config.LostSoulsConfig;
import ls.config.SoulTrailConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Panel for one-click application of trail effects.
 * Applying a preset resets all trail settings to defaults, applies the preset's changes and saves.
 */
public class TrailPresetsScreen extends Screen {

	// Preset = translation key id + the changes from the default values.
	private record Style(String id, Consumer<SoulTrailConfig> apply) {
	}

	// apply only the diffs for default values.
	private static final List<Style> STYLES = List.of(
			// The default look.
			new Style("soul_blue", t -> { }),
			// Color presets.
			new Style("toxic", t -> {
				// Only the fields set here differ from the defaults; every other trail field keeps
				// the default restored just before this runs.
				t.bodyColor = 0x66FF99;
				t.glowColor = 0x20E060;
				t.bodyStrength = 0.45f;
				t.glowIntensity = 1.8f;
			}),
			new Style("ember", t -> {
				t.bodyColor = 0xFFA040;
				t.glowColor = 0xFF5A10;
				t.glowIntensity = 1.7f;
				t.noiseStrength = 0.55f;
			}),
			new Style("void", t -> {
				t.bodyColor = 0xB070FF;
				t.glowColor = 0x7A30FF;
				t.bodyStrength = 0.4f;
				t.glowIntensity = 2.0f;
			}),
			// Shape presets.
			new Style("wisp", t -> {
				t.time = 24;
				t.widthStart = 0.08f;
				t.glowIntensity = 1.4f;
				t.fadePower = 1.5f;
				t.smoothing = 6;
			}),
			new Style("comet", t -> {
				t.time = 10;
				t.widthStart = 0.22f;
				t.glowIntensity = 2.2f;
				t.headFadeLength = 0.0f;
				t.tailFadeLength = 0.5f;
			}));

	private final Screen parent;

	TrailPresetsScreen(Screen parent) {

		super(Component.translatable("lost-souls.category.presets"));
		this.parent = parent;
	}

	@Override
	protected void init() {

		final int left = this.width / 2 - 154;
		final int right = this.width / 2 + 4;
		final int y0 = 48;

		for (int i = 0; i < STYLES.size(); i++) {

			final Style style = STYLES.get(i);
			// Even indexes go in the left column and odd ones in the right, so each pair shares a
			// row; for example index 3 goes right at y = 48 + (3 / 2) * 24 = 72.
			final int x = i % 2 == 0 ? left : right;
			final int y = y0 + (i / 2) * 24;
			final Button b = Button.builder(Component.translatable("lost-souls.preset." + style.id),
							btn -> apply(style))
					.pos(x, y).size(150, 20).build();
			b.setTooltip(Tooltip.create(Component.translatable("lost-souls.preset." + style.id + ".tooltip")));
			addRenderableWidget(b);
		}

		addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
				.pos(this.width / 2 - 100, this.height - 28).size(200, 20).build());
	}

	private void apply(Style style) {

		final SoulTrailConfig t = LostSoulsConfig.get().trail;
		// Resetting first keeps each preset independent, because fields a style leaves alone would
		// otherwise keep values from an earlier preset or manual edits.
		t.resetToDefaults();
		style.apply.accept(t);
		// Saving here writes the preset at once rather than waiting for the screen to be removed.
		LostSoulsConfig.save();
		ConfigOptions.toast(this.minecraft, "lost-souls.toast.title", "lost-souls.toast.preset_applied");
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {

		super.extractRenderState(g, mouseX, mouseY, delta);
		g.centeredText(this.font, this.title, this.width / 2, 14, 0xFFFFFFFF);
		g.centeredText(this.font, Component.translatable("lost-souls.config.presets_hint").withStyle(ChatFormatting.GRAY),
				this.width / 2, 28, 0xFFA0A0A0);
	}

	@Override
	public void removed() {

		LostSoulsConfig.save();
	}

	@Override
	public void onClose() {

		// The hub opens this screen with itself as parent, so closing goes back to the hub.
		this.minecraft.setScreen(this.parent);
	}
}
