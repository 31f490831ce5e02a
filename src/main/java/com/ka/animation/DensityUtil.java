package com.ka.animation;

import android.content.Context;
import android.os.Environment;

import java.io.File;

final class DensityUtil {

	private DensityUtil() {
	}

	static int dpToPx(Context context, int dp) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 gives 4.5 + 0.5, which is 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Each app's icons are cached in a folder of their own, named by the app's id.
	 */
	static File getIconFile(String name, int id) {
		return new File(Environment.getExternalStorageDirectory(), "download/ads/" + id + "/" + name);
	}
}
