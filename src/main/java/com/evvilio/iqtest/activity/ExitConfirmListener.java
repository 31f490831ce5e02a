/*
 * Closes the test screen when the user confirms the back-key dialog that TestActivity shows after
 * the test has started but before results are shown.
 */
package com.evvilio.iqtest.activity;

import android.content.DialogInterface;

final class ExitConfirmListener implements
		DialogInterface.OnClickListener {
	
	final TestActivity testActivity;
	
	ExitConfirmListener(TestActivity testActivity){
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		testActivity.finish();
	}

}
