// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The server's world: its entities (players too), ticked in order. Every player tracks every entity (no distance).
 * Particles and explosions are recorded; particles also go to the client through {@link #particleSink}.
 */
public class ServerLevel extends Level {
    /** Takes one particle to the client's particle engine. */
    public interface ParticleSink {
        void add(ParticleOptions type, double x, double y, double z, double vx, double vy, double vz);
    }

    public record SentParticle(ParticleOptions type, double x, double y, double z, double vx, double vy, double vz) {}

    public record Explosion(Entity source, double x, double y, double z, float radius) {}

    /** Set by the client; null when there is none. */
    public static ParticleSink particleSink;

    public final List<Entity> entities = new ArrayList<>();
    public final List<ServerPlayer> players = new ArrayList<>();
    public final List<SentParticle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    /** Adds the entity: the players start tracking it, then ServerEntityEvents.ENTITY_LOAD fires. */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        for (ServerPlayer player : List.copyOf(players)) startTracking(player, entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        // This always returns true; in the game, false means the entity was not added, for example
        // a duplicate UUID.
        return true;
    }

    /** A player joins: it is added like any entity, and starts tracking every other entity. */
    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        addFreshEntity(player);
        for (Entity entity : List.copyOf(entities)) startTracking(player, entity);
    }

    private void startTracking(ServerPlayer player, Entity entity) {
        if (entity != player && !entity.isRemoved() && entity.trackingPlayers.add(player)) {
            EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
        }
    }

    /** One game tick: each entity still here ticks (its effects with it). */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
    }

    /**
     * count 0: one particle at x, y, z whose velocity is the offset times the speed; otherwise count particles
     * spread by the offset (gaussian), each with a gaussian velocity times the speed.
     */
    public void sendParticles(ParticleOptions type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        if (count == 0) {
            particle(type, x, y, z, xDist * speed, yDist * speed, zDist * speed);
        }
        for (int i = 0; i < count; i++) {
            particle(type, x + random.nextGaussian() * xDist, y + random.nextGaussian() * yDist, z + random.nextGaussian() * zDist,
                    random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
        }
    }

    private void particle(ParticleOptions type, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new SentParticle(type, x, y, z, vx, vy, vz));
        if (particleSink != null) particleSink.add(type, x, y, z, vx, vy, vz);
    }

    /** Records the explosion (blocks and damage are not rebuilt). */
    public void explode(Entity source, double x, double y, double z, float radius) {
        explosions.add(new Explosion(source, x, y, z, radius));
    }
}
