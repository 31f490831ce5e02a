/*
 * Answers the confirm button of the redo dialog by wiping every answer on the test screen so the
 * test can be taken again.
 */
package com.evvilio.iqtest.activity;

import android.content.DialogInterface;

final class RepeatConfirmListener implements DialogInterface.OnClickListener {
	final TestButtonClickListener listener;
	
	RepeatConfirmListener(TestButtonClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// Clearing the radio groups below makes each one that has a selection call
		// TestGroupCheckListener with id -1, whose else branch puts R back into that question's
		// answers entry, so the stored choice answers reset along with the screen.
		TestActivity testActivity = listener.testActivity;
		
		// 清除原先的答案
		testActivity.group1.clearCheck();
		testActivity.group2.clearCheck();
		testActivity.group3.clearCheck();
		testActivity.group4.clearCheck();
		testActivity.group5.clearCheck();
		testActivity.group7.clearCheck();
		testActivity.group8.clearCheck();
		testActivity.group9.clearCheck();
		testActivity.group10.clearCheck();
		testActivity.group12.clearCheck();
		testActivity.group13.clearCheck();
		testActivity.group15.clearCheck();
		testActivity.group17.clearCheck();
		testActivity.group18.clearCheck();
		testActivity.group20.clearCheck();
		testActivity.group25.clearCheck();
		// Fill-in answers are read from these fields only at scoring time, so emptying the text is
		// all they need.
		testActivity.answerEdit6.setText("");
		testActivity.answerEdit11.setText("");
		testActivity.answerEdit14.setText("");
		testActivity.answerEdit16.setText("");
		testActivity.answerEdit19.setText("");
		testActivity.answerEdit21.setText("");
		testActivity.answerEdit22.setText("");
		testActivity.answerEdit23.setText("");
		testActivity.answerEdit24.setText("");
		testActivity.answerEdit26.setText("");
		testActivity.answerEdit27.setText("");
		testActivity.answerEdit28.setText("");
		testActivity.answerEdit29.setText("");
		testActivity.answerEdit30.setText("");
	}

}
