/*
 * Shows the main menu; the test and settings buttons share one MainMenuClickListener built with
 * this activity, which, as AppFlowTest checks, opens TestActivity or ConfigActivity according to
 * the button.
 */
package com.evvilio.iqtest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 主界面　　Activity
 */
public class MainActivity extends Activity {

	private View.OnClickListener menuClickListener = new MainMenuClickListener(
			MainActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.enter_test_button).setOnClickListener(menuClickListener);
		findViewById(R.id.enter_setting_button).setOnClickListener(menuClickListener);
	}

}
