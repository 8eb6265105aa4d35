// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/** The player on this client; the camera follows it. */
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(EntityType.PLAYER, level);
    }
}
