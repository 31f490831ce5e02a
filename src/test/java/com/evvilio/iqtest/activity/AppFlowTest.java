/*
 * Robolectric tests that walk the IQ-test app's screens: splash to menu, menu to test and
 * settings, scoring, the countdown, redo, Back during a test, the settings check and the result
 * screen. Small helpers click views, type text, accept the newest alert dialog and follow the
 * intent an activity started. TestActivity runs a real timer thread, so every test that presses
 * start stops that thread in a finally block.
 */
package com.evvilio.iqtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

	/** Checks that from started an activity of the given class and starts it as Android would. */
	private static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity consumes the intent it returns, so successive calls see launches
		// in order, which mainMenuButtonsOpenTheirScreens relies on.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The started intent is passed on so its extras reach the new activity, and setup brings
		// it through create, start and resume with its views ready.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void confirm() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the positive button posted before the caller
		// asserts on its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends the timer thread, so that none of its ticks reaches a later test. */
	private static void stopTimer(TestActivity test) throws InterruptedException {
		test.testRunning = false;
		// The join waits at most 3000 ms, so a thread that does not end delays the test rather
		// than hanging it.
		test.timerThread.join(3000);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(ConfigActivity.PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	@Test
	public void splashOpensTheMainMenuAfterItsDelay() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// At 1500 ms the 2000 ms delay has not run out, so nothing may be started yet; the next
		// 1000 ms brings the total to 2500 ms, past the delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(shadowOf(start).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNotNull(next(start, MainActivity.class));
		assertTrue(start.isFinishing());
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.enter_test_button);
		next(main, TestActivity.class);
		click(main, R.id.enter_setting_button);
		next(main, ConfigActivity.class);
	}

	@Test
	public void takingTheTestScoresRightAnswersOnly() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		// The result button stays disabled until a test is started.
		assertFalse(test.resultButton.isEnabled());
		click(test, R.id.start_button);
		try {
			click(test, R.id.group_1_b); // right
			click(test, R.id.group_2_a); // wrong
			click(test, R.id.group_25_e); // right
			click(test, R.id.group_7_a); // right, then changed to a wrong one
			click(test, R.id.group_7_b);
			type(test, R.id.edit_text_6, "26"); // right
			type(test, R.id.edit_text_19, "美国"); // right
			type(test, R.id.edit_text_11, "8"); // wrong
			type(test, R.id.edit_text_30, "o"); // wrong: the case differs
			click(test, R.id.result_button);

			ResultActivity result = next(test, ResultActivity.class);
			// Questions 1, 25, 6 and 19 stay right and 20 is expected, so each right answer counts
			// 5; question 7's changed answer and the wrong blanks add nothing.
			assertEquals(20, result.getIntent().getIntExtra("allGrades", -1));
			// After scoring, the start, redo and result buttons are all expected to be disabled.
			assertFalse(test.startButton.isEnabled());
			assertFalse(test.repeatButton.isEnabled());
			assertFalse(test.resultButton.isEnabled());
		} finally {
			stopTimer(test);
		}
	}

	@Test
	public void timerCountsDownAndScoresTheTestWhenTimeIsUp() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		TextView time = test.findViewById(R.id.test_time);
		click(test, R.id.start_button);
		shadowOf(Looper.getMainLooper()).idle();
		try {
			// Each tick shows the time it was sent for, though the thread goes on before it is shown.
			while (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
			}
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("00:29:59", time.getText().toString());
			// Waits until the thread has moved past minute 29; idling then runs every queued tick,
			// and the test expects the last tick sent in that minute to read 00:29:01.
			while (test.remainingMinutes == 29) {
				Thread.sleep(10);
			}
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("00:29:01", time.getText().toString());

			// The last ticks are sent here rather than waited for.
			stopTimer(test);
			// testRunning is set back to true once the thread has ended, so the ticks sent by hand
			// are handled as if the test were still running.
			test.testRunning = true;
			click(test, R.id.group_1_b);
			// With remainingMinutes at 0 each hand-sent tick carries minute 0, so second 02 still
			// shows normally and raises no dialog.
			test.remainingMinutes = 0;
			tick(test, "02");
			assertEquals("00:00:02", time.getText().toString());
			assertNull(ShadowAlertDialog.getLatestDialog());

			// Second 01 of minute 0 is expected to show 00:00:00 and open the time-up dialog; with
			// only question 1 right, confirming it scores 5.
			tick(test, "01");
			assertEquals("00:00:00", time.getText().toString());
			confirm();
			ResultActivity result = next(test, ResultActivity.class);
			assertEquals(5, result.getIntent().getIntExtra("allGrades", -1));
			assertFalse(test.resultButton.isEnabled());
		} finally {
			stopTimer(test);
		}
	}

	/** Sends the timer handler the tick that TimerThread sends for this second. */
	private static void tick(TestActivity test, String second) {
		// The bundle uses the keys second, a two-digit string, and minute, an int taken from
		// remainingMinutes.
		Bundle bundle = new Bundle();
		bundle.putString("second", second);
		bundle.putInt("minute", test.remainingMinutes);
		Message msg = new Message();
		msg.setData(bundle);
		test.timerHandler.sendMessage(msg);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void redoClearsEveryAnswer() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		click(test, R.id.start_button);
		try {
			click(test, R.id.group_1_b);
			click(test, R.id.group_20_d);
			type(test, R.id.edit_text_6, "26");
			type(test, R.id.edit_text_29, "36");
			click(test, R.id.repeat_button);
			confirm();

			// These question numbers are answered in an EditText and every other number from 1 to
			// 30 in a RadioGroup; ids are looked up by name, so n = 6 finds edit_text_6 and n = 20
			// finds group_20.
			List<Integer> blanks = Arrays.asList(6, 11, 14, 16, 19, 21, 22, 23, 24, 26, 27, 28, 29, 30);
			for (int n = 1; n <= 30; n++) {
				View q = test.findViewById(test.getResources().getIdentifier(
						(blanks.contains(n) ? "edit_text_" : "group_") + n, "id", test.getPackageName()));
				if (q instanceof RadioGroup) {
					assertEquals("question " + n, -1, ((RadioGroup) q).getCheckedRadioButtonId());
				} else {
					assertEquals("question " + n, "", ((EditText) q).getText().toString());
				}
			}
			// Redo empties every view, yet answers[1] and answers[20], set by the clicks made
			// before it, are expected to still hold R.
			assertEquals("R", test.answers[1]);
			assertEquals("R", test.answers[20]);
		} finally {
			stopTimer(test);
		}
	}

	@Test
	public void backDuringAStartedTestAsksBeforeLeaving() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		click(test, R.id.start_button);
		try {
			// Back returns false and leaves the activity open; it finishes only after the dialog's
			// positive button is pressed.
			assertFalse(test.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK)));
			assertFalse(test.isFinishing());
			confirm();
			assertTrue(test.isFinishing());
		} finally {
			stopTimer(test);
		}
	}

	@Test
	public void settingsSaveOnlyMultiplesOfFiveUpTo150() {
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		// The rejected inputs are empty, 7 (not a multiple of five), 155 (above 150) and
		// 99999999999 (beyond the int range).
		for (String bad : new String[] { "", "7", "155", "99999999999" }) {
			// The error is cleared before each input, so a non-null error afterwards must come
			// from that input.
			config.gradeEdit.setError(null);
			type(config, R.id.grade_edit, bad);
			click(config, R.id.config_ok);
			assertNotNull(bad, config.gradeEdit.getError());
			assertFalse(prefs().contains("isCustom"));
			assertFalse(config.isFinishing());
		}

		type(config, R.id.grade_edit, "120");
		click(config, R.id.config_ok);
		assertTrue(prefs().getBoolean("isCustom", false));
		assertEquals("120", prefs().getString("customGrade", null));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(config.isFinishing());

		// The preferences are cleared so that the cancel case starts from an empty file and its
		// check shows that nothing was written.
		prefs().edit().clear().commit();
		ConfigActivity cancelled = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		type(cancelled, R.id.grade_edit, "100");
		click(cancelled, R.id.config_cancel);
		assertTrue(cancelled.isFinishing());
		assertFalse(prefs().contains("customGrade"));
	}

	@Test
	public void resultShowsTheScoreOrTheCustomGradeAndDetailsOnClick() {
		Intent scored = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra("allGrades", 95);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, scored).setup().get();
		TextView grade = result.findViewById(R.id.grade_text);
		// Only the ending is compared, so the label text in front of the number does not matter.
		assertTrue(grade.getText().toString().endsWith(" 95"));
		assertEquals(View.GONE, result.detailView.getVisibility());
		click(result, R.id.detail_button);
		assertEquals(View.VISIBLE, result.detailView.getVisibility());
		String ninetyFive = result.detailView.getText().toString();

		// With 145 saved as the custom grade, the same intent carrying 95 must show 145 and a
		// description other than the one for 95.
		prefs().edit().putBoolean("isCustom", true).putString("customGrade", "145").commit();
		result = Robolectric.buildActivity(ResultActivity.class, scored).setup().get();
		grade = result.findViewById(R.id.grade_text);
		assertTrue(grade.getText().toString().endsWith(" 145"));
		assertNotEquals(ninetyFive, result.detailView.getText().toString());
	}
}
