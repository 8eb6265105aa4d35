// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.gui;

/** The GUI font; texts are recorded, not measured. */
public class Font {
}
