package com.ka.animation;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The backgrounds of AppDetailView's title and bottom bars, in the bar colour.
 */
final class DrawableFactory {
	/**
	 * The alpha byte is 0xff, so the bars are opaque.
	 */
	private static final int BAR_COLOR = 0xff5297be;

	final Drawable titleBackground;
	final Drawable bottomBackground;

	DrawableFactory(AppDetailView view) {
		// Each bar gets its own drawable, so changing one bar's bounds or state leaves the other
		// alone.
		titleBackground = new ColorDrawable(BAR_COLOR);
		bottomBackground = new ColorDrawable(BAR_COLOR);
	}
}
