/*
 * Delivers a finished list load back to its loader.
 */
package com.ka.animation;

final class ListLoadRunnable implements Runnable {
	final AppListLoader loader;
	final AppItem[] result;
	final int position;

	ListLoadRunnable(AppListLoader appListLoader, AppItem[] result,
			int pos) {
		loader = appListLoader;
		this.result = result;
		position = pos;
	}

	public final void run() {
		// Only a null result counts as a failure; an empty array still goes to onLoaded.
		if (result == null) {
			loader.onLoadFailed();
		} else {
			loader.onLoaded(result);
		}
	}
}
