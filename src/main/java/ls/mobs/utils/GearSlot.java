package ls.mobs.utils;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Strongly-typed gear slot — pure mapping to the vanilla equipment slots.
 */
public enum GearSlot {

	/** {@code slot: main_hand} (Mojang: {@code MAINHAND}). */
	MAIN_HAND("main_hand", EquipmentSlot.MAINHAND),
	/** {@code slot: off_hand} (Mojang: {@code OFFHAND}). */
	OFF_HAND("off_hand", EquipmentSlot.OFFHAND),
	/** {@code slot: head} (Mojang: {@code HEAD}). */
	HEAD("head", EquipmentSlot.HEAD),
	/** {@code slot: chest} (Mojang: {@code CHEST}). */
	CHEST("chest", EquipmentSlot.CHEST),
	/** {@code slot: legs} (Mojang: {@code LEGS}). */
	LEGS("legs", EquipmentSlot.LEGS),
	/** {@code slot: feet} (Mojang: {@code FEET}). */
	FEET("feet", EquipmentSlot.FEET);

	private final String configName;
	private final EquipmentSlot vanilla;

	/**
	 * configName is the lower-case text used for "slot" in the mob config.
	 */
	GearSlot(String configName, EquipmentSlot vanilla) {
		this.configName = configName;
		this.vanilla = vanilla;
	}

	public String configName() {
		return configName;
	}

	public EquipmentSlot vanilla() {
		return vanilla;
	}

	/** Case-insensitive lookup by config name. */
	public static Optional<GearSlot> fromConfig(String name) {
		// A missing name gives an empty result instead of throwing.
		if (name == null) {
			return Optional.empty();
		}
		// Locale.ROOT keeps lower-casing independent of the system locale. "MAIN_HAND" therefore
		// matches main_hand, while a name like "hat" matches nothing.
		String normalized = name.toLowerCase(Locale.ROOT);
		for (GearSlot slot : values()) {
			if (slot.configName.equals(normalized)) {
				return Optional.of(slot);
			}
		}
		return Optional.empty();
	}
}
