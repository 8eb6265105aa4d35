/*
 * Server tests that boot a fresh game for each test through TestGame and force or block lost-soul
 * rolls with spawnChance. They then summon mobs and check several outcomes: the one-time roll and
 * its profile, buffs and gear from mobs.json, effect packets and the particles the level records,
 * shard drops by weight, librarian trades, the shard item's registration, and creeper blast radii.
 * Small helpers count recorded burst particles and the shards dropped on a death.
 */
package ls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import ls.config.LostSoulsConfig;
import ls.effects.LostSoulEffect;
import ls.mobs.behavior.BehaviorParams;
import ls.mobs.behavior.Behaviors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LostSoulsServerTest {

    /**
     * The chance is set after start because starting loads the config from the game directory,
     * which would overwrite any earlier value.
     */
    private static TestGame start(Path dir, float spawnChance) {
        TestGame game = TestGame.start(dir);
        LostSoulsConfig.get().spawnChance = spawnChance;
        return game;
    }

    /**
     * Only SOUL burst particles are counted here; the rising SOUL_RISE particles are counted
     * separately where needed.
     */
    private static long burst(ServerLevel level) {
        return level.particles.stream().filter(p -> p.type() == LostSoulParticles.SOUL).count();
    }

    @Test
    void enemyIsRolledOnceIntoALostSoulWithItsProfile(@TempDir Path dir) {
        // A chance of 1 makes every eligible enemy roll into a lost soul. The zombie's profile
        // raises its health to 40, and current health is filled up to the new maximum as well.
        TestGame game = start(dir, 1f);
        LivingEntity zombie = game.summon("minecraft:zombie");
        assertTrue(zombie.hasEffect(LostSoulEffect.LOST_SOUL));
        assertEquals(40f, zombie.getMaxHealth());
        assertEquals(40f, zombie.getHealth());
        // A roll sends 16 burst particles. Their horizontal speed must fall between 0.12 and 0.21,
        // so they spread out in a ring instead of hanging in place.
        assertEquals(16, burst(game.level));
        for (ServerLevel.SentParticle p : game.level.particles) {
            double speed = Math.hypot(p.vx(), p.vz());
            assertTrue(speed > 0.12 && speed < 0.21, "ring speed " + speed);
        }

        // Adding the same entity again must not roll it a second time, so the burst count stays at
        // 16.
        game.level.addFreshEntity(zombie); // loaded again
        assertEquals(16, burst(game.level));
        LivingEntity cow = game.summon("minecraft:cow");
        // A cow never reaches the roll at all, so unlike a losing roll it gets no tag.
        assertTrue(cow.getTags().isEmpty());
        assertFalse(cow.hasEffect(LostSoulEffect.LOST_SOUL));
    }

    @Test
    void noRollForExcludedDisabledOrUnluckyMobs(@TempDir Path dir) throws Exception {
        // The mobs.json file is written before start, so the mob config loads it.
        TestGame game = TestGame.start(dir, "config/lost-souls/mobs.json",
                "{\"mobs\": {\"minecraft:zombie\": {\"enabled\": false}, \"minecraft:skeleton\": {\"chance\": 0}}}");
        LostSoulsConfig.get().spawnChance = 1f;
        LivingEntity spider = game.summon("minecraft:spider"); // in the data pack's lost-souls:excluded
        LivingEntity zombie = game.summon("minecraft:zombie");
        LivingEntity skeleton = game.summon("minecraft:skeleton");
        // The excluded spider and the disabled zombie get no tag. The skeleton with chance 0 is
        // rolled and tagged but loses, so it has no effect and sends no burst.
        assertEquals(List.of(List.of(), List.of(), List.of("lost-souls_rolled")),
                List.of(List.copyOf(spider.getTags()), List.copyOf(zombie.getTags()), List.copyOf(skeleton.getTags())));
        assertFalse(skeleton.hasEffect(LostSoulEffect.LOST_SOUL));
        assertEquals(0, burst(game.level));
    }

    @Test
    void buffsFollowChancesLimitsAndSlotsAndSkipUnknownIds(@TempDir Path dir) throws Exception {
        // The zombie may keep one of its three effects. Its unknown attribute and unknown feet
        // item are skipped, its helmet gets a fixed enchant level of 30 and always drops, and its
        // main-hand entry does not replace what it already holds. For the piglin, maxEffects -1
        // sets no cap, the strength effect with chance 0 never applies, and the unknown effect is
        // skipped.
        TestGame game = TestGame.start(dir, "config/lost-souls/mobs.json", """
                {"mobs": {
                 "minecraft:zombie": {"chance": 1, "maxEffects": 1,
                   "attributes": [{"id": "minecraft:nope", "amount": 1}],
                   "effects": [{"id": "minecraft:speed"}, {"id": "minecraft:strength"}, {"id": "minecraft:regeneration"}],
                   "gear": [{"slot": "main_hand", "items": ["minecraft:diamond_sword"]},
                            {"slot": "head", "items": ["minecraft:iron_helmet"], "enchantMin": 30, "enchantMax": 30, "dropChance": 1},
                            {"slot": "feet", "items": ["minecraft:nope"]}]},
                 "minecraft:piglin": {"chance": 1, "maxEffects": -1,
                   "effects": [{"id": "minecraft:speed"}, {"id": "minecraft:strength", "chance": 0}, {"id": "minecraft:nope"}],
                   "gear": [{"slot": "main_hand", "items": ["minecraft:diamond_sword"], "replaceExisting": true}]}}}""");
        Mob zombie = holding(game, "minecraft:zombie");
        Mob piglin = holding(game, "minecraft:piglin");

        // One of the three configured effects plus the lost-soul effect itself makes two.
        assertEquals(2, zombie.getActiveEffects().size()); // one of three, and the lost soul
        // The emerald given before spawning stays because this gear entry lacks replaceExisting.
        assertTrue(zombie.getItemBySlot(EquipmentSlot.MAINHAND).is(Items.EMERALD));
        ItemStack helmet = zombie.getItemBySlot(EquipmentSlot.HEAD);
        assertEquals("minecraft:iron_helmet", id(helmet));
        assertTrue(helmet.isEnchanted());
        assertEquals(1f, zombie.getDropChance(EquipmentSlot.HEAD));
        // The unknown item id leaves the slot empty instead of failing the whole profile.
        assertTrue(zombie.getItemBySlot(EquipmentSlot.FEET).isEmpty());

        assertEquals(List.of(true, false), List.of(piglin.hasEffect(MobEffects.SPEED), piglin.hasEffect(MobEffects.STRENGTH)));
        // With replaceExisting set, the sword takes the place of the emerald.
        assertEquals("minecraft:diamond_sword", id(piglin.getItemBySlot(EquipmentSlot.MAINHAND)));
    }

    private static String id(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    private static Mob holding(TestGame game, String id) {
        // The mob is created but not yet added, so its main hand can be filled before
        // addFreshEntity triggers the roll.
        Mob mob = (Mob) BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(id)).orElseThrow().create(game.level);
        mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.EMERALD));
        game.level.addFreshEntity(mob);
        return mob;
    }

    @Test
    void effectIsSentToTrackersAndSendsRisingParticles(@TempDir Path dir) {
        TestGame game = start(dir, 1f);
        // With an interval of 1, a rising particle is sent every tick, so 40 ticks give exactly 40
        // SOUL_RISE particles.
        LostSoulsConfig.get().ambientInterval = 1;
        game.summon("minecraft:zombie");
        // Summoning sends one effect packet to the tracking player. After 40 ticks exactly one
        // more has been sent.
        assertEquals(1, game.player.connection.sent.size());
        assertTrue(game.player.connection.sent.getFirst() instanceof ClientboundUpdateMobEffectPacket);
        game.ticks(40);
        assertEquals(2, game.player.connection.sent.size());
        assertEquals(40, game.level.particles.stream().filter(p -> p.type() == LostSoulParticles.SOUL_RISE).count());

        // A player who joins later still receives the existing effect, in one packet.
        ServerPlayer other = new ServerPlayer(game.level);
        game.level.addNewPlayer(other);
        assertEquals(1, other.connection.sent.size());
    }

    @Test
    void lostSoulsDropShardsByTheWeights(@TempDir Path dir) {
        TestGame game = start(dir, 1f);
        // With all weight on three shards, a death drops 3; with all weight on two, it drops 2. A
        // cow is never a lost soul, and a drop chance of 0 stops drops entirely.
        LostSoulsConfig c = LostSoulsConfig.get();
        c.shardWeight1 = 0;
        c.shardWeight2 = 0;
        c.shardWeight3 = 1;
        assertEquals(3, shardsOnDeath(game, "minecraft:zombie"));
        c.shardWeight2 = 1;
        c.shardWeight3 = 0;
        assertEquals(2, shardsOnDeath(game, "minecraft:zombie"));
        assertEquals(0, shardsOnDeath(game, "minecraft:cow"));
        c.shardDropChance = 0f;
        assertEquals(0, shardsOnDeath(game, "minecraft:zombie"));
    }

    private static int shardsOnDeath(TestGame game, String id) {
        // Item entities from earlier deaths are removed first, so only this death's drops are
        // counted.
        game.level.entities.removeIf(ItemEntity.class::isInstance);
        LivingEntity mob = game.summon(id);
        mob.kill(game.level);
        // Stack counts are summed, so one stack of 3 and three stacks of 1 both give 3.
        return game.level.entities.stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem())
                .filter(s -> s.is(LostSoulItems.ECHO_SHARD)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void librariansTakeShardsForEnchantedBooksOnly(@TempDir Path dir) {
        // A spawn chance of 0 keeps any roll from touching the villagers.
        TestGame game = start(dir, 0f);
        Villager librarian = game.summon("minecraft:villager");
        librarian.setVillagerData(new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.LIBRARIAN), 1));
        List<MerchantOffer> before = List.copyOf(librarian.getOffers());
        // Interacting rewrites only the enchanted-book offers. Their first cost becomes echo
        // shards with the same count and the second cost is kept. Every other offer remains the
        // very same instance.
        game.player.interactOn(librarian, InteractionHand.MAIN_HAND);
        for (int i = 0; i < before.size(); i++) {
            MerchantOffer was = before.get(i);
            MerchantOffer now = librarian.getOffers().get(i);
            if (was.getResult().is(Items.ENCHANTED_BOOK)) {
                assertSame(LostSoulItems.ECHO_SHARD, now.getItemCostA().item().value());
                assertEquals(was.getItemCostA().count(), now.getItemCostA().count());
                assertEquals(was.getItemCostB(), now.getItemCostB());
            } else {
                assertSame(was, now);
            }
        }

        // The first villager's data is switched to no profession and copied to a new villager, so
        // an interaction with a villager that is not a librarian must leave its offers unchanged.
        librarian.setVillagerData(new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.NONE), 1));
        Villager other = game.summon("minecraft:villager");
        other.setVillagerData(librarian.getVillagerData());
        List<MerchantOffer> offers = List.copyOf(other.getOffers());
        game.player.interactOn(other, InteractionHand.MAIN_HAND);
        assertEquals(offers, other.getOffers());
    }

    @Test
    void echoShardIsRegisteredAndInTheIngredientsTab(@TempDir Path dir) {
        // The shard must be registered under the mod's namespace and appear in the ingredients
        // creative tab.
        TestGame.start(dir);
        assertEquals("lost-souls:echo_shard", BuiltInRegistries.ITEM.getKey(LostSoulItems.ECHO_SHARD).toString());
        assertTrue(CreativeModeTabs.contents(CreativeModeTabs.INGREDIENTS).stream().anyMatch(s -> s.is(LostSoulItems.ECHO_SHARD)));
    }

    @Test
    void lostSoulCreeperBlastsWiderWithoutACloud(@TempDir Path dir) {
        // A lost-soul creeper explodes with radius 9 and leaves no effect cloud. A plain creeper
        // carrying an effect explodes with radius 3 and does leave a cloud.
        TestGame game = start(dir, 1f);
        Creeper soul = game.summon("minecraft:creeper");
        soul.explodeCreeper();
        assertEquals(9f, game.level.explosions.getLast().radius());
        assertFalse(game.level.entities.stream().anyMatch(AreaEffectCloud.class::isInstance));

        LostSoulsConfig.get().spawnChance = 0f;
        Creeper plain = game.summon("minecraft:creeper");
        plain.addEffect(new MobEffectInstance(MobEffects.SPEED, 100, 0, false, true, true));
        plain.explodeCreeper();
        assertEquals(3f, game.level.explosions.getLast().radius());
        assertTrue(game.level.entities.stream().anyMatch(AreaEffectCloud.class::isInstance));

        // From the plain base radius of 3, a multiplier of 100 gives 300, which is held at 64; a
        // multiplier of 0 gives 0, which is raised to 1.
        for (double multiplier : new double[] {100, 0}) {
            Creeper c = game.summon("minecraft:creeper");
            // The behaviour is applied straight to an unrolled creeper, so only it changes the
            // radius.
            Behaviors.get("explosion_multiplier").orElseThrow().apply(game.level, c, new BehaviorParams(Map.of("multiplier", multiplier)));
            c.explodeCreeper();
            assertEquals(multiplier == 0 ? 1f : 64f, game.level.explosions.getLast().radius());
        }
    }
}
