/*
 * Stops the download of the task's item through the DownloadManager singleton.
 */
package com.ka.animation;

final class StopTaskRunnable implements Runnable {
	final DownloadTask task;

	StopTaskRunnable(DownloadTask task) {
		this.task = task;
	}

	public final void run() {
		DownloadManager.getInstance().stop(task.item);
	}
}
