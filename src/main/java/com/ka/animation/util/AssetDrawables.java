/*
 * Loads images from the app's assets as bitmaps or drawables. loadBitmap is the one method that
 * opens an asset, and loadDrawable and loadNinePatch build on it, passing its null straight
 * through. Both of them wrap a plain bitmap through toDrawable, so the drawable is given the app's
 * resources for density scaling.
 */
package com.ka.animation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads images from the app's assets; a missing asset gives null.
 */
public final class AssetDrawables {

	private AssetDrawables() {
	}

	public static Bitmap loadBitmap(Context context, String name) {
		// try-with-resources closes the stream whether or not decoding succeeds; only an
		// IOException, such as one for a missing asset, turns into null.
		try (InputStream in = context.getAssets().open(name)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}

	public static Drawable loadDrawable(Context context, String name) {
		Bitmap bitmap = loadBitmap(context, name);
		return bitmap == null ? null : toDrawable(context, bitmap);
	}

	/**
	 * A compiled nine-patch stretches by its chunk; an asset without one is drawn as a plain
	 * bitmap.
	 */
	public static Drawable loadNinePatch(Context context, String name) {
		Bitmap bitmap = loadBitmap(context, name);
		if (bitmap == null) {
			return null;
		}
		byte[] chunk = bitmap.getNinePatchChunk();
		// Only a bitmap that carries a valid compiled chunk becomes a stretchable drawable; its
		// padding Rect is left empty, and any other bitmap is wrapped as a plain one.
		if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
			return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), name);
		}
		return toDrawable(context, bitmap);
	}

	public static Drawable toDrawable(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
