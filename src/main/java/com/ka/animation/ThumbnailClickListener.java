/*
 * Handles a click on an AppDetailView thumbnail by moving the shared full-screen gallery to the
 * same position and then showing it, so it opens at the clicked image.
 */
package com.ka.animation;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the full-screen gallery at the clicked thumbnail.
 */
final class ThumbnailClickListener implements AdapterView.OnItemClickListener {
	final AppDetailView view;

	ThumbnailClickListener(AppDetailView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		view.fullScreenGallery.setSelection(position);
		view.fullScreenGallery.setVisibility(View.VISIBLE);
	}
}
