/*
 * Robolectric tests of the ad activity MA and its ProductDialog, of the report task RecommendTask
 * and of RequestProperties. Each dialog test builds MA with a serialized AdInfo for this app's own
 * package and sets the dialog's silent and busy flags. It then clicks buttons found by their
 * integer tags and reads what they started from the application shadow. Report state is read back
 * with AppUtils.readState as type,id pairs joined by semicolons. Graphics run in native mode so
 * that the PNG written in the image test holds real pixels and decodes.
 */
package com.pa.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
	/**
	 * The safety button looks for this package; one test registers a launcher activity for it so
	 * that the button can open it.
	 */
	private static final String SAFETY = "com.qihoo360.mobilesafe";
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Reports run at once, so that their state is kept before the test reads it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Shows the ad dialog for an ad that advertises this app itself. */
	private MA show(int type, boolean silent, boolean busy) {
		// Type 2 ads report an impression when shown and type 1 ads report none, as the image test
		// checks.
		AdInfo ad = new AdInfo();
		ad.id = 42;
		ad.type = type;
		ad.packageName = app.getPackageName();
		ad.name = "智商测试";
		ad.title = "Title";
		ad.description = "Text";
		ad.url = "https://ads.invalid/app";
		// setup() takes the activity through create, start and resume.
		MA ma = Robolectric.buildActivity(MA.class, new Intent(app, MA.class).putExtra("adInfo", ad)).setup().get();
		// The flags are set after the dialog is shown, and idle() then runs whatever the showing
		// posted.
		ma.dialog.silent = silent;
		ma.dialog.busy = busy;
		idle();
		return ma;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void press(MA ma, int tag) {
		// The int is boxed to Integer, and findViewWithTag matches it by equals against each
		// button's Integer tag.
		ma.dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
		idle();
	}

	private Intent started() {
		// Each call pops one started activity, so every start is seen once and null comes back
		// when none is left.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void openButtonReportsTheClickThenLaunchesOrOpensTheAd() {
		// Silent type 2: the click report 1,42 follows the impression 2,42. The app is launched by
		// its package instead of the ad being opened, and the activity stays open.
		MA silent = show(2, true, false);
		press(silent, 1);
		assertEquals("2,42;1,42", AppUtils.readState(app));
		assertEquals(app.getPackageName(), started().getComponent().getPackageName());
		assertFalse(silent.isFinishing());

		// Type 1, not silent: the ad's URL is opened with ACTION_VIEW and the activity finishes.
		// No report is added, so the state is still the one left by the silent ad.
		MA loud = show(1, false, false);
		press(loud, 1);
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://ads.invalid/app", view.getDataString());
		assertTrue(loud.isFinishing());
		assertEquals("2,42;1,42", AppUtils.readState(app));

		assertNull(started()); // one press opens the ad once
		// With busy set, a press starts nothing and keeps the activity open.
		MA busy = show(2, false, true);
		press(busy, 1);
		assertNull(started());
		assertFalse(busy.isFinishing());
	}

	@Test
	public void closeLikeAndSafetyButtons() {
		MA ma = show(1, false, false);
		// Tag 4 thanks the user with a toast that names the ad.
		press(ma, 4);
		assertEquals("谢谢您对 智商测试 支持！", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Tag 3 without the safety app shows no toast and starts nothing.
		press(ma, 3);
		assertNull(ShadowToast.getLatestToast());
		assertNull(started());

		ComponentName safety = new ComponentName(SAFETY, SAFETY + ".Main");
		// Registering a launcher activity makes the package both installed and launchable.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(safety);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(safety, launcher);
		press(ma, 3);
		assertEquals("正在打开360手机卫士...", ShadowToast.getTextOfLatestToast());
		assertEquals(safety, started().getComponent());

		// Tag 2 closes the dialog and finishes the activity.
		press(ma, 2);
		assertTrue(ma.isFinishing());
	}

	@Test
	public void shareButtonsStartAChooser() {
		MA ma = show(1, false, false);
		// Tag 11 wraps a share of the title, description and URL in a chooser.
		press(ma, 11);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The expected text has two spaces after the title and one after the description, so any
		// change to that spacing fails here.
		assertEquals("Title  \nText \nhttps://ads.invalid/app", share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue((share.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Tag 22 shares a fixed text and subject instead of the ad's own.
		press(ma, 22);
		share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("share!!", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Mobile Solution", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/**
	 * Builds the message that an image download reports: the image's tag and its saved file path.
	 */
	private static Message image(int tag, String path) {
		Message msg = new Message();
		msg.getData().putInt("tag", tag);
		msg.getData().putString("filePath", path);
		return msg;
	}

	@Test
	public void imageHandlerFillsTheIconAndTheImagesInRange() throws Exception {
		// One 4x4 PNG in the cache directory serves as every image.
		File file = new File(app.getCacheDir(), "image.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ProductDialog dialog = show(1, false, false).dialog;
		assertEquals("", AppUtils.readState(app)); // type 1: no impression report

		// Tag 3 is past the three image slots, and a null path gives nothing to decode, so neither
		// sets the icon or any image.
		dialog.handler.handleMessage(image(3, file.getPath()));
		dialog.handler.handleMessage(image(0, null));
		for (int i = 0; i < 3; i++) {
			assertNull(dialog.images[i].getDrawable());
		}
		assertNull(dialog.icon.getDrawable());

		// Tag -1 fills the icon and tags 0 to 2 fill the images, so only the icon and slot 2 get a
		// drawable.
		dialog.handler.handleMessage(image(-1, file.getPath()));
		dialog.handler.handleMessage(image(2, file.getPath()));
		assertNotNull(dialog.icon.getDrawable());
		assertNotNull(dialog.images[2].getDrawable());
		assertNull(dialog.images[0].getDrawable());

		// The type 2 dialog reports its impression when shown, and that is the first state written
		// in this test.
		show(2, false, false);
		assertEquals("2,42", AppUtils.readState(app)); // type 2: impression reported
	}

	@Test
	public void reportStateIsKeptUntilTheServerTakesIt() {
		// Records type 2 with id 7. The task's own background result is handed to onPostExecute,
		// and the state 2,7 stays.
		RecommendTask first = new RecommendTask(StatisticsManager.instance(), app, 2, 7);
		first.onPostExecute(first.doInBackground());
		assertEquals("2,7", AppUtils.readState(app));

		// A result with code 3 is refused, so 1,5 is appended after 2,7 with a semicolon.
		RecommendTask second = new RecommendTask(StatisticsManager.instance(), app, 1, 5);
		second.doInBackground();
		ResponseResult refused = new ResponseResult();
		refused.resultCode = 3;
		second.onPostExecute(refused);
		assertEquals("2,7;1,5", AppUtils.readState(app));

		RecommendTask third = new RecommendTask(StatisticsManager.instance(), app, 4, 9);
		third.doInBackground();
		// With a default ResponseResult the state stays 2,7;1,5 and 4,9 is not appended.
		third.onPostExecute(new ResponseResult());
		assertEquals("2,7;1,5", AppUtils.readState(app));
	}

	@Test
	public void requestPropertiesDescribeTheDevice() throws Exception {
		// The phone-state permission lets the device id be read, and having no active network
		// makes networkInfo "unknown".
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867530912340002");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		RequestProperties props = new RequestProperties(app);
		DisplayMetrics screen = app.getResources().getDisplayMetrics();
		assertEquals(app.getPackageName(), props.packageName);
		// The hash covers the device id and the MAC address that the Wi-Fi service reports.
		String mac = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		// Robolectric's Wi-Fi service reports this fixed MAC, and the expected hash depends on it.
		assertEquals("02:00:00:00:00:00", mac);
		// Changing the device id or the MAC changes this expected value.
		assertEquals("198DBE29C3E013513F3329F466A96FF0", props.imei);
		assertEquals(screen.widthPixels, props.displayWidth);
		assertEquals(screen.heightPixels, props.displayHeight);
		assertEquals("unknown", props.networkInfo);

		// Going by the assertions, key a sets sdkVersion, f versionCode, j latitude, m
		// networkInfo, p isSystemApp, q packageName, s projectId and u advertIds, while product
		// stays null.
		props.fillFromJson(new JSONObject("{\"a\":\"35\",\"f\":3,\"j\":1.5,\"m\":\"WIFI\",\"p\":true,\"q\":\"pkg\",\"s\":7,\"u\":\"1,2\"}"));
		assertEquals("35", props.sdkVersion);
		assertEquals(3, props.versionCode);
		assertEquals(1.5, props.latitude, 0);
		assertEquals("WIFI", props.networkInfo);
		assertTrue(props.isSystemApp);
		assertEquals("pkg", props.packageName);
		assertEquals(7, props.projectId);
		assertEquals("1,2", props.advertIds);
		assertNull(props.product);

		// A JSON null resets versionCode to 0, isSystemApp to false and packageName to null.
		// projectId, absent from this object, falls back to 100008.
		props.fillFromJson(new JSONObject("{\"f\":null,\"p\":null}"));
		assertEquals(0, props.versionCode);
		assertFalse(props.isSystemApp);
		assertNull(props.packageName);
		assertEquals(100008, props.projectId);
	}
}
