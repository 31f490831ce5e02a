/*
 * Grades the test when the user confirms the time-up dialog shown by TimerHandlerCallback, with
 * the same steps as the result button in TestButtonClickListener: each fill-in field is checked
 * against its expected text, the choice answers stored in answers are scored, and the total is
 * sent to ResultActivity. The handler has already cleared testRunning before showing the dialog,
 * so only resultShown is set here. Scores are reset to 0 after sending, since they are summed with
 * +=.
 */
package com.evvilio.iqtest.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class TimeUpConfirmListener implements DialogInterface.OnClickListener {

	final TimerHandlerCallback handlerCallback;
	
	TimeUpConfirmListener(TimerHandlerCallback callback){
		this.handlerCallback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// The activity is reached through the handler callback that built the dialog.
		TestActivity testActivity = handlerCallback.testActivity;
		// With this set, back leaves the test screen without the confirm dialog.
		testActivity.resultShown = true;

		// Exact string match with no trimming or case folding: "o" fails question 30 where "O"
		// passes. A match is stored and earns 5; a miss stores N.
		String ansStr = testActivity.answerEdit6.getText().toString();
		if ("26".equals(ansStr)) {
			testActivity.answers[6] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[6] = "N";
		}

		ansStr = testActivity.answerEdit11.getText().toString();
		if ("9".equals(ansStr)) {
			testActivity.answers[11] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[11] = "N";
		}

		ansStr = testActivity.answerEdit14.getText().toString();
		if ("64".equals(ansStr)) {
			testActivity.answers[14] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[14] = "N";
		}

		ansStr = testActivity.answerEdit16.getText().toString();

		if ("38".equals(ansStr)) {
			testActivity.answers[16] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[16] = "N";
		}

		ansStr = testActivity.answerEdit19.getText().toString();
		if ("美国".equals(ansStr)) {
			testActivity.answers[19] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[19] = "N";
		}

		ansStr = testActivity.answerEdit21.getText().toString();
		if ("64".equals(ansStr)) {
			testActivity.answers[21] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[21] = "N";
		}

		ansStr = testActivity.answerEdit22.getText().toString();
		if ("科学".equals(ansStr)) {
			testActivity.answers[22] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[22] = "N";
		}

		ansStr = testActivity.answerEdit23.getText().toString();
		if ("式".equals(ansStr)) {
			testActivity.answers[23] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[23] = "N";
		}

		ansStr = testActivity.answerEdit24.getText().toString();
		if ("60".equals(ansStr)) {
			testActivity.answers[24] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[24] = "N";
		}

		ansStr = testActivity.answerEdit26.getText().toString();
		if ("奠".equals(ansStr)) {
			testActivity.answers[26] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[26] = "N";
		}

		ansStr = testActivity.answerEdit27.getText().toString();
		if ("脑".equals(ansStr)) {
			testActivity.answers[27] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[27] = "N";
		}

		ansStr = testActivity.answerEdit28.getText().toString();
		if ("5".equals(ansStr)) {
			testActivity.answers[28] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[28] = "N";
		}

		ansStr = testActivity.answerEdit29.getText().toString();
		if ("36".equals(ansStr)) {
			testActivity.answers[29] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[29] = "N";
		}

		ansStr = testActivity.answerEdit30.getText().toString();
		if ("O".equals(ansStr)) {
			testActivity.answers[30] = ansStr;
			testActivity.fillInScore += 5;
		} else {
			testActivity.answers[30] = "N";
		}

		// Index 0 is unused and fill-in indices are skipped, so only the 16 choice entries count,
		// 5 each unless still R.
		for (int i = 1; i < testActivity.answers.length; i++) {
			if (!"R".equals(testActivity.answers[i]) && i != 6 && i != 11
					&& i != 14 && i != 16 && i != 19 && i != 21 && i != 22
					&& i != 23 && i != 24 && i != 26 && i != 27 && i != 28
					&& i != 29 && i != 30) {
				testActivity.choiceScore += 5;
			}
		}

		// At most 80 from choices plus 70 from fill-ins, 150 in all.
		testActivity.totalScore = testActivity.choiceScore
				+ testActivity.fillInScore;

		// All buttons are disabled so the result button cannot grade a second time.
		testActivity.startButton.setEnabled(false);
		testActivity.repeatButton.setEnabled(false);
		testActivity.resultButton.setEnabled(false);

		// The total travels under the key allGrades.
		Intent intent = new Intent(testActivity, ResultActivity.class);
		intent.putExtra("allGrades", testActivity.totalScore);

		testActivity.startActivity(intent);
		// Reset because both scores are summed with +=; a later grading that did not start from 0
		// would count answers twice.
		testActivity.choiceScore = 0;
		testActivity.fillInScore = 0;
		testActivity.totalScore = 0;

	}

}
