// Stand-in for NeoForge's GUI render events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiEvent extends Event {
    /** Posted on the game bus after the vanilla HUD is drawn. */
    public static class Post extends RenderGuiEvent {
        private final GuiGraphicsExtractor guiGraphics;

        public Post(GuiGraphicsExtractor guiGraphics) {
            this.guiGraphics = guiGraphics;
        }

        public GuiGraphicsExtractor getGuiGraphics() {
            return guiGraphics;
        }
    }
}
