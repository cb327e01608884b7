/*
 * Defines the mod's common config spec and copies its values into plain static fields, and picks
 * the color for a damage source. Each entry is registered on the shared builder before SPEC is
 * built from it. onLoad then reads the validated values after a config event and turns color
 * strings into ARGB ints through parseColor. The validators run the same parseColor, so only
 * strings it accepts are stored. getDamageColor reads only the copied fields and the override map.
 */
package com.fentevio;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config keeps all HUD values tunable without touching code.
 */
public final class Config {
    /**
     * Static initializers run in textual order, so every define below is registered on this
     * builder before SPEC calls build().
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // HUD placement is expressed as screen ratios so the panel follows different resolutions.
    private static final ModConfigSpec.DoubleValue POSITION_X = BUILDER
            .comment("伤害面板右边缘锚点，取值为屏幕宽度比例")
            .defineInRange("positionX", 1.0D, 0.0D, 1.0D);
    private static final ModConfigSpec.DoubleValue POSITION_Y = BUILDER
            .comment("伤害面板顶部位置，取值为屏幕高度比例")
            .defineInRange("positionY", 0.08D, 0.0D, 1.0D);
    private static final ModConfigSpec.DoubleValue FONT_SCALE = BUILDER
            .comment("整体显示字体缩放比例", "Overall HUD font scale.")
            .defineInRange("fontScale", 1.0D, 0.5D, 3.0D);
    /**
     * Subtracted in GUI pixels from the positionX anchor; with positionX 1.0, a 480-wide GUI and
     * the default 26, the right edge lands at 454.
     */
    private static final ModConfigSpec.IntValue RIGHT_MARGIN = BUILDER
            .comment("伤害面板右边缘距离屏幕右侧的距离，默认等于状态效果图标宽度")
            .defineInRange("rightMargin", 26, 0, 1000);

    /**
     * The HUD converts ticks at 50 ms each, so the default 80 keeps the panel for 4 seconds after
     * the last hit.
     */
    private static final ModConfigSpec.IntValue DISPLAY_DURATION_TICKS = BUILDER
            .comment("最后一次受伤后面板保持显示的时间，单位为游戏刻")
            .defineInRange("displayDurationTicks", 80, 1, 1200);
    /**
     * Used both for the count-up animation and for the fade-out after the display time ends; the
     * default 10 ticks is half a second.
     */
    private static final ModConfigSpec.IntValue ANIMATION_DURATION_TICKS = BUILDER
            .comment("累计伤害数字变化动画的时间，单位为游戏刻")
            .defineInRange("animationDurationTicks", 10, 1, 100);
    /**
     * A value of 0 leaves no history lines; the HUD trims its history to this length.
     */
    private static final ModConfigSpec.IntValue HISTORY_LINES = BUILDER
            .comment("面板中显示的最近伤害条数")
            .defineInRange("historyLines", 6, 0, 20);

    // Colors have separate config entries for normal, armor-bypassing and cooldown-bypassing hits.
    private static final ModConfigSpec.ConfigValue<String> BYPASSES_ARMOR_COLOR = BUILDER
            .comment("无视护甲伤害的默认颜色，格式为#RRGGBB或#AARRGGBB")
            .define("bypassesArmorColor", "#C060FF", Config::validateColor);
    private static final ModConfigSpec.ConfigValue<String> BYPASSES_COOLDOWN_COLOR = BUILDER
            .comment("无视无敌帧伤害的默认颜色，格式为#RRGGBB或#AARRGGBB")
            .define("bypassesCooldownColor", "#FF9F2D", Config::validateColor);
    private static final ModConfigSpec.ConfigValue<String> DEFAULT_COLOR = BUILDER
            .comment("普通伤害的默认颜色，格式为#RRGGBB或#AARRGGBB")
            .define("defaultColor", "#FFFFFF", Config::validateColor);
    /**
     * Each element is checked by validateDamageTypeColor, and an empty list means no overrides.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> DAMAGE_TYPE_COLORS = BUILDER
            .comment("伤害类型颜色覆盖，格式为namespace:damage_type=#RRGGBB")
            .defineListAllowEmpty("damageTypeColors", List.of(), Config::validateDamageTypeColor);

    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * These stay at zero until onLoad runs for the common config; the map starts empty so lookups
     * work before then.
     */
    public static double positionX;
    public static double positionY;
    public static double fontScale;
    public static int rightMargin;
    public static int displayDurationTicks;
    public static int animationDurationTicks;
    public static int historyLines;
    public static int bypassesArmorColor;
    public static int bypassesCooldownColor;
    public static int defaultColor;
    public static Map<String, Integer> damageTypeColors = Collections.emptyMap();

