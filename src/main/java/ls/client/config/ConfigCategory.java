package ls.client.config;

import ls.config.LostSoulsConfig;

/**
 * The config screen categories.
 * Each category can reset itself by itemizing its own config fields.
 */
enum ConfigCategory {

	/**
	 * The strings are camelCase config field names passed to LostSoulsConfig.reset. They are not
	 * the snake_case option keys used on the category screens. The first array holds root fields
	 * and the second holds trail fields.
	 */
	SOULS("souls",
			new String[] {
					"spawnChance", "burstParticles",
					"ambientEnabled", "ambientInterval", "ambientLifetime", "ambientSpeed",
					"shardDropChance", "shardWeight1", "shardWeight2", "shardWeight3" },
			new String[] { }),

	PARTICLE("particle",
			new String[] { "particleLifetime", "particleSize", "particleFadeStart", "particleTilt" },
			new String[] { }),

	/**
	 * trailEnabled and trailStartUp live on the root config, even though this page edits trail
	 * settings, so they sit in the root array.
	 */
	TRAIL_SHAPE("trail_shape",
			new String[] { "trailEnabled", "trailStartUp" },
			new String[] { "time", "widthStart", "widthEnd", "smoothing" }),

	TRAIL_COLOR("trail_color",
			new String[] { },
			new String[] { "bodyColor", "bodyStrength", "glowColor", "glowIntensity", "glowWidth",
					"edgeSoftness", "noiseStrength" }),

	TRAIL_ALPHA("trail_alpha",
			new String[] { },
			new String[] { "opacity", "headAlpha", "headFadeLength", "tailAlpha", "tailFadeLength",
					"fadePower", "inheritParticleAlpha" });

	/** Unique ID. */
	final String id;
	/** Root config fields belonging to the category. */
	private final String[] rootFields;
	/** trail config fields belonging to the category. */
	private final String[] trailFields;

	ConfigCategory(String id, String[] rootFields, String[] trailFields) {

		this.id = id;
		this.rootFields = rootFields;
		this.trailFields = trailFields;
	}

	// The translation key for the category title.
	String titleKey() {
		// For example, TRAIL_SHAPE gives "lost-souls.category.trail_shape".
		return "lost-souls.category." + id;
	}

	// The translation key for the category tooltip.
	String tooltipKey() {
		return "lost-souls.category." + id + ".tooltip";
	}

	/**
	 * Resets its own category only.
	 */
	void reset() {

		// Only the listed fields are passed, so every other category keeps its values.
		LostSoulsConfig.reset(rootFields, trailFields);
	}
}
