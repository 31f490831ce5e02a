// Stand-in for the ad SDK's download request: what to fetch and where to save it.
package com.ka.animation.download;

import java.io.File;

public final class DownloadRequest {
	public final String url;
	public final File dst;
	public final int flags;
	public Object tag;
	/** Set on the main thread to stop the copy; a cancelled request keeps no file. */
	public volatile boolean cancelled;

	public DownloadRequest(String url, File dst, int flags) {
		this.url = url;
		this.dst = dst;
		this.flags = flags;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
