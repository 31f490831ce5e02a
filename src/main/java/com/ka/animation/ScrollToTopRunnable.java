package com.ka.animation;

/**
 * Scrolls the intro back to its first line.
 */
final class ScrollToTopRunnable implements Runnable {
	final AppDetailView view;

	ScrollToTopRunnable(AppDetailView view) {
		this.view = view;
	}

	public final void run() {
		// scrollTo moves the text inside the view, not the view within its parent.
		view.intro.scrollTo(0, 0);
	}
}
