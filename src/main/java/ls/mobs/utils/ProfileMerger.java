package ls.mobs.utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Merges two lists of entries using override-by-id-key semantics.
 * Later sources override earlier ones; insertion order is preserved.
 */
public final class ProfileMerger {

	private ProfileMerger() {
	}

	/**
	 * The override entry wins on the same id. A {@code null} list is treated as empty.
	 */
	public static <T> List<T> mergeById(List<T> base, List<T> override, Function<T, String> idOf) {
		// A replaced id keeps its first position, and new override ids go last. Duplicate ids
		// within one list resolve to the last entry.
		Map<String, T> merged = new LinkedHashMap<>();
		putAll(merged, base, idOf);
		putAll(merged, override, idOf);
		// The result is unmodifiable, and List.copyOf throws on null entries.
		return List.copyOf(merged.values());
	}

	private static <T> void putAll(Map<String, T> target, List<T> source, Function<T, String> idOf) {
		if (source == null) {
			return;
		}
		for (T e : source) {
			target.put(idOf.apply(e), e);
		}
	}
}
