// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** A player's connection: the packets sent to it are recorded. */
public class ServerGamePacketListenerImpl {
    public final List<Packet> sent = new ArrayList<>();

    public void send(Packet packet) {
        sent.add(packet);
    }
}
