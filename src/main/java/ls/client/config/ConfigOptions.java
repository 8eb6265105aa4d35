package ls.client.config;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Helper that materializes config values as translation keys + {@link OptionInstance}.
 * It generates the vanilla-style buttons (values + slider bars + tooltips), and converts to an integer unit for Color/Percent/Slider.
 */
final class ConfigOptions {

	private ConfigOptions() {
	}

	// ************************************************************************************************
	//  Translation key
	// ************************************************************************************************

	// The translation key for a value option.
	// Hover shows {@code option.<key>.tooltip}.
	static String caption(String key) {

		return "lost-souls.option." + key;
	}

	// Builds the tooltip once from the option's tooltip translation key and reuses it for every value.
	private static <T> OptionInstance.TooltipSupplier<T> tip(String key) {

		// The supplier ignores the value, so every slider position or button state shows this same
		// tooltip.
		Tooltip tooltip = Tooltip.create(Component.translatable(caption(key) + ".tooltip"));
		return value -> tooltip;
	}

	// ************************************************************************************************
	//  OptionInstance factory
	// ************************************************************************************************

	/**
	 * true/false as the ON/OFF button.
	 */
	static OptionInstance<Boolean> bool(String key, boolean value, Consumer<Boolean> set) {

		return OptionInstance.createBoolean(caption(key), ConfigOptions.<Boolean>tip(key), value, set);
	}

	/**
	 * Integer range as the slider.
	 * The initial value is clamped into {@code min..max}.
	 */
	static OptionInstance<Integer> slider(String key, int min, int max, int value, IntFunction<String> text, Consumer<Integer> set) {

		// Clamping only moves the slider's starting position. The config is written only through
		// set, so an out-of-range stored value stays until the slider is moved.
		return new OptionInstance<>(
				caption(key),
				ConfigOptions.<Integer>tip(key),
				(cap, v) -> CommonComponents.optionNameValue(cap, Component.literal(text.apply(v))),
				new OptionInstance.IntRange(min, max),
				Mth.clamp(value, min, max),
				set);
	}

	/**
	 * Ratio held internally with % as the slider.
	 * The config is held as a fraction of {@code 0..1}; the slider works in percent.
	 */
	static OptionInstance<Integer> percent(String key, float value, int minPercent, int maxPercent, Consumer<Float> set) {

		// For example, 0.375 rounds to 38 and shows "38%". Moving the slider writes whole percents
		// back, such as 0.38. maxPercent may exceed 100: 400 allows fractions up to 4.0.
		return slider(key, minPercent, maxPercent, Math.round(value * 100),
				v -> v + "%", v -> set.accept(v / 100.0f));
	}

	/**
	 * Magnitude held internally with x0.01 as the slider.
	 * {@code 300} inside {@code min..max} is {@code 3.00}.
	 */
	static OptionInstance<Integer> decimal(String key, float value, int min, int max, Consumer<Float> set) {

		// For example, 0.035 becomes 4 and shows "0.04". Locale.ROOT keeps the dot as the decimal
		// separator in every user locale.
		return slider(key, min, max, Math.round(value * 100),
				v -> String.format(Locale.ROOT, "%.2f", v / 100.0f), v -> set.accept(v / 100.0f));
	}

	// ************************************************************************************************
	//  Color
	// ************************************************************************************************

	/**
	 * Color presets.
	 * {@link #CUSTOM} is used when the RGB value matches none of the presets.
	 */
	enum Preset {

		/**
		 * -1 is never matched, because of() skips CUSTOM, and it is never written back.
		 */
		CUSTOM(-1),
		ICE(0x3FB4FF),
		BLUE(0x1E8CFF),
		CYAN(0x20E0FF),
		PURPLE(0xA050FF),
		GREEN(0x40FF90),
		RED(0xFF4040),
		ORANGE(0xFF9020),
		WHITE(0xFFFFFF);

		final int rgb;

		Preset(int rgb) {
			this.rgb = rgb;
		}

		static Preset of(int rgb) {
			for (Preset p : values()) {
				// Only the low 24 bits are compared, so an alpha byte is ignored: 0xFF3FB4FF
				// matches ICE.
				if (p != CUSTOM && p.rgb == (rgb & 0xFFFFFF)) {
					return p;
				}
			}
			return CUSTOM;
		}

		// Lower-case name, used in translation keys and the codec.
		String id() {
			return name().toLowerCase(Locale.ROOT);
		}
	}

	/**
	 * RGB integer as the preset button.
	 * A value matching no preset shows as CUSTOM and is left untouched (writes back only when a preset is selected).
	 */
	static OptionInstance<Preset> color(String key, int current, Consumer<Integer> set) {

		// The codec maps an unknown string to CUSTOM rather than failing.
		return new OptionInstance<>(
				caption(key),
				ConfigOptions.<Preset>tip(key),
				(cap, v) -> CommonComponents.optionNameValue(cap, Component.translatable("lost-souls.color." + v.id())),
				new OptionInstance.Enum<>(Arrays.asList(Preset.values()),
						Codec.STRING.xmap(
								s -> Arrays.stream(Preset.values()).filter(p -> p.id().equals(s)).findAny().orElse(Preset.CUSTOM),
								Preset::id)),
				Preset.of(current),
				v -> {
					// Cycling onto CUSTOM writes nothing, so the config keeps the last preset
					// colour. On the next screen build it shows as that preset again.
					if (v != Preset.CUSTOM) {
						set.accept(v.rgb);
					}
				});
	}

	// ************************************************************************************************
	//  Action button (the label is fixed translatable)
	// ************************************************************************************************

	/**
	 * A button that runs {@code onClick} when pressed.
	 * Built on a boolean option whose value change triggers the action;
	 * the label is always the fixed caption, never the value.
	 */
	static OptionInstance<Boolean> action(String key, Runnable onClick) {

		// Each click flips the boolean and fires the callback, so the action runs on every press
		// whichever way the value flips.
		return new OptionInstance<>(
				caption(key),
				ConfigOptions.<Boolean>tip(key),
				(cap, v) -> Component.translatable(caption(key)),
				OptionInstance.BOOLEAN_VALUES,
				false,
				v -> onClick.run());
	}

	// ************************************************************************************************
	//  System toast
	// ************************************************************************************************

	/**
	 * Shows a system toast with a translated title and message.
	 */
	static void toast(Minecraft mc, String titleKey, String messageKey) {

		SystemToast.add(mc.getToastManager(), SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
				Component.translatable(titleKey),
				Component.translatable(messageKey));
	}
}
