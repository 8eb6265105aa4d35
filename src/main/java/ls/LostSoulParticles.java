/*
 * Registers two simple particle types, soul and soul_rise, in the particle registry. The client
 * binds each one to its own particle class.
 */
package ls;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class LostSoulParticles {

    public static final SimpleParticleType SOUL = Registry.register(
            BuiltInRegistries.PARTICLE_TYPE,
            Identifier.fromNamespaceAndPath(LostSouls.MOD_ID, "soul"),
            FabricParticleTypes.simple());

    public static final SimpleParticleType SOUL_RISE = Registry.register(
            BuiltInRegistries.PARTICLE_TYPE,
            Identifier.fromNamespaceAndPath(LostSouls.MOD_ID, "soul_rise"),
            FabricParticleTypes.simple());

    private LostSoulParticles() {}

    /**
     * Has no body. Calling it only forces the class to load, which runs the static registrations
     * above.
     */
    public static void init() {}
}
