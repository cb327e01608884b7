// Stand-in for Minecraft's living entity: only the level it is in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Level level;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }
}
