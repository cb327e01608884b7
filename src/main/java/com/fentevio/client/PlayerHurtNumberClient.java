package com.fentevio.client;

import com.fentevio.network.DamagePacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** Client entrypoint for receiving damage packets and registering the Hud renderer. */
public final class PlayerHurtNumberClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Convert a network packet into a local Hud floating text entry.
        ClientPlayNetworking.registerGlobalReceiver(DamagePacket.TYPE, (packet, context) ->
                DamageHud.addDamage(packet.amount(), packet.color()));
        // The receiver only queues an entry; drawing happens later in the Hud render callback,
        // which reads what addDamage stored.
        HudRenderCallback.EVENT.register(DamageHud::render);
    }
}
