// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A living entity that drops its equipment at death, each slot with its drop chance. */
public class Mob extends LivingEntity {
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public float getDropChance(EquipmentSlot slot) {
        return dropChances.getOrDefault(slot, 0.085f);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            // Unlike Minecraft, no recent player hit is needed, and the dropped stack is never
            // damaged.
            if (!stack.isEmpty() && random.nextFloat() < getDropChance(slot)) {
                spawnAtLocation(level, stack);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }
}
