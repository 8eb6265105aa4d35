// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.server;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

public final class Bootstrap {
    private Bootstrap() {}

    /** Registers the built-in content (each class registers its own when first touched); safe to call again. */
    public static void bootStrap() {
        List.of(Attributes.MAX_HEALTH, MobEffects.SPEED, Items.EMERALD, Enchantments.SHARPNESS, VillagerProfession.LIBRARIAN, EntityType.ZOMBIE);
    }
}
