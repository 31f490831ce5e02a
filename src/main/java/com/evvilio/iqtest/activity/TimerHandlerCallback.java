/*
 * Runs on the handler's thread for each tick sent by TimerThread, drawing the remaining time and,
 * at the final second, stopping the timer and asking the user to view the result.
 */
package com.evvilio.iqtest.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class TimerHandlerCallback implements Handler.Callback {

	final TestActivity testActivity;

	TimerHandlerCallback(TestActivity activity) {
		testActivity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {

		String second = msg.getData().getString("second");
		// The minute comes with the tick, as the thread may lower it before this runs.
		int minute = msg.getData().getInt("minute");

		// The tick with minute 0 and second 01 is taken as time up; clearing testRunning stops the
		// thread and makes this and any later tick show 00:00:00.
		if (minute == 0 && "01".equals(second)) {
			testActivity.testRunning = false;

			new AlertDialog.Builder(testActivity).setIcon(
					R.drawable.dialog_icon).setTitle("提示").setMessage(
					"测试时间到,请看测试结果!").setPositiveButton("确定",
					new TimeUpConfirmListener(
							TimerHandlerCallback.this)).create()
					.show();
		}

		// Pads to two digits: 5 becomes 05, while 12 stays 12.
		String minuteStr = minute > 9 ? ""
				+ minute : "0"
				+ minute;
		if (testActivity.testRunning) {
			testActivity.testTimeView.setText("00" + ":" + minuteStr + ":"
					+ second);
		} else {
			testActivity.testTimeView.setText("00" + ":" + "00" + ":"
					+ "00");
		}

		return true;
	}
}
