// Stand-in for the ad SDK's download manager: downloads an advertised app's file and tells the
// list of each step; installing it is the ad service's and is not done here.
package com.ka.animation;

import android.os.Environment;

import com.ka.animation.download.DownloadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class DownloadManager implements DownloadDispatcher.Callback {
	private static DownloadManager instance;

	TaskListener listener;
	/** The latest request of each app that was started. */
	final Map<AppItem, DownloadRequest> requests = new HashMap<AppItem, DownloadRequest>();

	static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	void start(AppItem item) {
		item.downloading = true;
		if (listener != null) {
			listener.onDownloadStart(item);
		}
		DownloadRequest request = new DownloadRequest(item.url, new File(
				Environment.getExternalStorageDirectory(), "download/ads/" + item.id + ".apk"), 0);
		request.setTag(item);
		requests.put(item, request);
		DownloadDispatcher.enqueue(null, request, this);
	}

	void stop(AppItem item) {
		DownloadRequest request = requests.get(item);
		if (request != null) {
			request.cancelled = true;
		}
		item.downloading = false;
		if (listener != null) {
			listener.onDownloadPause(item);
		}
	}

	public void onDownloadEnd(DownloadRequest request, boolean saved) {
		AppItem item = (AppItem) request.tag;
		item.downloading = false;
		if (listener == null) {
			return;
		}
		if (saved) {
			listener.onDownloadFinish(item);
		} else {
			listener.onDownloadError(item);
		}
	}
}
