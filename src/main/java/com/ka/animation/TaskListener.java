/*
 * Callbacks for one app item's download reaching start, pause, finish or error.
 */
package com.ka.animation;

public interface TaskListener {
	void onDownloadStart(AppItem item);
	
	void onDownloadPause(AppItem item);
	
	void onDownloadFinish(AppItem item);
	
	void onDownloadError(AppItem item);
}
