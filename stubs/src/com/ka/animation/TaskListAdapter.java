// Stand-in for the ad SDK's app list adapter: a plain row per advertised app with its download
// state, its icon fetched each time the row is drawn until a download of it reports the saved
// file to this adapter; a new adapter fetches again.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TaskListAdapter extends BaseAdapter implements TaskListener {
	final Context context;
	final List<AppItem> items = new ArrayList<AppItem>();
	IconDownloadCallback iconCallback;
	/** The saved icon file of each app id, as the icon downloads report them. */
	final Map<Integer, String> icons = new HashMap<Integer, String>();
	final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.getData().containsKey("filePath")) {
				icons.put(msg.getData().getInt("tag"), msg.getData().getString("filePath"));
			}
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
		row.setText(item.name + " " + (item.downloading ? "正在下载" : item.installed ? "点击打开" : "免费下载"));
		String icon = icons.get(item.id);
		Drawable drawable = null;
		if (icon != null) {
			drawable = DrawableDecoder.decodeImageFromFile(context, icon);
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
