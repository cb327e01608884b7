/*
 * Checks what starting the mod registers, which damage events end up on the HUD, and that
 * DamagePacket survives its codec. The mod is started once on a fresh bus. Damage is posted on
 * NeoForge's game bus, and the HUD is read back from one drawn frame.
 */
package com.fentevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentevio.network.DamagePacket;

import example.Host;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerHurtNumberTest {
    private static ModContainer container;

    @BeforeAll
    static void start(@TempDir Path configDir) {
        container = Host.start(BusBuilder.builder().build(), configDir);
    }

    @Test
    void startRegistersCommonConfigAndDamagePayload() {
        ModConfig config = container.getConfigs().get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertSame(Config.SPEC, config.spec());
        assertTrue(PayloadRegistrar.PLAY_TO_CLIENT.containsKey(DamagePacket.TYPE));
    }

    @Test
    void onlyServerPlayersHealthDamageReachesTheirHud() {
        NeoForge.EVENT_BUS.post(Host.hit("5.5@minecraft:generic"));
        NeoForge.EVENT_BUS.post(Host.hit("2@minecraft:magic#bypasses_armor"));
        NeoForge.EVENT_BUS.post(Host.hit("0@minecraft:generic"));
        DamageSource source = Host.hit("3@minecraft:generic").getSource();
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(new ServerPlayer(new Level(true)), source, 3.0F));
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(new LivingEntity(new Level(false)), source, 3.0F));

        List<Text> frame = Host.frame();
        // Only the 5.5 and 2 hits count: zero damage, a ServerPlayer on a client-side level and an
        // entity that is no ServerPlayer add no line. The total line is skipped because it counts
        // up over time, and hits are listed newest first.
        assertEquals(List.of("Combo x2", "2.0", "5.5"), frame.subList(1, frame.size()).stream().map(Text::text).toList());
        // The bypasses_armor hit gets that tag's default colour, since the fresh config folder
        // holds no file, and the generic hit gets default white.
        assertEquals(0xFFC060FF, frame.get(2).color());
        assertEquals(0xFFFFFFFF, frame.get(3).color());
    }

    @Test
    void codecWritesEightBytesAndReadsThemBack() {
        ByteBuf bytes = Unpooled.buffer();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(bytes);
        DamagePacket.STREAM_CODEC.encode(buffer, new DamagePacket(2.5F, 0x80C060FF));
        // A float and an int at four bytes each. Decoding reads from the same buffer, and alpha
        // 0x80 sets the int's sign bit, which must survive.
        assertEquals(8, bytes.readableBytes());
        assertEquals(new DamagePacket(2.5F, 0x80C060FF), DamagePacket.STREAM_CODEC.decode(buffer));
    }
}
