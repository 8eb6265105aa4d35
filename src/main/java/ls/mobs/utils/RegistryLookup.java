/*
 * Resolves string ids against a game registry, returning Optional instead of throwing. parseId is
 * the shared first step, and holder, value and exists each chain it with the registry's optional
 * lookup. A null id, an id Identifier.parse rejects, and an id missing from the registry all give
 * the same empty result.
 */
package ls.mobs.utils;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/**
 * Defensive registry resolution. Unresolvable ids yield {@link Optional#empty()}.
 */
public final class RegistryLookup {

	private RegistryLookup() {
	}

	/** Parse a namespaced id; null or unparseable ids yield empty. */
	public static Optional<Identifier> parseId(String id) {
		if (id == null) {
			return Optional.empty();
		}
		try {
			return Optional.of(Identifier.parse(id));
		} catch (Exception e) {
			return Optional.empty();
		}
	}

	public static <T> Optional<Holder<T>> holder(Registry<T> registry, String id) {
		return parseId(id)
				.flatMap(registry::getOptional)
				.map(registry::wrapAsHolder);
	}

	public static <T> Optional<T> value(Registry<T> registry, String id) {
		return parseId(id).flatMap(registry::getOptional);
	}

	public static boolean exists(Registry<?> registry, String id) {
		return parseId(id).flatMap(registry::getOptional).isPresent();
	}
}
