// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.network.protocol;

/** Something the server sends to a client. */
public interface Packet {
}
