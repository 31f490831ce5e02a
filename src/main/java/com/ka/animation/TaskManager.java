/*
 * Creates a single instance on first request, and starts a new ScanThread on each startWorker
 * call.
 */
package com.ka.animation;

public final class TaskManager {
	private static TaskManager instance = null;

	public static TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	/**
	 * Every call starts another thread; earlier ones are not checked or stopped.
	 */
	public final void startWorker() {
		Thread t = new ScanThread(this);
		t.start();
	}
}
