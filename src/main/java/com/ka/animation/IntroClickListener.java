package com.ka.animation;

import android.view.View;

import com.ka.animation.util.AssetDrawables;

/**
 * Toggles the intro between its five-line collapse and its full length, and points the arrow the
 * other way.
 */
class IntroClickListener implements View.OnClickListener {
	final AppDetailView view;

	IntroClickListener(AppDetailView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// The flag is flipped first, so the line limit and the arrow both follow the new state.
		view.introExpanded = !view.introExpanded;
		view.intro.setMaxLines(view.introExpanded ? Integer.MAX_VALUE : 5);
		// The up arrow shows while the intro is expanded. A missing asset gives null, which clears
		// the arrow's background.
		view.ankerArrow.setBackgroundDrawable(AssetDrawables.loadDrawable(view.context,
				view.introExpanded ? "k_res/up.png" : "k_res/down.png"));
	}
}
