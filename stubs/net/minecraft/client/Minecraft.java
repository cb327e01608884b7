// Stand-in for the Minecraft client: what the HUD reads of it.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.LivingEntity;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's own player; null until it has joined a world. */
    public LivingEntity player;
    /** The open screen, such as a menu or the inventory; null while playing. */
    public Object screen;
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
