/*
 * Mod entry point: it registers the common config with its load listener, sets up networking, and
 * on the server sends each hurt player a packet holding the health damage and the color chosen for
 * its source.
 */
package com.fentevio;

import com.mojang.logging.LogUtils;
import com.fentevio.network.DamagePacket;
import com.fentevio.network.Network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.slf4j.Logger;

@Mod(PlayerHurtNumber.MODID)
public final class PlayerHurtNumber {
    public static final String MODID = "fentevio";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The config and its onLoad listener are registered when the mod is built, so values are
     * copied once the config loads.
     */
    public PlayerHurtNumber(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(Config::onLoad);
        Network.register(modEventBus);
        // Registers this instance on the game event bus so the instance method below receives
        // damage events.
        NeoForge.EVENT_BUS.register(this);
        LOGGER.info("Player hurt number initialized");
    }

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent.Post event) {
        // Only server-side players are handled; client copies of the event and non-player entities
        // are skipped.
        if (event.getEntity().level().isClientSide()
                || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        float amount = event.getHealthDamage();
        // Hits that took no health send nothing, so the HUD never shows a zero entry.
        if (amount <= 0.0F) {
            return;
        }

        // The color is chosen here on the server, so the server's config decides colors.
        Network.sendToPlayer(player, new DamagePacket(amount, Config.getDamageColor(event.getSource())));
    }
}
