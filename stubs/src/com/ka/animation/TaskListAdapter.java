// Stand-in for the ad SDK's app list adapter: a plain row per advertised app, its icon fetched
// once it is missing from the cache.
package com.ka.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ka.animation.util.DrawableDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class TaskListAdapter extends BaseAdapter implements TaskListener {
	final Context context;
	final List<AppItem> items = new ArrayList<AppItem>();
	IconDownloadCallback iconCallback;
	final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			notifyDataSetChanged();
		}
	};

	TaskListAdapter(Context context) {
		this.context = context;
		DownloadManager.getInstance().listener = this;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return items.get(position).id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AppItem item = items.get(position);
		TextView row = convertView instanceof TextView ? (TextView) convertView
				: new TextView(context);
		row.setText(item.name);
		File icon = DensityUtil.getIconFile(
				item.iconUrl.substring(item.iconUrl.lastIndexOf("/") + 1) + ".dat", item.id);
		Drawable drawable = null;
		if (icon.exists()) {
			drawable = DrawableDecoder.decodeImageFromFile(context, icon.getAbsolutePath());
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		} else {
			new IconDownloadRunnable(this, item, handler).run();
		}
		row.setCompoundDrawables(drawable, null, null, null);
		return row;
	}

	public void onDownloadStart(AppItem item) {
		handler.post(new MarkTaskDownloadingRunnable(this, item));
	}

	public void onDownloadPause(AppItem item) {
		handler.sendEmptyMessage(0);
	}

	public void onDownloadFinish(AppItem item) {
		handler.post(new MarkTaskInstalledRunnable(this, item));
	}

	public void onDownloadError(AppItem item) {
		handler.sendEmptyMessage(0);
	}
}
