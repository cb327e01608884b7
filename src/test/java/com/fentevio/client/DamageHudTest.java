package com.fentevio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentevio.Config;

import example.Host;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.neoforged.bus.api.BusBuilder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DamageHudTest {
    @BeforeAll
    static void start(@TempDir Path configDir) {
        Host.start(BusBuilder.builder().build(), configDir);
    }

    /** Waits until the panel has cleared, so each test starts with none. */
    @AfterEach
    void clear() throws InterruptedException {
        // With a screen open nothing is drawn, so the loop would end while the panel still lives.
        Minecraft.getInstance().screen = null;
        while (!Host.frame().isEmpty()) {
            Thread.sleep(50);
        }
    }

    @Test
    void panelShowsTotalComboAndNewestHitsThenClears() throws Exception {
        // Two history lines keep only the two newest hits.
        Config.historyLines = 2;
        Config.animationDurationTicks = 2;
        Config.displayDurationTicks = 10;
        Config.positionX = 0.9;
        Config.rightMargin = 10;
        Config.fontScale = 2.0;
        DamageHud.addDamage(1.0F, 0xFFFFFFFF);
        DamageHud.addDamage(2.0F, 0xFFFFFFFF);
        DamageHud.addDamage(3.0F, 0xFFFF0000);
        // The count-up takes 100 ms and the panel holds for 500 ms.
        Thread.sleep(200);
        List<Text> frame = Host.frame();
        // Total 1 + 2 + 3 = 6.0; the 1.0 hit is beyond the two history lines.
        assertEquals(List.of("Damage taken 6.0", "Combo x3", "3.0", "2.0"), frame.stream().map(Text::text).toList());
        Font font = Minecraft.getInstance().font;
        // 480 * 0.9 = 432, less the margin 10 gives 422, where each line's doubled width ends.
        int rightEdge = (int) (Host.GUI_WIDTH * 0.9) - 10;
        frame.forEach(text -> assertEquals(rightEdge, text.x() + 2 * font.width(text.text())));
        // Lines are 12 apart before scaling, so they do not overlap at twice the size.
        for (int i = 0; i < frame.size(); i++) {
            assertEquals(frame.get(0).y() + 24 * i, frame.get(i).y());
        }

        // Past the hold and the 100 ms fade.
        Thread.sleep(500);
        assertTrue(Host.frame().isEmpty());
    }

    @Test
    void countUpAndFadeFollowTime() throws Exception {
        Config.animationDurationTicks = 20;
        Config.displayDurationTicks = 1;
        DamageHud.addDamage(10.0F, 0xFFFFFFFF);
        Thread.sleep(200);
        Text first = Host.frame().get(0);
        double total = Double.parseDouble(first.text().replace("Damage taken ", ""));
        // At 200 ms the 1 s count-up is only part way.
        assertTrue(total > 0.0 && total < 10.0, "total " + total);

        // The fade began 50 ms after the hit and lasts 1 s.
        Thread.sleep(150);
        int alpha = first.color() >>> 24;
        int laterAlpha = Host.frame().get(0).color() >>> 24;
        assertTrue(alpha < 255 && laterAlpha < alpha, alpha + " then " + laterAlpha);
    }

    @Test
    void nothingIsDrawnWhileAScreenIsOpenButAnExpiredComboStillResets() throws Exception {
        Config.animationDurationTicks = 1;
        Config.displayDurationTicks = 1;
        // Any non-null object counts as an open screen.
        Minecraft.getInstance().screen = new Object();
        DamageHud.addDamage(1.0F, 0xFFFFFFFF);
        assertTrue(Host.frame().isEmpty());

        // Past the hold and the fade, a new hit behind the screen starts a new combo.
        Thread.sleep(150);
        // Drawn behind the screen: the combo must still reset here although nothing is drawn.
        Host.frame();
        // A 1 s hold, so the new hit is still shown 100 ms later.
        Config.displayDurationTicks = 20;
        DamageHud.addDamage(2.0F, 0xFFFFFFFF);
        Minecraft.getInstance().screen = null;
        Thread.sleep(100);
        assertEquals(List.of("Damage taken 2.0", "Combo x1", "2.0"), Host.frame().stream().map(Text::text).toList());
    }
}
