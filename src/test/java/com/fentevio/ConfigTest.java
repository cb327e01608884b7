/*
 * Checks that values written to the common TOML file reach Config's static fields, that bad or
 * out-of-range entries fall back to defaults, and the order in which getDamageColor picks a
 * colour. The mod is started once on a shared bus. Each test then rewrites the whole file through
 * load, so any key a test leaves out returns to its default and no test depends on another's file.
 */
package com.fentevio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.Host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    /**
     * One bus goes to start and to every load, so the config event reaches the listeners the mod
     * registered when it was constructed.
     */
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();
    @TempDir
    static Path configDir;
    private static ModContainer container;

    @BeforeAll
    static void start() {
        container = Host.start(MOD_BUS, configDir);
    }

    private static void load(String toml) throws IOException {
        // The name must match the one the container gives the common config, mod id then type;
        // otherwise the file is not found, nothing is read and every value takes its default.
        Files.writeString(configDir.resolve("fentevio-common.toml"), toml);
        Host.loadConfigs(container, MOD_BUS, configDir);
    }

    @Test
    void fileValuesReachConfigAndBadOnesFallBackToDefaults() throws IOException {
        load("""
                positionX = 0.5
                historyLines = 3
                fontScale = 9.0
                bypassesArmorColor = "#112233"
                defaultColor = "red"
                damageTypeColors = ["minecraft:fall=#FF0000", "minecraft:lava=#XYZ"]
                """);
        assertEquals(0.5, Config.positionX);
        assertEquals(3, Config.historyLines);
        // rightMargin is absent from the file, so its default 26 holds; fontScale 9.0 is out of
        // range and "red" is no hex colour, so both fall back, and the lava entry with #XYZ is
        // dropped while fall is kept.
        assertEquals(26, Config.rightMargin);
        assertEquals(1.0, Config.fontScale);
        assertEquals(0xFF112233, Config.bypassesArmorColor);
        assertEquals(0xFFFFFFFF, Config.defaultColor);
        assertEquals(Map.of("minecraft:fall", 0xFFFF0000), Config.damageTypeColors);
    }

    @Test
    void colorsTakeSixOrEightHexDigits() throws IOException {
        load("""
                bypassesArmorColor = "#80112233"
                bypassesCooldownColor = "123456"
                defaultColor = "#1234567"
                """);
        assertEquals(0x80112233, Config.bypassesArmorColor);
        assertEquals(0xFF123456, Config.bypassesCooldownColor);
        assertEquals(0xFFFFFFFF, Config.defaultColor);
    }

    @Test
    void damageTypeColorEntriesNeedIdentifierEqualsAndColor() throws IOException {
        // Only fire survives: "Bad Id" is no identifier, #12 has too few digits, lava lacks '=',
        // and the spaces around fire's id and colour are trimmed.
        load("damageTypeColors = [\"Bad Id=#FFFFFF\", \"minecraft:fall=#12\", \"minecraft:lava\","
                + " \" minecraft:fire = #00FF00 \"]");
        assertEquals(Map.of("minecraft:fire", 0xFF00FF00), Config.damageTypeColors);
    }

    @Test
    void damageColorPrefersTypeThenCooldownThenArmorThenDefault() throws IOException {
        load("""
                bypassesArmorColor = "#0000AA"
                bypassesCooldownColor = "#0000BB"
                defaultColor = "#0000CC"
                damageTypeColors = ["minecraft:fall=#0000DD", "custom=#0000EE"]
                """);
        assertEquals(0xFF0000DD, color("1@minecraft:fall#bypasses_cooldown"));
        assertEquals(0xFF0000BB, color("1@minecraft:magic#bypasses_armor#bypasses_cooldown"));
        assertEquals(0xFF0000AA, color("1@minecraft:magic#bypasses_armor"));
        assertEquals(0xFF0000CC, color("1@minecraft:generic"));
        // A damage type with no registry key is looked up by its message id.
        assertEquals(0xFF0000EE, Config.getDamageColor(new DamageSource(new Holder<>(null), "custom", Set.of())));
    }

    private static int color(String hit) {
        return Config.getDamageColor(Host.hit(hit).getSource());
    }
}
