package ls.client.config;

import java.util.ArrayList;
import java.util.List;

import ls.config.LostSoulsConfig;
import ls.config.SoulTrailConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * A page for one config category.
 * The category determines the fields to display, and pressing Reset only resets that category.
 */
public class LostSoulsCategoryScreen extends OptionsSubScreen {

	/**
	 * The hub is kept so a rebuilt screen after a reset still returns to it.
	 */
	private final Screen hub;
	private final ConfigCategory category;

	LostSoulsCategoryScreen(Screen hub, ConfigCategory category) {

		super(hub, Minecraft.getInstance().options, Component.translatable(category.titleKey()));
		this.hub = hub;
		this.category = category;
	}

	@Override
	protected void addOptions() {

		if (list == null) { // option list not created yet
			return;
		}

		// Setters write straight into the live config objects. Disk is updated only by save, on
		// reset or when leaving the screen.
		LostSoulsConfig c = LostSoulsConfig.get();
		SoulTrailConfig t = c.trail;
		final List<OptionInstance<?>> o = new ArrayList<>();

		// Each case should edit the same fields its ConfigCategory lists, or Reset will miss or
		// exceed what the page shows.
		switch (category) {

			case SOULS -> {

				// Soul spawn chance in %.
				o.add(ConfigOptions.percent("spawn_chance", c.spawnChance, 0, 100, v -> c.spawnChance = v));

				// Burst particle count.
				o.add(ConfigOptions.slider("burst_particles", 0, 64, c.burstParticles, v -> Integer.toString(v), v -> c.burstParticles = v));

				// Ambient particles ON/OFF.
				o.add(ConfigOptions.bool("ambient_enabled", c.ambientEnabled, v -> c.ambientEnabled = v));

				// Ambient emission interval (ticks).
				o.add(ConfigOptions.slider("ambient_interval", 5, 200, c.ambientInterval, v -> v + " t", v -> c.ambientInterval = v));

				// Lifetime of ambient particles (ticks).
				o.add(ConfigOptions.slider("ambient_lifetime", 10, 120, c.ambientLifetime, v -> v + " t", v -> c.ambientLifetime = v));

				// Ambient particle speed (x0.01).
				o.add(ConfigOptions.decimal("ambient_speed", c.ambientSpeed, 1, 20, v -> c.ambientSpeed = v));

				// Shard drop chance in %.
				o.add(ConfigOptions.percent("shard_drop_chance", c.shardDropChance, 0, 100, v -> c.shardDropChance = v));

				// Shard count weights.
				o.add(ConfigOptions.slider("shard_weight_1", 0, 100, c.shardWeight1, v -> Integer.toString(v), v -> c.shardWeight1 = v));
				o.add(ConfigOptions.slider("shard_weight_2", 0, 100, c.shardWeight2, v -> Integer.toString(v), v -> c.shardWeight2 = v));
				o.add(ConfigOptions.slider("shard_weight_3", 0, 100, c.shardWeight3, v -> Integer.toString(v), v -> c.shardWeight3 = v));
			}

			case PARTICLE -> {

				// Particle lifetime (ticks).
				o.add(ConfigOptions.slider("particle_lifetime", 4, 60, c.particleLifetime, v -> v + " t", v -> c.particleLifetime = v));

				// Particle size (x0.01).
				o.add(ConfigOptions.decimal("particle_size", c.particleSize, 3, 40, v -> c.particleSize = v));

				// Point in the lifetime where fading starts, in %.
				o.add(ConfigOptions.percent("particle_fade_start", c.particleFadeStart, 0, 95, v -> c.particleFadeStart = v));

				// Particle tilt ON/OFF.
				o.add(ConfigOptions.bool("particle_tilt", c.particleTilt, v -> c.particleTilt = v));
			}

			case TRAIL_SHAPE -> {

				o.add(ConfigOptions.bool("trail_enabled", c.trailEnabled, v -> c.trailEnabled = v));
				// This root field belongs to the trail page, matching the TRAIL_SHAPE root array.
				o.add(ConfigOptions.decimal("trail_start_up", c.trailStartUp, 0, 30, v -> c.trailStartUp = v));
				// The float time is rounded for display. Once the slider moves, only whole ticks
				// are written back.
				o.add(ConfigOptions.slider("trail_time", 2, 40, Math.round(t.time), v -> v + " t", v -> t.time = v));
				o.add(ConfigOptions.slider("trail_smoothing", 1, 8, t.smoothing, v -> "x" + v, v -> t.smoothing = v));
				o.add(ConfigOptions.decimal("trail_width_start", t.widthStart, 1, 60, v -> t.widthStart = v));
				// The end width may reach 0, but the start width stays at least 0.01.
				o.add(ConfigOptions.decimal("trail_width_end", t.widthEnd, 0, 60, v -> t.widthEnd = v));
			}

			case TRAIL_COLOR -> {

				o.add(ConfigOptions.color("trail_body_color", t.bodyColor, v -> t.bodyColor = v));
				o.add(ConfigOptions.percent("trail_body_strength", t.bodyStrength, 0, 100, v -> t.bodyStrength = v));
				o.add(ConfigOptions.color("trail_glow_color", t.glowColor, v -> t.glowColor = v));
				// This range is 0 to 4.0, which covers the preset values of 1.4 to 2.2.
				o.add(ConfigOptions.percent("trail_glow_intensity", t.glowIntensity, 0, 400, v -> t.glowIntensity = v));
				o.add(ConfigOptions.percent("trail_glow_width", t.glowWidth, 5, 100, v -> t.glowWidth = v));
				o.add(ConfigOptions.percent("trail_edge_softness", t.edgeSoftness, 0, 60, v -> t.edgeSoftness = v));
				o.add(ConfigOptions.percent("trail_noise", t.noiseStrength, 0, 100, v -> t.noiseStrength = v));
			}

			case TRAIL_ALPHA -> {

				o.add(ConfigOptions.percent("trail_opacity", t.opacity, 0, 100, v -> t.opacity = v));
				o.add(ConfigOptions.bool("trail_inherit_alpha", t.inheritParticleAlpha, v -> t.inheritParticleAlpha = v));
				o.add(ConfigOptions.percent("trail_head_alpha", t.headAlpha, 0, 100, v -> t.headAlpha = v));
				o.add(ConfigOptions.percent("trail_head_fade_length", t.headFadeLength, 0, 50, v -> t.headFadeLength = v));
				o.add(ConfigOptions.percent("trail_tail_alpha", t.tailAlpha, 0, 100, v -> t.tailAlpha = v));
				o.add(ConfigOptions.percent("trail_tail_fade_length", t.tailFadeLength, 0, 50, v -> t.tailFadeLength = v));
				// This range is 0.50 to 4.00. For example, the wisp preset's 1.5 shows as 150.
				o.add(ConfigOptions.decimal("trail_fade_power", t.fadePower, 50, 400, v -> t.fadePower = v));
			}

			// With no fields, the page still gets a Reset button.
			default -> {
			}
		}

		// Reset button (only for that category's fields, saved immediately).
		o.add(ConfigOptions.action("reset_category", () -> {

			// Reset before saving, so the file holds the defaults.
			category.reset();
			LostSoulsConfig.save();

			Minecraft mc = Minecraft.getInstance();
			ConfigOptions.toast(mc, "lost-souls.toast.title", "lost-souls.toast.category_reset");

			// Reconstruct OptionInstance with fresh values on the new screen (otherwise the slider on the screen
			// remains pointing to the old value and looks as if the reset hasn't taken place).
			mc.setScreen(new LostSoulsCategoryScreen(hub, category));
		}));

		// Options are laid out in the order they were added above.
		list.addSmall(o.toArray(new OptionInstance[0]));
	}

	// Save config when leaving the screen.
	@Override
	public void removed() {

		// This also runs when Reset swaps in a new screen, giving a second, harmless save.
		LostSoulsConfig.save();
	}
}
