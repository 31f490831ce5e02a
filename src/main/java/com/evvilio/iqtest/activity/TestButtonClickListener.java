/*
 * Handles the three test-screen buttons by view id: start begins the test and its timer, redo asks
 * before wiping the answers, and result grades the test and opens ResultActivity with the total.
 * Grading reads each fill-in field, scores the choice answers already stored in answers by
 * TestGroupCheckListener, and sums the two.
 */
package com.evvilio.iqtest.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * 测试界面按钮的监听事件
 */
final class TestButtonClickListener implements View.OnClickListener {

	final TestActivity testActivity;

	TestButtonClickListener(TestActivity testActivity) {
		this.testActivity = testActivity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Starting enables redo and result; the flag set here makes back ask for confirmation and
		// stops the not-started toast.
		case R.id.start_button:
			testActivity.startButton.setEnabled(false);
			testActivity.repeatButton.setEnabled(true);
			testActivity.resultButton.setEnabled(true);

			testActivity.testStarted = true;

			// 开启计时线程
			testActivity.timerThread.start();
			break;

		case R.id.repeat_button:
			// The answers are wiped only if the user confirms, through RepeatConfirmListener.
			new AlertDialog.Builder(testActivity)
					.setIcon(R.drawable.dialog_icon).setTitle("确认")
					.setMessage("您确定要重做测试吗?")
					.setPositiveButton("确定", new RepeatConfirmListener(this))
					.setNegativeButton("取消", null).create().show();
			break;

		case R.id.result_button:
			// Clearing testRunning makes TimerThread leave its loops and the handler show 00:00:00
			// on its next message.
			testActivity.testFinished = true;
			testActivity.testRunning = false;
			testActivity.resultShown = true;

			// Each fill-in answer must equal the expected text exactly, with no trimming, so "26 "
			// counts as wrong; a correct one is stored in answers and earns 5, anything else
			// stores N.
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

			// Starts at 1 since index 0 is unused and skips every fill-in index; a choice question
			// scores 5 unless its entry is still R. Example: with questions 1, 2 and 7 answered
			// correctly, answers[1], [2] and [7] hold B, C and A, and choiceScore becomes 15.
			for (int i = 1; i < testActivity.answers.length; i++) {
				if (!"R".equals(testActivity.answers[i]) && i != 6 && i != 11
						&& i != 14 && i != 16 && i != 19 && i != 21 && i != 22
						&& i != 23 && i != 24 && i != 26 && i != 27 && i != 28
						&& i != 29 && i != 30) {
					testActivity.choiceScore += 5;
				}
			}

			// 16 choice and 14 fill-in questions at 5 each give a total from 0 to 150; for example
			// 15 + 10 = 25.
			testActivity.totalScore = testActivity.choiceScore
					+ testActivity.fillInScore;

			// Disabling every button keeps this grading from running twice.
			testActivity.startButton.setEnabled(false);
			testActivity.repeatButton.setEnabled(false);
			testActivity.resultButton.setEnabled(false);

			// ResultActivity receives the total under the key allGrades.
			Intent intent = new Intent(testActivity, ResultActivity.class);
			intent.putExtra("allGrades", testActivity.totalScore);

			testActivity.startActivity(intent);
			// The scores are built with +=, so they go back to 0 for any later grading; answers
			// keeps its values.
			testActivity.choiceScore = 0;
			testActivity.fillInScore = 0;
			testActivity.totalScore = 0;
			break;
		}
	}
}
