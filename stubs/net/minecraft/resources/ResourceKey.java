// Stand-in for Minecraft's registry key: the id of an entry in a registry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
}
