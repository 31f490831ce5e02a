/*
 * Runnable for the start screen that opens MainActivity and then finishes the start screen so it
 * is not left on the back stack.
 */
package com.evvilio.iqtest.activity;

import android.content.Intent;

final class StartToMainRunnable implements Runnable {

	final StartActivity startActivity;
	
	StartToMainRunnable(StartActivity startActivity){
		this.startActivity = startActivity;
	}
	
	@Override
	public final void run() {
		// 打开主界面
		Intent intent = new Intent(startActivity, MainActivity.class);
		// The new screen is started before this one finishes.
		startActivity.startActivity(intent);

		// 结束启动Activity
		startActivity.finish();
	}

}
