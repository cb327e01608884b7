// Stand-in for FML's registered config: its type, spec and file name.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String fileName) {
    public Type getType() {
        return type;
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }
}
