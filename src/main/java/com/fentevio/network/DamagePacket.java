/*
 * Carries a damage amount and a color from server to client as a custom payload. The codec writes
 * both fields, decode rebuilds the record from them, and handle passes them to the HUD.
 */
package com.fentevio.network;

import com.fentevio.client.DamageHud;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record DamagePacket(float amount, int color) implements CustomPacketPayload {
  public static final Type<DamagePacket> TYPE =
      new Type<>(Identifier.fromNamespaceAndPath("fentevio", "damage"));

  public static final StreamCodec<RegistryFriendlyByteBuf, DamagePacket> STREAM_CODEC =
      CustomPacketPayload.codec(DamagePacket::encode, DamagePacket::decode);

  /**
   * The write order here, float and then int, must match the read order in decode, or the values
   * come out of the buffer wrong.
   */
  private static void encode(DamagePacket packet, RegistryFriendlyByteBuf buffer) {
    buffer.writeFloat(packet.amount);
    buffer.writeInt(packet.color);
  }

  private static DamagePacket decode(RegistryFriendlyByteBuf buffer) {
    return new DamagePacket(buffer.readFloat(), buffer.readInt());
  }

  /**
   * Payload handlers can run off the game's main thread, so enqueueWork defers the HUD update onto
   * it.
   */
  public static void handle(DamagePacket packet, IPayloadContext context) {
    context.enqueueWork(
        () -> DamageHud.addDamage(packet.amount, packet.color));
  }

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
