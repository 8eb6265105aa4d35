// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's world; in this one-process game it shows the integrated server level's entities. */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        this.server = server;
    }

    public List<Entity> entitiesForRendering() {
        return server.entities;
    }
}
