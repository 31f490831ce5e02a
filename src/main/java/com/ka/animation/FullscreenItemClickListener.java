package com.ka.animation;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click on the full-screen image closes the full-screen gallery.
 */
final class FullscreenItemClickListener implements AdapterView.OnItemClickListener {
	final AppDetailView view;

	FullscreenItemClickListener(AppDetailView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		// Any position closes the gallery. AppDetailViewTest expects GONE here, not INVISIBLE.
		view.fullScreenGallery.setVisibility(View.GONE);
	}
}
