package ls.mobs.utils;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Strongly-typed attribute modifier operation — pure mapping to the vanilla operations.
 */
public enum AttributeOperation {

	/** {@code op: add_value} — flat amount added on top of base (Mojang: {@code ADD_VALUE}). */
	ADD_VALUE("add_value", AttributeModifier.Operation.ADD_VALUE),
	/** {@code op: add_multiplied_base} — {@code base * (1 + value)} (Mojang: {@code ADD_MULTIPLIED_BASE}). */
	ADD_MULTIPLIED_BASE("add_multiplied_base", AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
	/** {@code op: add_multiplied_total} — {@code total * (1 + value)} (Mojang: {@code ADD_MULTIPLIED_TOTAL}). */
	ADD_MULTIPLIED_TOTAL("add_multiplied_total", AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

	/**
	 * Fallback operation. Per the formula above, a value of 0.5 on a base of 20 gives 20 * (1 +
	 * 0.5) = 30.
	 */
	public static final AttributeOperation DEFAULT = ADD_MULTIPLIED_BASE;

	private final String configName;
	private final AttributeModifier.Operation vanilla;

	AttributeOperation(String configName, AttributeModifier.Operation vanilla) {
		this.configName = configName;
		this.vanilla = vanilla;
	}

	public String configName() {
		return configName;
	}

	public AttributeModifier.Operation vanilla() {
		return vanilla;
	}

	/** Case-insensitive lookup by config name. */
	public static Optional<AttributeOperation> fromConfig(String name) {
		// A null name gives empty instead of throwing, so callers handle it like an unknown name.
		if (name == null) {
			return Optional.empty();
		}
		// Locale.ROOT keeps lowercasing the same under every default locale, so "ADD_VALUE" always
		// matches "add_value".
		String normalized = name.toLowerCase(Locale.ROOT);
		for (AttributeOperation op : values()) {
			if (op.configName.equals(normalized)) {
				return Optional.of(op);
			}
		}
		return Optional.empty();
	}
}
