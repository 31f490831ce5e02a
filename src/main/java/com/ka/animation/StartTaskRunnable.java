/*
 * Starts the download of the task's item through the DownloadManager singleton.
 */
package com.ka.animation;

final class StartTaskRunnable implements Runnable {
	final DownloadTask task;

	StartTaskRunnable(DownloadTask task) {
		this.task = task;
	}

	public final void run() {
		DownloadManager.getInstance().start(task.item);
	}
}
