// Stand-in for the ad SDK's download queue: each request copies its URL's bytes to its file on a
// thread of its own; nothing is retried or kept across runs.
package com.ka.animation;

import android.content.Context;

import com.ka.animation.download.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

final class DownloadDispatcher {

	interface Callback {
		void onDownloadEnd(DownloadRequest request, boolean saved);
	}

	private DownloadDispatcher() {
	}

	static void enqueue(Context context, final DownloadRequest request, final Callback callback) {
		new Thread() {
			public void run() {
				boolean saved = false;
				try (InputStream in = new URL(request.url).openStream()) {
					request.dst.getParentFile().mkdirs();
					Files.copy(in, request.dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
					saved = true;
				} catch (IOException e) {
					// The callback is told that nothing was saved.
				}
				callback.onDownloadEnd(request, saved);
			}
		}.start();
	}
}
