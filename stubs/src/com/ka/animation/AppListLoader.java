// Stand-in for the ad SDK's app list loader: the list that the ad server would send is handed to
// deliver(); a click on a row starts that app's download, or stops it while it downloads.
package com.ka.animation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

final class AppListLoader implements AdapterView.OnItemClickListener {
	final Context context;
	final int listType;
	final TaskListAdapter adapter;
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean failed;
	DownloadTask lastTask;

	AppListLoader(Context context, int listType) {
		this.context = context;
		this.listType = listType;
		adapter = new TaskListAdapter(context);
	}

	/** A null result stands for a failed request. */
	void deliver(AppItem[] result) {
		handler.post(new ListLoadRunnable(this, result, 0));
	}

	void onLoaded(AppItem[] result) {
		failed = false;
		adapter.items.clear();
		adapter.items.addAll(Arrays.asList(result));
		adapter.notifyDataSetChanged();
	}

	void onLoadFailed() {
		failed = true;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new LaunchTaskRunnable(this, position).run();
	}
}