    /**
     * Reloads validated values into primitive fields.
     */
    static void onLoad(final ModConfigEvent event) {
        // Load events for other config types are ignored so they don't overwrite these fields.
        if (event.getConfig().getType() != ModConfig.Type.COMMON) {
            return;
        }

        positionX = POSITION_X.get();
        positionY = POSITION_Y.get();
        fontScale = FONT_SCALE.get();
        rightMargin = RIGHT_MARGIN.get();
        displayDurationTicks = DISPLAY_DURATION_TICKS.get();
        animationDurationTicks = ANIMATION_DURATION_TICKS.get();
        historyLines = HISTORY_LINES.get();
        // The stored string already passed validateColor, which runs this same parse, so it parses
        // here too.
        bypassesArmorColor = parseColor(BYPASSES_ARMOR_COLOR.get());
        bypassesCooldownColor = parseColor(BYPASSES_COOLDOWN_COLOR.get());
        defaultColor = parseColor(DEFAULT_COLOR.get());

        // The map is built apart and swapped in with one assignment, so a reader sees either the
        // old map or the complete new one.
        Map<String, Integer> colors = new HashMap<>();
        for (String entry : DAMAGE_TYPE_COLORS.get()) {
            int separator = entry.indexOf('=');
            // Uses the first '=' and skips entries where it is missing, first or last, such as
            // "=#FFFFFF" or "minecraft:fall=".
            if (separator <= 0 || separator >= entry.length() - 1) {
                continue;
            }

            // Keys and colors are trimmed; if a damage type appears twice, put keeps the later
            // color.
            colors.put(entry.substring(0, separator).trim(), parseColor(entry.substring(separator + 1).trim()));
        }

        damageTypeColors = Collections.unmodifiableMap(colors);
    }

    /**
     * Chooses color priority as configured damage type, then vanilla tags, then default color.
     */
    public static int getDamageColor(DamageSource source) {
        // The key string has the "namespace:path" form used by the override entries; when the
        // holder has no key, the message id is used instead.
        String damageType = source.typeHolder().unwrapKey()
                .map(key -> key.identifier().toString())
                .orElseGet(source::getMsgId);
        Integer configuredColor = damageTypeColors.get(damageType);
        if (configuredColor != null) {
            return configuredColor;
        }

        // The cooldown tag is tested first, so a type in both tags gets the cooldown color.
        if (source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
            return bypassesCooldownColor;
        }

        if (source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            return bypassesArmorColor;
        }

        return defaultColor;
    }

    /**
     * Any RuntimeException from parseColor, whether a bad hex digit or a bad length, rejects the
     * value.
     */
    private static boolean validateColor(Object value) {
        if (!(value instanceof String color)) {
            return false;
        }

        try {
            parseColor(color);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Validates the complete "namespace:damage_type=#RRGGBB" format instead of only checking separators,
     * so bad identifiers or color strings never reach the runtime color lookup.
     */
    private static boolean validateDamageTypeColor(Object value) {
        if (!(value instanceof String entry)) {
            return false;
        }

        // Same separator rule that onLoad applies when it reads the entries.
        int separator = entry.indexOf('=');
        if (separator <= 0 || separator >= entry.length() - 1) {
            return false;
        }

        try {
            // The left part must parse as an identifier; a null from tryParse rejects the entry.
            if (Identifier.tryParse(entry.substring(0, separator).trim()) == null) {
                return false;
            }

            parseColor(entry.substring(separator + 1).trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Accepts RGB without alpha and ARGB.
     */
    private static int parseColor(String value) {
        // Surrounding spaces and one leading '#' are dropped before the length check.
        String color = value.trim();
        if (color.startsWith("#")) {
            color = color.substring(1);
        }

        if (color.length() == 6) {
            // Six digits get a full alpha byte, so "C060FF" becomes 0xFFC060FF.
            return 0xFF000000 | Integer.parseInt(color, 16);
        }

        if (color.length() == 8) {
            // Eight digits are parsed as a long because values like "FF000000" are beyond the int
            // range; the cast keeps the low 32 bits, so "80FF0000" becomes 0x80FF0000.
            return (int) Long.parseLong(color, 16);
        }

        // Any other length, such as "#FFF", is rejected.
        throw new IllegalArgumentException("Invalid color: " + value);
    }
}
