/*
 * Collects attribute, effect, gear and behavior specs plus three optional settings, then turns
 * them into a MobProfile. Each list method appends, so repeated calls accumulate in call order and
 * keep duplicates. The build method maps every spec through its toEntry and sets a profile list
 * only when specs were added, otherwise leaving that field as the MobProfile constructor left it.
 * The copy method lets a shared base be extended without changing it.
 */
package ls.mobs.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ls.mobs.MobProfile;
import ls.mobs.spec.AttributeSpec;
import ls.mobs.spec.BehaviorSpec;
import ls.mobs.spec.EffectSpec;
import ls.mobs.spec.GearSpec;

/**
 * Fluent in-memory builder for {@link MobProfile}.
 */
public final class MobProfileBuilder {

	private final List<AttributeSpec> attributes = new ArrayList<>();
	private final List<EffectSpec> effects = new ArrayList<>();
	private final List<GearSpec> gear = new ArrayList<>();
	private final List<BehaviorSpec> behaviors = new ArrayList<>();
	/**
	 * Boxed so a setting never called stays null and reaches the profile as null, distinct from
	 * zero or false.
	 */
	private Integer maxEffects;
	private Boolean enabled;
	private Float chance;

	private MobProfileBuilder() {
	}

	public static MobProfileBuilder profile() {
		return new MobProfileBuilder();
	}

	public MobProfileBuilder attributes(AttributeSpec... specs) {
		this.attributes.addAll(Arrays.asList(specs));
		return this;
	}

	public MobProfileBuilder effects(EffectSpec... specs) {
		this.effects.addAll(Arrays.asList(specs));
		return this;
	}

	public MobProfileBuilder gear(GearSpec... specs) {
		this.gear.addAll(Arrays.asList(specs));
		return this;
	}

	/**
	 * Same appending as the varargs form; specs is read element by element and not kept.
	 */
	public MobProfileBuilder gear(List<GearSpec> specs) {
		this.gear.addAll(specs);
		return this;
	}

	public MobProfileBuilder behaviors(BehaviorSpec... specs) {
		this.behaviors.addAll(Arrays.asList(specs));
		return this;
	}

	public MobProfileBuilder maxEffects(int max) {
		this.maxEffects = max;
		return this;
	}

	public MobProfileBuilder enabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public MobProfileBuilder chance(float chance) {
		this.chance = chance;
		return this;
	}

	/**
	 * The copy gets its own lists, so later appends on either builder do not affect the other,
	 * though the spec objects themselves are shared.
	 */
	public MobProfileBuilder copy() {
		MobProfileBuilder c = new MobProfileBuilder();
		c.attributes.addAll(attributes);
		c.effects.addAll(effects);
		c.gear.addAll(gear);
		c.behaviors.addAll(behaviors);
		c.maxEffects = maxEffects;
		c.enabled = enabled;
		c.chance = chance;
		return c;
	}

	public MobProfile build() {
		MobProfile p = new MobProfile();
		p.enabled = enabled;
		p.chance = chance;
		p.maxEffects = maxEffects;
		if (!attributes.isEmpty()) {
			// Stream.toList returns an unmodifiable list, so the entries are wrapped in a new
			// ArrayList to give the profile a mutable one.
			p.attributes = new ArrayList<>(attributes.stream().map(AttributeSpec::toEntry).toList());
		}
		if (!effects.isEmpty()) {
			p.effects = new ArrayList<>(effects.stream().map(EffectSpec::toEntry).toList());
		}
		if (!gear.isEmpty()) {
			p.gear = new ArrayList<>(gear.stream().map(GearSpec::toEntry).toList());
		}
		if (!behaviors.isEmpty()) {
			p.behaviors = new ArrayList<>(behaviors.stream().map(BehaviorSpec::toEntry).toList());
		}
		return p;
	}
}
