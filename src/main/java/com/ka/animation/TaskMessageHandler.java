/*
 * Handler owned by a DownloadTask that reads an int "tag" and a "filePath" string from each
 * message's data bundle.
 */
package com.ka.animation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class TaskMessageHandler extends Handler {
	final DownloadTask task;

	/**
	 * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
	 * constructed on a thread that has one.
	 */
	TaskMessageHandler(DownloadTask task) {
		this.task = task;
	}

	public final synchronized void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int id = b.getInt("tag");
		String path = b.getString("filePath");
	}
}
