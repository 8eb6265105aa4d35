/*
 * Whenever a player interacts with a librarian villager on the server, rewrites that villager's
 * enchanted-book offers. Any emerald cost becomes the same number of echo shards. The callback
 * always returns PASS, so the usual interaction continues with the edited offers.
 */
package ls;

import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public final class LostSoulTrades {

    private LostSoulTrades() {}

    public static void init() {
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            if (level instanceof ServerLevel && entity instanceof Villager villager
                    && villager.getVillagerData().profession().is(VillagerProfession.LIBRARIAN)) {
                swapEmeralds(villager.getOffers());
            }
            return InteractionResult.PASS;
        });
    }

    /**
     * Replaces offers in place by index. Offers without an emerald cost are skipped, so later
     * clicks change nothing once the swap is done.
     */
    private static void swapEmeralds(MerchantOffers offers) {
        for (int i = 0; i < offers.size(); i++) {
            MerchantOffer offer = offers.get(i);
            if (!offer.getResult().is(Items.ENCHANTED_BOOK)) continue;

            ItemCost costA = shard(offer.getItemCostA());
            Optional<ItemCost> costB = offer.getItemCostB().map(LostSoulTrades::shard);
            // shard returns the same instance when it changes nothing. A reference check on costA
            // and an Optional comparison on costB therefore detect an offer that has no emeralds.
            if (costA == offer.getItemCostA() && costB.equals(offer.getItemCostB())) continue;

            // Copies uses, max uses, xp, price multiplier and demand, so the rebuilt offer keeps
            // its stock and pricing state.
            offers.set(i, new MerchantOffer(costA, costB, offer.getResult(), offer.getUses(), offer.getMaxUses(),
                    offer.getXp(), offer.getPriceMultiplier(), offer.getDemand()));
        }
    }

    /**
     * The count is kept. For example, a cost of 20 emeralds becomes 20 echo shards.
     */
    private static ItemCost shard(ItemCost cost) {
        return cost.item().value() == Items.EMERALD
                ? new ItemCost(LostSoulItems.ECHO_SHARD, cost.count())
                : cost;
    }
}
