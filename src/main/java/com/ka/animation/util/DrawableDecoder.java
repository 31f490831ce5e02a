/*
 * Decodes the image file at a path into a drawable that uses the app's resources.
 */
package com.ka.animation.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns a cached image file into a drawable.
 */
public final class DrawableDecoder {

	private DrawableDecoder() {
	}

	public static Drawable decodeImageFromFile(Context context, String path) {
		// The drawable is built from whatever decodeFile returns, so a file that cannot be decoded
		// still yields a drawable, holding a null bitmap.
		return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
	}
}
