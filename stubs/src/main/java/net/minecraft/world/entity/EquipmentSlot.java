// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
