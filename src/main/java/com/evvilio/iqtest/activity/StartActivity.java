/*
 * Shows the splash screen and posts StartToMainRunnable on a main-looper Handler with a 2000 ms
 * delay; AppFlowTest checks that this opens MainActivity and finishes the splash.
 */
package com.evvilio.iqtest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动界面　　Activity
 */
public class StartActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		// 两秒后打开主界面
		new Handler(getMainLooper()).postDelayed(new StartToMainRunnable(StartActivity.this), 2000);
	}

}
