// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** Where a player's aim met an entity. */
public record EntityHitResult(Entity entity) {
}
