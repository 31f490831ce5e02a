/*
 * Starts a DownloadTask for one list position, reporting back to the loader that created the
 * runnable.
 */
package com.ka.animation;

final class LaunchTaskRunnable implements Runnable {
    final AppListLoader loader;
    final int position;

    LaunchTaskRunnable(AppListLoader appListLoader, int position) {
        this.loader = appListLoader;
        this.position = position;
    }

    public final void run() {
        // List type 0 launches task kind 2; any other list type launches kind 3.
        int kind = this.loader.listType == 0 ? 2 : 3;
        DownloadTask downloadTask = new DownloadTask(this.loader.context, kind, this.position);
        downloadTask.setCallback(this.loader);
        downloadTask.launch();
    }
}
