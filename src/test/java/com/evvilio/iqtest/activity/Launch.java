/*
 * Launches StartActivity with a launcher intent and lets the splash hand over to the next screen;
 * it then prints that screen's visible texts and renders its decor view to a PNG. The test makes
 * no assertions and can fail only on an exception.
 */
package com.evvilio.iqtest.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would, follows the splash to the screen in front, prints that
 * screen's class and visible texts and saves a picture of it to target/launch.png. Run it with
 * mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.evvilio.iqtest.activity", StartActivity.class.getName());
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class,
				launcher).setup();
		// Three seconds of looper time cover the splash's 2000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity front = start.get();
		Intent next = shadowOf(front).getNextStartedActivity();
		// If the splash did not finish or started nothing, the splash itself is the screen
		// reported.
		if (front.isFinishing() && next != null) {
			start.pause().stop().destroy();
			// The class is taken from the started intent's component and checked with asSubclass,
			// and the intent is reused so its extras arrive as they would on a device.
			front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
		System.out.println("Activity in front: " + front.getClass().getName());
		View root = front.getWindow().getDecorView();
		print(root);
		// NATIVE graphics mode is needed for draw to put real pixels into this bitmap; its size is
		// the decor view's size after setup.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture saved to target/launch.png");
	}

	private static void print(View view) {
		// Returning here skips the whole subtree, so a visible child inside a hidden parent is not
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
