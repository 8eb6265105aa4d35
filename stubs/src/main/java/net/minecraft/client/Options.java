// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client;

/** The game's options; the mod only passes them on. */
public class Options {
}
