// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.damagesource;

/** What hurt an entity, by the game's message id (e.g. "genericKill"). */
public record DamageSource(String msgId) {
}
