// Stand-in for Minecraft: the game's entry point; boots, loads the mods as Fabric does and plays a short session.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.ItemCost;

public final class Main {
    private static boolean booted;

    private Main() {}

    /** Sets the game directory; the first time, boots the built-in content and calls the mods' "main", then "client" entrypoints. */
    public static synchronized void boot(Path gameDir) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.setGameDir(gameDir);
        if (booted) return;
        booted = true;
        Bootstrap.bootStrap();
        Minecraft.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        Minecraft.getInstance().reloadResources();
    }

    /** A new world with a player in it, joined on the server and the client. */
    public static ServerPlayer join() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 0, -6);
        level.addNewPlayer(player);
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(level);
        mc.player = new LocalPlayer(mc.level);
        mc.player.setPos(0, 0, -6);
        return player;
    }

    /** One game tick on the server and the client, then a frame. */
    public static SubmitNodeCollector step(ServerLevel level) {
        level.tick();
        Minecraft mc = Minecraft.getInstance();
        mc.tick();
        // The partial tick is fixed at 0.5 for every step, whereas the game derives it from the
        // time elapsed since the last tick.
        mc.frame(0.5F);
        return mc.lastFrame;
    }

    /**
     * Minecraft's own main parses many launch options and runs the client loop until the game
     * stops. This one reads only --gameDir, takes every other argument as an entity id to summon,
     * and plays a fixed scripted session before returning.
     */
    public static void main(String[] args) {
        Path gameDir = Path.of("");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
            else ids.add(args[i]);
        }
        boot(gameDir.toAbsolutePath());
        FabricLoader loader = FabricLoader.getInstance();
        print("mods loaded through fabric.mod.json; mixin configs " + loader.getMixinConfigs() + "; config in " + loader.getConfigDir());
        ServerPlayer player = join();
        ServerLevel level = (ServerLevel) player.level();
        Minecraft mc = Minecraft.getInstance();
        print("player joined");

        for (int i = 0; i < ids.size(); i++) {
            Entity e = BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(ids.get(i))).orElseThrow().create(level);
            e.setPos(2 * i - ids.size(), 0, 0);
            level.addFreshEntity(e);
            print("summoned " + describe(e));
        }
        play(level, 40);

        for (Entity e : List.copyOf(level.entities)) {
            if (e instanceof Villager villager) {
                villager.setVillagerData(new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.LIBRARIAN), 1));
                print("villager " + e.getId() + " took a lectern; offers: " + offers(villager));
                player.interactOn(villager, InteractionHand.MAIN_HAND);
                print("player used villager " + e.getId() + "; offers now: " + offers(villager));
            } else if (e instanceof Creeper creeper) {
                creeper.explodeCreeper();
                print("creeper " + e.getId() + " exploded with radius " + level.explosions.getLast().radius() + "; lingering clouds: "
                        + level.entities.stream().filter(AreaEffectCloud.class::isInstance).count());
            } else if (e instanceof LivingEntity living && e != player) {
                living.kill(level);
                print("killed " + describe(e));
            }
        }
        print("on the ground: " + level.entities.stream().filter(ItemEntity.class::isInstance)
                .map(e -> name(((ItemEntity) e).getItem())).toList());
        play(level, 60);

        print("packets sent to the player: " + player.connection.sent.stream()
                .collect(Collectors.groupingBy(Packet::getClass, Collectors.counting())).entrySet().stream()
                .map(en -> en.getKey().getSimpleName() + " x" + en.getValue()).toList());
        print("Ingredients tab: " + CreativeModeTabs.contents(CreativeModeTabs.INGREDIENTS).stream().map(Main::name).toList());
        for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            mc.setScreen(api.getModConfigScreenFactory().create(mc.screen));
            print("ModMenu opened the settings screen:\n" + mc.screen);
        }
    }

    private static void play(ServerLevel level, int ticks) {
        for (int t = 1; t <= ticks; t++) {
            SubmitNodeCollector frame = step(level);
            if (t % 5 == 0) {
                print("tick " + t + ": particles " + Minecraft.getInstance().particleEngine.particles.stream()
                        .collect(Collectors.groupingBy(p -> p.getClass().getSimpleName(), Collectors.counting())) + ", frame draws "
                        + frame.draws.stream().map(d -> d.renderType().name + " " + d.buffer().vertices.size() + " vertices").toList());
            }
        }
    }

    private static String describe(Entity e) {
        String s = BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()) + " #" + e.getId() + " tags " + e.getTags();
        if (!(e instanceof LivingEntity l)) return s;
        return s + ", health " + l.getHealth() + "/" + l.getMaxHealth() + ", effects " + l.getActiveEffects().stream()
                .map(i -> i.getEffect().key().identifier() + " " + i.getAmplifier()).toList() + ", gear "
                + java.util.Arrays.stream(EquipmentSlot.values()).filter(slot -> !l.getItemBySlot(slot).isEmpty())
                        .map(slot -> slot + "=" + name(l.getItemBySlot(slot))).toList();
    }

    private static String offers(Villager villager) {
        return villager.getOffers().stream().map(o -> cost(o.getItemCostA()) + o.getItemCostB().map(b -> " + " + cost(b)).orElse("")
                + " -> " + name(o.getResult())).collect(Collectors.joining("; "));
    }

    private static String cost(ItemCost cost) {
        return cost.count() + " " + cost.item().key().identifier();
    }

    private static String name(ItemStack stack) {
        return stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack.isEnchanted() ? " " + stack.enchantments
                .entrySet().stream().map(en -> en.getKey().key().identifier() + " " + en.getValue()).toList() : "");
    }

    private static void print(String line) {
        System.out.println("[start] " + line);
    }
}
