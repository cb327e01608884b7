// Stand-in for Minecraft's font: text width only, no glyphs.
package net.minecraft.client.gui;

public final class Font {
    /** Every character is taken as 6 pixels wide, the usual glyph with its spacing. */
    public int width(String text) {
        // Fixed width per character here; the game's font adds each glyph's own width.
        return text.length() * 6;
    }
}
