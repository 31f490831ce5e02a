// Stand-in for the ad SDK's download queue: each request copies its URL's bytes to a file of its
// own beside its target on a thread of its own; on the main thread a finished request that was not
// stopped puts that file in place as its target before its callback is told, and a stopped or failed
// one deletes it. Nothing is retried or kept across runs.
package com.ka.animation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ka.animation.download.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

final class DownloadDispatcher {

	interface Callback {
		void onDownloadEnd(DownloadRequest request, boolean saved);
	}

	private DownloadDispatcher() {
	}

	static void enqueue(Context context, final DownloadRequest request, final Callback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				File part = null;
				boolean copied = false;
				try (InputStream in = new URL(request.url).openStream()) {
					request.dst.getParentFile().mkdirs();
					part = File.createTempFile(request.dst.getName(), ".part", request.dst.getParentFile());
					try (OutputStream out = new FileOutputStream(part)) {
						byte[] buffer = new byte[8192];
						for (int n; !request.cancelled && (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
						}
					}
					copied = true;
				} catch (IOException e) {
					// The callback is told that nothing was saved.
				}
				final File own = part;
				final boolean saved = copied;
				main.post(new Runnable() {
					public void run() {
						// Read where it is set, so a stop that comes after the copy still counts.
						if (!request.cancelled) {
							callback.onDownloadEnd(request, saved && own.renameTo(request.dst));
						}
						if (own != null) {
							own.delete();
						}
					}
				});
			}
		}.start();
	}
}
