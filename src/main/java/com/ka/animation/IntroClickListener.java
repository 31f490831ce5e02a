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
		view.flag = !view.flag;
		view.intro.setMaxLines(view.flag ? Integer.MAX_VALUE : 5);
		view.ankerArrow.setBackgroundDrawable(AssetDrawables.loadDrawable(view.context,
				view.flag ? "k_res/up.png" : "k_res/down.png"));
	}
}
