// Stand-in for Minecraft's damage type; the mod only names it as a type.
package net.minecraft.world.damagesource;

public final class DamageType {
}
