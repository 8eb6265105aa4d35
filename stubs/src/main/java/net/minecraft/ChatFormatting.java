// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft;

/**
 * Only two of the game's values; the game's enum has many more, each with a code and colour.
 */
public enum ChatFormatting {
    GRAY, AQUA
}
