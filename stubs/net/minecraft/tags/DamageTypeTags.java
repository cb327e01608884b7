// Stand-in for Minecraft's damage type tags: the two that the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_ARMOR = tag("bypasses_armor");
    public static final TagKey<DamageType> BYPASSES_COOLDOWN = tag("bypasses_cooldown");

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> tag(String name) {
        return new TagKey<>(Identifier.fromNamespaceAndPath("minecraft", name));
    }
}
