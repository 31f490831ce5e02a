// Stand-in for the ad SDK's background scan: the ad service's work is not rebuilt, so it ends at once.
package com.ka.animation;

final class ScanThread extends Thread {
	final TaskManager manager;

	ScanThread(TaskManager manager) {
		this.manager = manager;
	}

	public void run() {
	}
}
