// Stand-in for FML's marker of a class whose static listeners go on the game event bus.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/**
 * No runtime retention, so reflection cannot see it; NeoForge's is kept at runtime.
 */
public @interface EventBusSubscriber {
    String modid();

    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};
}
