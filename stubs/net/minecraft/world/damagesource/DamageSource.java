// Stand-in for Minecraft's damage source: its type, message id and the type's tags.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;

public record DamageSource(Holder<DamageType> typeHolder, String msgId, Set<TagKey<DamageType>> tags) {
    public String getMsgId() {
        return msgId;
    }

    /** True when the damage type is in the tag. */
    public boolean is(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }
}
