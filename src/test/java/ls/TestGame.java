package ls;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import ls.config.LostSoulsConfig;
import ls.mobs.MobConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** The game booted once with the mod loaded as Fabric loads it; each start gets its own game directory and world. */
public final class TestGame {
    public final Path dir;
    public final ServerPlayer player;
    public final ServerLevel level;

    private TestGame(Path dir) {
        this.dir = dir;
        // Each start boots on its own directory so files from one test never reach another.
        Main.boot(dir);
        // A new game directory: the settings are read from it as at the mod's start
        LostSoulsConfig.load();
        MobConfig.load();
        Minecraft mc = Minecraft.getInstance();
        // Dropping the level and ticking once clears trails left from the previous world. The
        // particle list is then emptied so a test sees only its own particles.
        mc.level = null;
        mc.tick(); // leaving the old world drops its trails
        mc.particleEngine.particles.clear();
        this.player = Main.join();
        this.level = (ServerLevel) player.level();
    }

    public static TestGame start(Path dir) {
        return new TestGame(dir);
    }

    /** Writes a file under the game directory, then starts. */
    public static TestGame start(Path dir, String file, String json) throws IOException {
        Path path = dir.resolve(file);
        // Creates nested folders such as config/lost-souls before writing.
        Files.createDirectories(path.getParent());
        Files.writeString(path, json);
        // The file is written before starting so the load step reads it.
        return start(dir);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T summon(String id) {
        // An unknown id throws here. The unchecked cast means a wrong T only fails where the
        // result is used.
        Entity e = BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(id)).orElseThrow().create(level);
        level.addFreshEntity(e);
        return (T) e;
    }

    public String read(String file) throws IOException {
        return Files.readString(dir.resolve(file));
    }

    public void ticks(int n) {
        for (int i = 0; i < n; i++) Main.step(level);
    }
}
