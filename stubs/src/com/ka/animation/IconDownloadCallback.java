// Stand-in for the ad SDK's icon download callback: tells the handler where an app's icon was saved.
package com.ka.animation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ka.animation.download.DownloadRequest;

final class IconDownloadCallback implements DownloadDispatcher.Callback {
	final Context context;
	final AppItem item;
	final Handler handler;

	IconDownloadCallback(Context context, AppItem item, Handler handler) {
		this.context = context;
		this.item = item;
		this.handler = handler;
	}

	public void onDownloadEnd(DownloadRequest request, boolean saved) {
		if (saved) {
			Message msg = handler.obtainMessage();
			msg.getData().putInt("tag", item.id);
			msg.getData().putString("filePath", request.dst.getAbsolutePath());
			handler.sendMessage(msg);
		}
	}
}
