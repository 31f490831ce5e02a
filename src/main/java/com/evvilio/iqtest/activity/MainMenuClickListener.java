/*
 * Routes taps on the main menu's two buttons by view id: one starts TestActivity, the other
 * ConfigActivity, each through an explicit Intent from the main activity.
 */
package com.evvilio.iqtest.activity;

import android.content.Intent;
import android.view.View;

final class MainMenuClickListener implements View.OnClickListener {

	final MainActivity mainActivity;
	
	MainMenuClickListener(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onClick(View v) {
		// Views with any other id fall through the switch and do nothing.
		switch (v.getId()) {

		// 开始进行测试
		case R.id.enter_test_button:
			Intent intent = new Intent(mainActivity, TestActivity.class);
			mainActivity.startActivity(intent);
			break;

		// 程序设置
		case R.id.enter_setting_button:
			Intent intent1 = new Intent(mainActivity, ConfigActivity.class);
			mainActivity.startActivity(intent1);
			break;
		}
	}
	
}
