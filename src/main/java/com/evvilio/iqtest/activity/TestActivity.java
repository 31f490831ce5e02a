/*
 * Hosts a timed test of 30 questions: 16 answered with radio groups and 14 typed into text fields,
 * all kept in fields that the listeners in this package read and write directly. The start button
 * launches timerThread, which posts one message a second to timerHandler, whose callback draws the
 * countdown and ends the test at time up. Choice answers are recorded into answers as they are
 * picked, while fill-in answers are read and every score summed only when results are requested,
 * by the result button or the time-up dialog, which then open ResultActivity. Flags such as
 * testStarted, testFinished, resultShown and testRunning carry the test's phase between these
 * classes.
 */
package com.evvilio.iqtest.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 测试界面　　Activity
 */
public class TestActivity extends Activity {

	/**
	 * Only the start button is enabled at first; starting enables the other two, and scoring
	 * disables all three.
	 */
	Button startButton = null; // 开始测试按钮
	Button repeatButton = null; // 重做测试按钮
	Button resultButton = null; // 查看结果按钮

	/**
	 * Radio groups for the choice questions; each number matches the question and its index in
	 * answers, and the gaps are fill-in questions.
	 */
	RadioGroup group1 = null;
	RadioGroup group2 = null;
	RadioGroup group3 = null;
	RadioGroup group4 = null;
	RadioGroup group5 = null;

	RadioGroup group7 = null;
	RadioGroup group8 = null;
	RadioGroup group9 = null;
	RadioGroup group10 = null;

	RadioGroup group12 = null;
	RadioGroup group13 = null;

	RadioGroup group15 = null;
	RadioGroup group17 = null;
	RadioGroup group18 = null;
	RadioGroup group20 = null;

	RadioGroup group25 = null;

	/**
	 * Text fields for the fill-in questions, numbered like the radio groups and compared as exact
	 * strings at scoring time.
	 */
	EditText answerEdit6 = null;
	EditText answerEdit11 = null;
	EditText answerEdit14 = null;
	EditText answerEdit16 = null;
	EditText answerEdit19 = null;
	EditText answerEdit21 = null;
	EditText answerEdit22 = null;
	EditText answerEdit23 = null;
	EditText answerEdit24 = null;
	EditText answerEdit26 = null;
	EditText answerEdit27 = null;
	EditText answerEdit28 = null;
	EditText answerEdit29 = null;
	EditText answerEdit30 = null;

	TextView testTimeView = null;

	/**
	 * Built in onCreate on the UI thread, so its callback can update views while the timer thread
	 * only sends it messages.
	 */
	Handler timerHandler = null; // 计时器更新处理Handler
	/**
	 * Minute part of the countdown; TimerThread lowers it each time its seconds loop reaches 0, so
	 * the display starts at 00:29:59.
	 */
	int remainingMinutes = 29; // 剩余分
	/**
	 * TimerThread loops only while this is true; onDestroy, the result button and time up clear
	 * it, onResume sets it, and while it is false the handler shows 00:00:00.
	 */
	boolean testRunning = true; // 控制计时线程是否运行

	/**
	 * Set by the start button; before that, back simply finishes and picking a choice shows a
	 * warning toast.
	 */
	boolean testStarted = false; // 测试是否已经开始
	/**
	 * Set only by the result button; while it is set, picking a choice shows a toast.
	 */
	boolean testFinished = false; // 测试是否已经完毕
	/**
	 * Set when scoring runs; after that, back leaves without the confirm dialog.
	 */
	boolean resultShown = false; // 是否已经显示了成绩

	// 存放各题目的作答情况:选择题答对时为正确选项(A-E),否则为R;填空题答对时为所填答案,答错时为N
	String[] answers = null;
	/**
	 * Both scores grow by 5 per correct answer during scoring and go back to 0 once the total has
	 * been sent to ResultActivity.
	 */
	int choiceScore = 0; // 选择题得分
	int fillInScore = 0; // 填空题得分
	int totalScore = 0;

	/**
	 * One listener instance serves all radio groups and one serves all three buttons, each
	 * switching on the view id.
	 */
	private RadioGroup.OnCheckedChangeListener groupCheckListener = new TestGroupCheckListener(
			TestActivity.this);
	private View.OnClickListener buttonClickListener = new TestButtonClickListener(
			TestActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);

		// 存放各题目的作答情况,初始均为R
		answers = new String[31];
		// Index 0 is never used, so entries 1 to 30 match question numbers; starting at R makes an
		// untouched choice question score nothing.
		for (int i = 0; i < answers.length; i++) {
			answers[i] = "R";
		}

		startButton = (Button) findViewById(R.id.start_button);
		repeatButton = (Button) findViewById(R.id.repeat_button);
		resultButton = (Button) findViewById(R.id.result_button);
		// Redo and result stay off until the start button is pressed.
		repeatButton.setEnabled(false);
		resultButton.setEnabled(false);

