// Stand-in for Minecraft's GUI drawing: records each text where the pose puts it, draws no pixels.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Text> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        drawn.add(new Text(at.x, at.y, color, text));
    }

    /** The texts drawn so far, in order. */
    public List<Text> drawn() {
        return drawn;
    }

    /** One drawn text at its position on the screen, with its ARGB colour. */
    public record Text(float x, float y, int color, String text) {
        @Override
        public String toString() {
            return String.format(Locale.ROOT, "(%.0f, %.0f) #%08X %s", x, y, color, text);
        }
    }
}
