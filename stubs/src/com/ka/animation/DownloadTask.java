// Stand-in for the ad SDK's download task: the download of one app from a loaded list.
package com.ka.animation;

import android.content.Context;

final class DownloadTask {
	final Context context;
	final int kind;
	final int position;
	final TaskMessageHandler handler = new TaskMessageHandler(this);
	AppListLoader callback;
	AppItem item;

	DownloadTask(Context context, int kind, int position) {
		this.context = context;
		this.kind = kind;
		this.position = position;
	}

	void setCallback(AppListLoader loader) {
		callback = loader;
		loader.lastTask = this;
		item = loader.adapter.items.get(position);
	}

	/** A click on the row of an app that is downloading stops it; any other click starts it. */
	void launch() {
		if (item.downloading) {
			stop();
		} else {
			handler.post(new StartTaskRunnable(this));
		}
	}

	void stop() {
		handler.post(new StopTaskRunnable(this));
	}
}