		group1 = (RadioGroup) findViewById(R.id.group_1);
		group2 = (RadioGroup) findViewById(R.id.group_2);
		group3 = (RadioGroup) findViewById(R.id.group_3);
		group4 = (RadioGroup) findViewById(R.id.group_4);
		group5 = (RadioGroup) findViewById(R.id.group_5);
		group7 = (RadioGroup) findViewById(R.id.group_7);
		group8 = (RadioGroup) findViewById(R.id.group_8);
		group9 = (RadioGroup) findViewById(R.id.group_9);
		group10 = (RadioGroup) findViewById(R.id.group_10);
		group12 = (RadioGroup) findViewById(R.id.group_12);
		group13 = (RadioGroup) findViewById(R.id.group_13);
		group15 = (RadioGroup) findViewById(R.id.group_15);
		group17 = (RadioGroup) findViewById(R.id.group_17);
		group18 = (RadioGroup) findViewById(R.id.group_18);
		group20 = (RadioGroup) findViewById(R.id.group_20);
		group25 = (RadioGroup) findViewById(R.id.group_25);

		answerEdit6 = (EditText) findViewById(R.id.edit_text_6);
		answerEdit11 = (EditText) findViewById(R.id.edit_text_11);
		answerEdit14 = (EditText) findViewById(R.id.edit_text_14);
		answerEdit16 = (EditText) findViewById(R.id.edit_text_16);
		answerEdit19 = (EditText) findViewById(R.id.edit_text_19);
		answerEdit21 = (EditText) findViewById(R.id.edit_text_21);
		answerEdit22 = (EditText) findViewById(R.id.edit_text_22);
		answerEdit24 = (EditText) findViewById(R.id.edit_text_24);
		answerEdit23 = (EditText) findViewById(R.id.edit_text_23);
		answerEdit26 = (EditText) findViewById(R.id.edit_text_26);
		answerEdit27 = (EditText) findViewById(R.id.edit_text_27);
		answerEdit28 = (EditText) findViewById(R.id.edit_text_28);
		answerEdit29 = (EditText) findViewById(R.id.edit_text_29);
		answerEdit30 = (EditText) findViewById(R.id.edit_text_30);

		testTimeView = (TextView) findViewById(R.id.test_time);

		// Registration is what lets choices reach answers; a group left out here would always
		// score as R.
		group1.setOnCheckedChangeListener(groupCheckListener);
		group2.setOnCheckedChangeListener(groupCheckListener);
		group3.setOnCheckedChangeListener(groupCheckListener);
		group4.setOnCheckedChangeListener(groupCheckListener);
		group5.setOnCheckedChangeListener(groupCheckListener);
		group7.setOnCheckedChangeListener(groupCheckListener);
		group8.setOnCheckedChangeListener(groupCheckListener);
		group9.setOnCheckedChangeListener(groupCheckListener);
		group10.setOnCheckedChangeListener(groupCheckListener);
		group12.setOnCheckedChangeListener(groupCheckListener);
		group13.setOnCheckedChangeListener(groupCheckListener);
		group15.setOnCheckedChangeListener(groupCheckListener);
		group17.setOnCheckedChangeListener(groupCheckListener);
		group18.setOnCheckedChangeListener(groupCheckListener);
		group20.setOnCheckedChangeListener(groupCheckListener);
		group25.setOnCheckedChangeListener(groupCheckListener);

		startButton.setOnClickListener(buttonClickListener);
		repeatButton.setOnClickListener(buttonClickListener);
		resultButton.setOnClickListener(buttonClickListener);

		timerHandler = new Handler(new TimerHandlerCallback(TestActivity.this));
	}

	@Override
	protected void onDestroy() {
		// Lets the timer thread's loops end once the activity is destroyed.
		testRunning = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back before starting just finishes; after starting and before results it asks first;
		// once results are shown it falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!testStarted) {
				finish();
			} else if (!resultShown) {
				new AlertDialog.Builder(this).setIcon(R.drawable.dialog_icon)
						.setTitle("确认").setMessage("您还没有查看成绩,确定要返回吗?")
						.setPositiveButton("确定", new ExitConfirmListener(TestActivity.this))
						.setNegativeButton("取消", null).create().show();
				// Returning here skips super, so this press does not finish the activity; only the
				// dialog's confirm button does.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Sets the flag the timer thread loops on; it matters only while that thread's run loop is
		// still going.
		testRunning = true;

		super.onResume();
	}

	/**
	 * A Thread can be started only once; the start button disables itself when it starts this one,
	 * which keeps it to a single start.
	 */
	Thread timerThread = new TimerThread(TestActivity.this);

}
