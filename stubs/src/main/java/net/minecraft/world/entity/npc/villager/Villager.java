// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity.npc.villager;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/** A villager; its offers are made from its profession the first time they are asked for. */
public class Villager extends Mob {
    private VillagerData data = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.NONE), 1);
    private MerchantOffers offers;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public VillagerData getVillagerData() {
        return data;
    }

    public void setVillagerData(VillagerData data) {
        this.data = data;
    }

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            updateTrades();
        }
        return offers;
    }

    /** Trading is not rebuilt: using a villager that has offers succeeds. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return getOffers().isEmpty() ? InteractionResult.PASS : InteractionResult.SUCCESS;
    }

    /** A librarian: paper for an emerald, an enchanted book for emeralds and a book, a bookshelf for emeralds. */
    protected void updateTrades() {
        // A librarian here always gets all three offers; Minecraft picks two of a level's trades
        // at random.
        if (!data.profession().is(VillagerProfession.LIBRARIAN)) return;
        offers.add(new MerchantOffer(new ItemCost(Items.PAPER, 24), Optional.empty(), new ItemStack(Items.EMERALD), 0, 16, 2, 0.05f, 0));
        // Draws from the enchanting-table tag; Minecraft draws librarian books from the tradeable
        // tag.
        var pool = level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(EnchantmentTags.IN_ENCHANTING_TABLE).orElseThrow();
        Holder<Enchantment> enchantment = pool.get(random.nextInt(pool.size()));
        int level = 1 + random.nextInt(enchantment.value().maxLevel());
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.enchant(enchantment, level);
        int cost = Math.min(2 + random.nextInt(5 + level * 10) + 3 * level, 64);
        offers.add(new MerchantOffer(new ItemCost(Items.EMERALD, cost), Optional.of(new ItemCost(Items.BOOK, 1)), book, 0, 12, 1, 0.2f, 0));
        offers.add(new MerchantOffer(new ItemCost(Items.EMERALD, 9), Optional.empty(), new ItemStack(Items.BOOKSHELF), 0, 12, 1, 0.05f, 0));
    }
}
