package com.ka.animation;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of an AppDetailView, bound to the main thread.
 */
final class UiHandler extends Handler {

	UiHandler(AppDetailView view) {
		// Binding to the main looper lets this handler be built off the UI thread and still
		// deliver messages on it.
		super(Looper.getMainLooper());
	}
}
