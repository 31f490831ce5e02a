/*
 * Marks the adapter's entry for one item as installed and refreshes the list.
 */
package com.ka.animation;

final class MarkTaskInstalledRunnable implements Runnable {
	final TaskListAdapter adapter;
	final AppItem item;

	MarkTaskInstalledRunnable(TaskListAdapter taskListAdapter,
			AppItem task) {
		adapter = taskListAdapter;
		item = task;
	}

	public final void run() {
		// Matches by id, so the adapter's own instance is updated rather than the one held here.
		// The loop stops at the first match, and no match means no refresh.
		for (AppItem item : adapter.items) {
			if (this.item.id == item.id) {
				item.installed = true;
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
