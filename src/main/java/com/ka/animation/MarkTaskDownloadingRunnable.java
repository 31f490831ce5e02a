/*
 * Marks the adapter's entry for one item as downloading and refreshes the list.
 */
package com.ka.animation;

final class MarkTaskDownloadingRunnable implements Runnable {
	final TaskListAdapter adapter;
	final AppItem item;

	MarkTaskDownloadingRunnable(TaskListAdapter taskListAdapter,
			AppItem task) {
		adapter = taskListAdapter;
		item = task;
	}

	public final void run() {
		// Matches by id, so a copy with the same id still updates the adapter's own entry. Only
		// the first match changes; with no match nothing is refreshed.
		for (AppItem item0 : adapter.items) {
			if (item.id == item0.id) {
				item0.downloading = true;
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
