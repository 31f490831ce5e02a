/*
 * When external storage is mounted, downloads one list item's icon to a file tied to the item id.
 * It stores the callback on the adapter and queues the request through DownloadDispatcher.
 */
package com.ka.animation;

import android.os.Environment;
import android.os.Handler;

import com.ka.animation.download.DownloadRequest;

import java.io.File;

final class IconDownloadRunnable implements Runnable {
	final TaskListAdapter adapter;
	final AppItem item;
	final Handler handler;

	IconDownloadRunnable(TaskListAdapter taskListAdapter,
			AppItem task, Handler h) {
		adapter = taskListAdapter;
		item = task;
		handler = h;
	}

	public final void run() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// The file name is the URL's last path segment plus ".dat": ".../img/icon.png" becomes
			// "icon.png.dat". With no "/", lastIndexOf gives -1, so the whole URL is used.
			String icon = item.iconUrl.substring(
					item.iconUrl.lastIndexOf("/") + 1) + ".dat";
			File dst = DensityUtil.getIconFile(icon, item.id);
			DownloadRequest iconRequest = new DownloadRequest(item.iconUrl, dst,
					0);
			iconRequest.setTag(Integer.valueOf(item.id));
			// Each run replaces the adapter's iconCallback, so the adapter holds only the callback
			// of the most recent icon request.
			adapter.iconCallback = new IconDownloadCallback(adapter.context, item,
					handler);
			DownloadDispatcher.enqueue(adapter.context, iconRequest, adapter.iconCallback);
		}
	}
}
