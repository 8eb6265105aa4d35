package ls.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import ls.LostSouls;

import net.fabricmc.loader.api.FabricLoader;

/** Серверный конфиг: вероятность спавна частиц и параметры их поведения/внешнего вида. */
public final class LostSoulsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults so get() returns a usable config before load() runs.
     */
    private static LostSoulsConfig instance = new LostSoulsConfig();

    /** Шанс (0..1), что на убийстве мобу вешается эффект. */
    public float spawnChance = 0.05f;

    /** Число SOUL_RISE-частиц в пакете при смерти сущности, на которой висит эффект. */
    public int burstParticles = 16;

    /* --- Эффект на живых сущностях --- */

    /** Периодически запускать подъём частиц от живых сущностей с эффектом. */
    public boolean ambientEnabled = true;

    /** Средний интервал подъёма частиц (в тиках на сущность). */
    public int ambientInterval = 30;

    /* --- Дроп осколков --- */

    /** Шанс дропа Soul Shard при смерти сущности с эффектом. */
    public float shardDropChance = 1.0f;

    /** Веса сортов осколков: I / II / III. */
    public int shardWeight1 = 70;
    public int shardWeight2 = 20;
    public int shardWeight3 = 10;

    /** Время жизни фоновых частиц в тиках. */
    public int ambientLifetime = 46;
    /** Скорость фоновых частиц. */
    public float ambientSpeed = 0.05f;

    /* --- Частицы SOUL_RISE --- */

    /** Время жизни частицы в тиках. */
    public int particleLifetime = 18;
    /** Базовая высота одной частицы. */
    public float particleSize = 0.15f;
    /** Жизненное время, на котором новая частица начинает меркнуть (0..1). */
    public float particleFadeStart = 0.6f;
    /** Частица наклоняется к ближайшей вертикали/горизонтали. */
    public boolean particleTilt = true;

    /** Включить ленту за частицами. */
    public boolean trailEnabled = true;
    public float trailStartUp = 0.02f;

    /**
     * Nested object. resetAll skips it during the root copy and resets it in place instead.
     */
    public SoulTrailConfig trail = new SoulTrailConfig();

    /**
     * Gson can still use this no-arg constructor, so keys missing from the file keep these field
     * defaults.
     */
    private LostSoulsConfig() {}

    public static LostSoulsConfig get() {
        return instance;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("lost-souls.json");
    }

    public static void load() {
        Path file = file();
        LostSoulsConfig loaded = null;
        if (Files.exists(file)) {
            try {
                // fromJson returns null for empty content; that case falls through to defaults
                // below.
                loaded = GSON.fromJson(Files.readString(file), LostSoulsConfig.class);
            } catch (Exception e) {
                // An unreadable file is kept as is: no sanitize and no save, so the user's file is
                // not overwritten with defaults.
                LostSouls.LOGGER.error("Не удалось прочитать {}, используются значения по умолчанию; файл не тронут", file, e);
                instance = new LostSoulsConfig();
                return;
            }
        }
        // Runs for a missing file and for empty content alike.
        instance = loaded != null ? loaded : new LostSoulsConfig();
        instance.sanitize();
        // Writes back the sanitized values plus any keys absent from the file, normalizing it.
        save();
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(instance));
        } catch (IOException e) {
            // Only logged; the in-memory config stays in use.
            LostSouls.LOGGER.error("Не удалось сохранить {}", file, e);
        }
    }

    /**
     * Сбрасывает указанные группы полей к значениям по умолчанию.
     *
     * @param rootFields имена полей корневого {@code LostSoulsConfig} для сброса.
     * @param trailFields имена полей {@code SoulTrailConfig}.
     */
    public static void reset(String[] rootFields, String[] trailFields) {
        // Empty arrays skip building a throwaway instance. Reset values are neither sanitized nor
        // saved here.
        if (rootFields.length > 0) {
            ConfigUtil.copyNamed(instance, new LostSoulsConfig(), rootFields);
        }
        if (trailFields.length > 0) {
            ConfigUtil.copyNamed(instance.trail, new SoulTrailConfig(), trailFields);
        }
    }

    /** Полный сброс (корень + trail). */
    public static void resetAll() {
        // "trail" is skipped so the existing SoulTrailConfig object is kept and reset in place
        // rather than replaced.
        ConfigUtil.copyAll(instance, new LostSoulsConfig(), "trail");
        instance.trail.resetToDefaults();
    }

    private void sanitize() {
        spawnChance = Math.min(Math.max(spawnChance, 0f), 1f);
        burstParticles = Math.min(Math.max(burstParticles, 0), 256);
        shardDropChance = Math.min(Math.max(shardDropChance, 0f), 1f);
        // Each weight is at most 1000, so the sum is at most 3000 and cannot overflow.
        shardWeight1 = Math.min(Math.max(shardWeight1, 0), 1000);
        shardWeight2 = Math.min(Math.max(shardWeight2, 0), 1000);
        shardWeight3 = Math.min(Math.max(shardWeight3, 0), 1000);
        if (shardWeight1 + shardWeight2 + shardWeight3 == 0) {
            shardWeight1 = 1;
        }
        // At least 1 because it serves as the Random.nextInt bound in LostSoulEffect.
        ambientInterval = Math.min(Math.max(ambientInterval, 1), 1200);
        ambientLifetime = Math.min(Math.max(ambientLifetime, 4), 600);
        ambientSpeed = Math.min(Math.max(ambientSpeed, 0.005f), 0.5f);
        particleLifetime = Math.min(Math.max(particleLifetime, 1), 600);
        particleSize = Math.min(Math.max(particleSize, 0.01f), 2f);
        particleFadeStart = Math.min(Math.max(particleFadeStart, 0f), 0.95f);
        trailStartUp = Math.min(Math.max(trailStartUp, 0f), 1f);
        // An explicit "trail": null in JSON leaves the field null.
        if (trail == null) {
            trail = new SoulTrailConfig();
        }
        trail.sanitize();
    }
}
