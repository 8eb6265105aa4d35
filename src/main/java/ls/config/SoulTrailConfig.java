package ls.config;

import com.google.gson.annotations.JsonAdapter;

/**
 * Настройки 3D-ленты, следующей за частицей.
 */
public final class SoulTrailConfig {

    /* Параметры самой ленты */

    /** Сколько живёт каждая точка ленты в тиках; больше - длиннее хвост */
    public float time = 14.0f;
    /** Ширина ленты у головы */
    public float widthStart = 0.12f;
    /** Ширина ленты у хвоста */
    public float widthEnd = 0.0f;
    /** Кривизна сужения ленты по длине; 1 линейно, больше — резче у хвоста */
    public float widthPower = 1.0f;
    /** Минимальное расстояние между точками ленты, пока частица летит */
    public float minVertexDistance = 0.03f;
    /** Максимальное количество точек ленты, шт */
    public int maxPoints = 48;
    /** Степень сглаживания ленты */
    public int smoothing = 4;

    /* Цвета */

    /** Цвет ядра ленты (RGB hex #RRGGBB). */
    @JsonAdapter(HexColorAdapter.class)
    public int bodyColor = 0x3FB4FF;
    /** Насколько цвет частицы подмешивается к ядру ленты; 0 чистый, 1 полностью из частицы */
    public float bodyStrength = 0.50f;
    /** Цвет внешнего свечения */
    @JsonAdapter(HexColorAdapter.class)
    public int glowColor = 0x1E8CFF;
    /** Яркость аддитивного свечения вокруг ядра ленты. */
    public float glowIntensity = 1.60f;
    /** Радиус аддитивного свечения вокруг ядра; 0 точно по ленте, больше шире */
    public float glowWidth = 0.55f;

    /* Форма хвоста: прозрачность вдоль ленты */

    /** Мягкость границ. */
    public float edgeSoftness = 0.25f;
    /** Общая непрозрачность ленты. */
    public float opacity = 1.0f;
    /** Доля длины от головы, где прозрачность поднимается от HEAD_ALPHA до 1. */
    public float headAlpha = 1.00f;
    /**
     * Capped at 0.5 like tailFadeLength, so head and tail fades together never exceed the whole
     * length.
     */
    public float headFadeLength = 0.15f;
    /** Доля длины до хвоста, где прозрачность опускается от 1 до TAIL_ALPHA. */
    public float tailAlpha = 0.0f;
    public float tailFadeLength = 0.50f;
    /** {@code f^POWER} по длине. */
    public float fadePower = 2.0f;
    /** Множитель ленты на альфу частицы. */
    public boolean inheritParticleAlpha = true;

    /* Шум/анимация */

    /** Доля мерцания ленты (0 статичная, 1 сильное). */
    public float noiseStrength = 0.35f;

    /** Сбросить все настройки следа в значения-по-умолчанию. */
    public void resetToDefaults() {
        // No skip list, so every instance field, colors included, returns to its declared default.
        ConfigUtil.copyAll(this, new SoulTrailConfig());
    }

    /**
     * Called only through LostSoulsConfig.sanitize, after loading from JSON.
     */
    void sanitize() {
        time = clamp(time, 1f, 200f);
        widthStart = clamp(widthStart, 0f, 4f);
        widthEnd = clamp(widthEnd, 0f, 4f);
        widthPower = clamp(widthPower, 0.1f, 8f);
        minVertexDistance = clamp(minVertexDistance, 0f, 2f);
        // At least two points are always kept, with an upper limit of 256.
        maxPoints = Math.min(Math.max(maxPoints, 2), 256);
        smoothing = Math.min(Math.max(smoothing, 1), 16);

        bodyStrength = clamp(bodyStrength, 0f, 1f);
        // Upper limit is far above the 1.60 default, to allow strong additive glow.
        glowIntensity = clamp(glowIntensity, 0f, 30f);
        glowWidth = clamp(glowWidth, 0f, 1f);
        edgeSoftness = clamp(edgeSoftness, 0f, 1f);
        opacity = clamp(opacity, 0f, 1f);

        headAlpha = clamp(headAlpha, 0f, 1f);
        // Fractions of trail length. Each is at most half, so the sum stays at or below 1.
        headFadeLength = clamp(headFadeLength, 0f, 0.5f);
        tailAlpha = clamp(tailAlpha, 0f, 1f);
        tailFadeLength = clamp(tailFadeLength, 0f, 0.5f);
        fadePower = clamp(fadePower, 0.1f, 10f);

        noiseStrength = clamp(noiseStrength, 0f, 1f);
    }

    private static float clamp(float v, float min, float max) {
        return Math.min(Math.max(v, min), max);
    }
}
