/*
 * Records each choice answer as it is picked: for the radio group that changed, it writes into
 * answers at the question's index either the letter of the one correct option or R. The toasts
 * warn when the test has not started or is already finished, but the answer is recorded either
 * way.
 */
package com.evvilio.iqtest.activity;

import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * 单选组选择监听事件
 */
final class TestGroupCheckListener implements
		RadioGroup.OnCheckedChangeListener {

	final TestActivity testActivity;

	TestGroupCheckListener(TestActivity testActivity) {
		this.testActivity = testActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// No return follows either toast, so the switch below still stores the choice.
		if (!testActivity.testStarted) {
			Toast.makeText(testActivity, "您还没有点击“开始测试”按钮,不能答题!",
					Toast.LENGTH_SHORT).show();
		}
		if (testActivity.testFinished) {
			Toast.makeText(testActivity,
					"本次测试已完毕,请返回程序主界面重新加载试题再作答!",
					Toast.LENGTH_SHORT).show();
		}

		// Example: picking option B in group 1 stores "B" in answers[1]; picking any other option,
		// or a clearCheck delivering -1, stores "R". A group id not listed here leaves answers
		// unchanged.
		switch (group.getId()) {
		case R.id.group_1:
			if (checkedId == R.id.group_1_b) {
				testActivity.answers[1] = "B";
			} else {
				testActivity.answers[1] = "R";
			}
			break;

		case R.id.group_2:
			if (checkedId == R.id.group_2_c) {
				testActivity.answers[2] = "C";
			} else {
				testActivity.answers[2] = "R";
			}
			break;

		case R.id.group_3:
			if (checkedId == R.id.group_3_e) {
				testActivity.answers[3] = "E";
			} else {
				testActivity.answers[3] = "R";
			}
			break;

		case R.id.group_4:
			if (checkedId == R.id.group_4_b) {
				testActivity.answers[4] = "B";
			} else {
				testActivity.answers[4] = "R";
			}
			break;

		case R.id.group_5:
			if (checkedId == R.id.group_5_c) {
				testActivity.answers[5] = "C";
			} else {
				testActivity.answers[5] = "R";
			}
			break;

		// Question 6 has no case here, like each other gap in the numbering, because it is a
		// fill-in question read from a text field at scoring time.
		case R.id.group_7:
			if (checkedId == R.id.group_7_a) {
				testActivity.answers[7] = "A";
			} else {
				testActivity.answers[7] = "R";
			}
			break;

		case R.id.group_8:
			if (checkedId == R.id.group_8_a) {
				testActivity.answers[8] = "A";
			} else {
				testActivity.answers[8] = "R";
			}
			break;

		case R.id.group_9:
			if (checkedId == R.id.group_9_a) {
				testActivity.answers[9] = "A";
			} else {
				testActivity.answers[9] = "R";
			}
			break;

		case R.id.group_10:
			if (checkedId == R.id.group_10_c) {
				testActivity.answers[10] = "C";
			} else {
				testActivity.answers[10] = "R";
			}
			break;

		case R.id.group_12:
			if (checkedId == R.id.group_12_b) {
				testActivity.answers[12] = "B";
			} else {
				testActivity.answers[12] = "R";
			}
			break;

		case R.id.group_13:
			if (checkedId == R.id.group_13_c) {
				testActivity.answers[13] = "C";
			} else {
				testActivity.answers[13] = "R";
			}
			break;

		case R.id.group_15:
			if (checkedId == R.id.group_15_d) {
				testActivity.answers[15] = "D";
			} else {
				testActivity.answers[15] = "R";
			}
			break;

		case R.id.group_17:
			if (checkedId == R.id.group_17_b) {
				testActivity.answers[17] = "B";
			} else {
				testActivity.answers[17] = "R";
			}
			break;

		case R.id.group_18:
			if (checkedId == R.id.group_18_a) {
				testActivity.answers[18] = "A";
			} else {
				testActivity.answers[18] = "R";
			}
			break;

		case R.id.group_20:
			if (checkedId == R.id.group_20_d) {
				testActivity.answers[20] = "D";
			} else {
				testActivity.answers[20] = "R";
			}
			break;

		case R.id.group_25:
			if (checkedId == R.id.group_25_e) {
				testActivity.answers[25] = "E";
			} else {
				testActivity.answers[25] = "R";
			}
			break;
		}
	}

}
