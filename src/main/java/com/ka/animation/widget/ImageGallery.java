package com.ka.animation.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery of bitmaps with a row of dots under them that marks the selected one.
 */
public final class ImageGallery extends Gallery {
	/**
	 * The gallery owns this list; setImages copies into it, so later changes to the caller's list
	 * are not seen.
	 */
	private final List<Bitmap> images = new ArrayList<Bitmap>();
	private final boolean fullScreen;
	private Bitmap normalDot;
	private Bitmap selectedDot;

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return images.size();
		}

		public Object getItem(int position) {
			return images.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only if it is an ImageView.
			ImageView view = convertView instanceof ImageView ? (ImageView) convertView
					: new ImageView(getContext());
			// Full-screen items fill the gallery; thumbnails take their bitmap's size.
			int size = fullScreen ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
			// Inside this subclass LayoutParams resolves to Gallery.LayoutParams, the kind the
			// gallery requires of its children.
			view.setLayoutParams(new LayoutParams(size, size));
			view.setImageBitmap(images.get(position));
			return view;
		}
	};

	/** The thumbnail gallery. */
	public ImageGallery(Context context) {
		this(context, false);
	}

	/** With fullScreen, each image fills the gallery. */
	public ImageGallery(Context context, boolean fullScreen) {
		super(context);
		this.fullScreen = fullScreen;
		setAdapter(adapter);
	}

	public void setIndicators(Bitmap normal, Bitmap selected) {
		normalDot = normal;
		selectedDot = selected;
		invalidate();
	}

	/**
	 * Every element must be a Bitmap; any other element throws ClassCastException when getView
	 * shows it. A null list throws at addAll.
	 */
	public void setImages(List images) {
		this.images.clear();
		this.images.addAll(images);
		adapter.notifyDataSetChanged();
	}

	/** Replaces the image at index, which must be within the list that setImages gave. */
	public void setImage(Bitmap bitmap, int index) {
		// An index outside the current list throws IndexOutOfBoundsException.
		images.set(index, bitmap);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The dots are centred in the bottom padding, one per image.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Nothing is drawn until setIndicators has given both bitmaps.
		if (normalDot == null || selectedDot == null || images.isEmpty()) {
			return;
		}
		// Dots are spaced by their own width.
		int step = 2 * normalDot.getWidth();
		// This centres a row n steps wide less the trailing gap. For example, 3 dots 10 wide in a
		// 200-wide view give a step of 20 and left = (200 - 60 + 10) / 2 = 75, so the row spans 75
		// to 125, centred on 100.
		int left = (getWidth() - images.size() * step + normalDot.getWidth()) / 2;
		// This centres the dot vertically in the bottom padding. A padding smaller than the dot
		// height pushes part of the dot past the bottom edge.
		int top = getHeight() - (getPaddingBottom() + normalDot.getHeight()) / 2;
		for (int i = 0; i < images.size(); i++) {
			// With no selection the position is -1, so every dot is drawn normal.
			Bitmap b = i == getSelectedItemPosition() ? selectedDot : normalDot;
			canvas.drawBitmap(b, left + i * step, top, null);
		}
	}
}
