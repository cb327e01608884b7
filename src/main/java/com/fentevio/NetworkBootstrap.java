package com.fentevio;

import com.fentevio.network.DamagePacket;
import com.fentevio.network.Network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/** Registers the mod's custom network payload types with Fabric. */
public final class NetworkBootstrap {

    private NetworkBootstrap() {
    }

    /**
     * Registers the damage packet codec for server-to-client play traffic.
     */
    public static void register() {
        // The payload type must be registered on both sides before any packet of this type is sent
        // or received; this call only covers play-phase server-to-client traffic.
        PayloadTypeRegistry.playS2C().register(Network.DAMAGE_TYPE, DamagePacket.CODEC);
    }
}
