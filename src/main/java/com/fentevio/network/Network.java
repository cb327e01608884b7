/*
 * Registers the damage payload as server-to-client once the mod bus fires the registration event,
 * and sends one to a single player. Call register with the mod event bus before that event fires.
 */
package com.fentevio.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Network {
  private static final String PROTOCOL_VERSION = "1";

  private Network() {
  }

  public static void register(IEventBus modEventBus) {
    modEventBus.addListener(Network::registerPayloads);
  }

  /**
   * playToClient attaches DamagePacket.handle on the client side only, under protocol version "1".
   */
  private static void registerPayloads(RegisterPayloadHandlersEvent event) {
    event.registrar(PROTOCOL_VERSION)
        .playToClient(
            DamagePacket.TYPE,
            DamagePacket.STREAM_CODEC,
            DamagePacket::handle);
  }

  public static void sendToPlayer(ServerPlayer player, DamagePacket packet) {
    PacketDistributor.sendToPlayer(player, packet);
  }
}
