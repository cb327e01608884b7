// Stand-in for Minecraft's packet buffer: the calls the mod makes, on a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf {
    private final ByteBuf source;

    public RegistryFriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf writeFloat(float value) {
        return source.writeFloat(value);
    }

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public float readFloat() {
        return source.readFloat();
    }

    public int readInt() {
        return source.readInt();
    }
}
