package com.ka.animation;

/**
 * A click on the arrow toggles the intro just as a click on the intro does.
 */
final class DownArrowClickListener extends IntroClickListener {

	/**
	 * This class adds nothing; clicks go to IntroClickListener's final onClick.
	 */
	DownArrowClickListener(AppDetailView view) {
		super(view);
	}
}
