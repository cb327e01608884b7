/*
 * Keeps client-side state for a running damage total and draws it on the HUD. addDamage records
 * each hit: it snapshots the current animated total, raises the target, extends the display window
 * and pushes the hit onto a newest-first history. On every frame, onRenderGui computes the
 * animated total and the fade alpha from System.nanoTime. It then draws the total, the combo count
 * and the history, right-aligned. Once the display time plus the fade has passed, all state is
 * reset. Tick-based config values are turned into nanoseconds at 50 ms per tick.
 */
package com.fentevio.client;

import com.fentevio.Config;
import com.fentevio.PlayerHurtNumber;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = PlayerHurtNumber.MODID, value = Dist.CLIENT)
public final class DamageHud {
	/**
	 * 50 ms per tick, from 20 ticks per second.
	 */
	private static final long NANOS_PER_TICK = 50_000_000L;
	/**
	 * Newest hit at the head; addDamage trims it from the tail.
	 */
	private static final Deque<DamageEntry> HISTORY = new ArrayDeque<>();

	private static double displayedTotal;
	private static double animationStartTotal;
	private static double targetTotal;
	private static int latestColor;
	private static int comboCount;
	/**
	 * A value of 0 means no hit has been timed yet, and getAnimatedTotal then returns the target
	 * directly.
	 */
	private static long animationStartNanos;
	private static long displayUntilNanos;

	private DamageHud() {
	}

	/**
	 * Adds one hit to the HUD state. The previous rendered total becomes the animation start so
	 * rapid hits still count upward instead of snapping directly to the new total.
	 */
	public static void addDamage(float amount, int color) {
		if (amount <= 0.0F)
			return;

		long now = System.nanoTime();
		// If 10 is counting up to 20 and is halfway, this gives 15; a new hit of 5 then animates
		// from 15 to 25 instead of jumping.
		displayedTotal = getAnimatedTotal(now);
		animationStartTotal = displayedTotal;
		targetTotal += amount;
		animationStartNanos = now;
		// Each hit restarts the window, so a combo lasts while hits keep arriving within the
		// display time.
		displayUntilNanos = now + Config.displayDurationTicks * NANOS_PER_TICK;
		latestColor = color;
		comboCount++;
		HISTORY.addFirst(new DamageEntry(amount, color, now));
		// Trims to the configured length; with historyLines at 0 the deque ends up empty.
		while (HISTORY.size() > Config.historyLines)
			HISTORY.removeLast();
	}

	/**
	 * Draws after the vanilla HUD.
	 */
	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (targetTotal <= 0.0)
			return;

		long now = System.nanoTime();
		// The reset happens only after both the display time and the fade that follows it have
		// passed.
		if (now >= displayUntilNanos + Config.animationDurationTicks * NANOS_PER_TICK) {
			displayedTotal = 0.0;
			animationStartTotal = 0.0;
			targetTotal = 0.0;
			latestColor = Config.defaultColor;
			comboCount = 0;
			HISTORY.clear();
			return;
		}
		// Checked after the reset, so a combo that expires behind an open screen still starts fresh.
		if (minecraft.player == null || minecraft.screen != null)
			return;

		GuiGraphicsExtractor guiGraphics = event.getGuiGraphics();
		Font font = minecraft.font;
		float scale = (float) Config.fontScale;
		// Position ratios scale with the GUI size and the margin is fixed GUI pixels; for example
		// 480 × 1.0 − 26 gives 454.
		int rightEdge = (int) (guiGraphics.guiWidth() * Config.positionX) - Config.rightMargin;
		int y = (int) (guiGraphics.guiHeight() * Config.positionY);
		int alpha = getAlpha(now);
		// The color's own alpha byte is replaced by the fade alpha.
		int totalColor = (latestColor & 0x00FFFFFF) | (alpha << 24);
		String title = Component.translatable("fentevio.hurt").getString();
		String total = formatDamage(getAnimatedTotal(now));
		String totalLine = title + " " + total;
		String combo = Component.translatable("fentevio.combo", comboCount).getString();

		guiGraphics.pose().pushMatrix();
		guiGraphics.pose().scale(scale, scale);
		// The anchor is divided by the scale because the pose is scaled, so it stays fixed on screen
		// for any font size; line offsets are not, so the spacing grows with the text.
		int scaledRightEdge = (int) (rightEdge / scale);
		int scaledY = (int) (y / scale);
		guiGraphics.text(font, totalLine, scaledRightEdge - font.width(totalLine), scaledY,
				totalColor, true);
		guiGraphics.text(font, combo, scaledRightEdge - font.width(combo), scaledY + 12,
				totalColor, true);

		int line = 0;
		for (DamageEntry entry : HISTORY) {
			// This guard applies when historyLines was lowered by a reload, because the deque is
			// trimmed only when a hit is added.
			if (line >= Config.historyLines)
				break;

			int entryColor = (entry.color & 0x00FFFFFF) | (alpha << 24);
			String entryText = formatDamage(entry.amount);
			guiGraphics.text(font, entryText, scaledRightEdge - font.width(entryText),
					scaledY + 24 + line * 12, entryColor, true);
			line++;
		}
		guiGraphics.pose().popMatrix();
	}

	private static double getAnimatedTotal(long now) {
		// No animation runs when the target is not above the start or no hit has been timed.
		if (targetTotal <= animationStartTotal || animationStartNanos == 0L)
			return targetTotal;

		double progress = (double) (now - animationStartNanos) / (Config.animationDurationTicks * NANOS_PER_TICK);
		progress = Math.max(0.0, Math.min(1.0, progress));
		// Smoothstep easing: progress 0.25 gives 0.15625 and 0.5 gives 0.5, so the count starts
		// and ends slowly.
		double smoothProgress = progress * progress * (3.0 - 2.0 * progress);
		return animationStartTotal + (targetTotal - animationStartTotal) * smoothProgress;
	}

	private static int getAlpha(long now) {
		long fadeStart = displayUntilNanos;
		long fadeDuration = Config.animationDurationTicks * NANOS_PER_TICK;
		if (now <= fadeStart)
			return 255;

		// Fades linearly over the animation duration; halfway through the fade, alpha is 127.
		double progress = (double) (now - fadeStart) / fadeDuration;
		return Math.max(0, Math.min(255, (int) (255.0 * (1.0 - progress))));
	}

	private static String formatDamage(double value) {
		// Locale.ROOT keeps the decimal point as '.', so 3.25 shows as "3.3" rather than with a
		// comma.
		return String.format(Locale.ROOT, "%.1f", value);
	}

	private record DamageEntry(float amount, int color, long createdNanos) {
	}
}
