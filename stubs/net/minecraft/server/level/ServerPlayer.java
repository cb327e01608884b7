// Stand-in for Minecraft's player on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ServerPlayer extends LivingEntity {
    public ServerPlayer(Level level) {
        super(level);
    }
}
