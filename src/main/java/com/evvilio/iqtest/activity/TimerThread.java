/*
 * Counts the test time down on its own thread, sending TestActivity's handler one message a second
 * with the seconds as a two-digit string and the current minute, until testRunning goes false.
 */
package com.evvilio.iqtest.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

final class TimerThread extends Thread {

	final TestActivity testActivity;

	TimerThread(TestActivity activity) {
		testActivity = activity;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		
		Log.i("TestActivity","计时线程启动");

		while (testActivity.testRunning) {
			// Each pass counts seconds from 59 to 0; at 0 remainingMinutes is lowered first, so
			// that tick already carries the new minute.
			for (int i = 59; i >= 0; i--) {
				if (!testActivity.testRunning) {
					break;
				}

				if (i == 0) {
					testActivity.remainingMinutes--;
				}
				
				// Each tick gets a bundle of its own, as the handler reads it after this loop goes on.
				bundle = new Bundle();
				if (i <= 9) {
					bundle.putString("second", "0" + i);
				} else {
					bundle.putString("second", "" + i);
				}
				
				bundle.putInt("minute", testActivity.remainingMinutes);
				msg = new Message();
				msg.setData(bundle);

				try {
					// The sleep comes before the send, so each tick shows up one second after the
					// loop reaches it; an interrupt skips that tick's message.
					Thread.sleep(1000);

					testActivity.timerHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		Log.i("TestActivity","计时线程终止");
	}

}
