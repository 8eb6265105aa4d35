// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/** The client: its GUI state, its level, particles and frames. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** GUI size of an 854x480 window at GUI scale 2. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    public final Options options = new Options();
    public final Font font = new Font();
    private final ToastManager toastManager = new ToastManager();
    public Screen screen;
    public ClientLevel level;
    public LocalPlayer player;
    /** While set, client ticks leave the particles be. */
    public boolean pause;
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    private final DeltaTracker deltaTracker = new DeltaTracker();
    /** What the last frame() recorded: its draws, vertexCount(renderType). */
    public SubmitNodeCollector lastFrame = new SubmitNodeCollector();

    {
        // The integrated server's particles reach this client's particle engine.
        ServerLevel.particleSink = particleEngine::createParticle;
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Calls the old screen's removed(), then builds the new one (null: no screen). */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public ToastManager getToastManager() {
        return toastManager;
    }

    /** The resource load, after the client entrypoints: particle providers get their sprite sets (missing ones throw). */
    public void reloadResources() {
        particleEngine.reload();
    }

    public boolean isPaused() {
        return pause;
    }

    public DeltaTracker getDeltaTracker() {
        return deltaTracker;
    }

    /** One client tick: every particle (unless paused or without a level), then END_CLIENT_TICK. */
    public void tick() {
        if (level != null && !pause) particleEngine.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Draws one frame, partialTick past the last tick, from the player's eyes; kept in lastFrame. */
    public void frame(float partialTick) {
        deltaTracker.partialTick = partialTick;
        Vec3 eyes = player == null ? Vec3.ZERO : new Vec3(player.getX(), player.getY() + player.getType().height * 0.85, player.getZ());
        lastFrame = level == null ? new SubmitNodeCollector() : levelRenderer.renderLevel(level, eyes, partialTick);
    }
}
