/*
 * Robolectric tests that drive the app-list runnables against one AppListLoader and check the
 * state they leave on the loader, its adapter and its AppItems. Main-looper work runs only when a
 * test steps it with runOneTask or idle, so each test chooses how far the posted steps get. Copies
 * made on other threads are awaited by polling with 100 ms sleeps up to a bound. Downloads and
 * icons come from file: URLs in a temporary folder, and storage reads as mounted unless a test
 * changes it.
 */
package com.ka.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
	/**
	 * Holds the download and icon sources; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Built afresh for each test with list type 0, which the launch test expects to give task kind
	 * 2.
	 */
	private AppListLoader loader;

	@Before
	public void setUp() {
		// Storage is mounted by default here. The last test shows that with storage unmounted no
		// icon fetch is set up, and the download tests expect files under the external storage
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loader = new AppListLoader(RuntimeEnvironment.getApplication(), 0);
	}

	/**
	 * Only the id is set. The marking runnables match items by id and not by identity, so a fresh
	 * item with the same id stands for a loaded one.
	 */
	private static AppItem item(int id) {
		AppItem item = new AppItem();
		item.id = id;
		return item;
	}

	@Test
	public void nullListFailsTheLoadAndAnEmptyOneStillLoads() {
		// A null array is the failed-request case. An empty array then clears the failure and
		// leaves no rows, so an empty list does not count as a failure.
		new ListLoadRunnable(loader, null, 0).run();
		assertTrue(loader.failed);
		new ListLoadRunnable(loader, new AppItem[0], 0).run();
		assertFalse(loader.failed);
		assertEquals(0, loader.adapter.getCount());
	}

	@Test
	public void launchGivesKindTwoForListTypeZeroAndThreeOtherwise() {
		AppItem first = item(1);
		loader.onLoaded(new AppItem[] { first, item(2) });
		// Position 0 puts the first loaded item into the task. The start it posts runs only when
		// the main looper is stepped, and only then is the item marked downloading.
		new LaunchTaskRunnable(loader, 0).run();
		assertEquals(2, loader.lastTask.kind);
		assertSame(first, loader.lastTask.item);
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(first.downloading);

		// List type 4 stands for the non-zero case.
		AppListLoader other = new AppListLoader(RuntimeEnvironment.getApplication(), 4);
		other.onLoaded(new AppItem[] { item(3) });
		new LaunchTaskRunnable(other, 0).run();
		assertEquals(3, other.lastTask.kind);
	}

	@Test
	public void onlyTheFirstItemWithTheIdIsMarked() {
		// a and c share id 1, so the marks must stop at the first match. Id 9 matches nothing and
		// must leave every item unchanged.
		AppItem a = item(1), b = item(2), c = item(1);
		loader.onLoaded(new AppItem[] { a, b, c });
		new MarkTaskDownloadingRunnable(loader.adapter, item(1)).run();
		new MarkTaskInstalledRunnable(loader.adapter, item(1)).run();
		assertTrue(a.downloading && a.installed);
		assertFalse(b.downloading || b.installed || c.downloading || c.installed);

		new MarkTaskDownloadingRunnable(loader.adapter, item(9)).run();
		new MarkTaskInstalledRunnable(loader.adapter, item(9)).run();
		assertFalse(b.downloading || b.installed || c.downloading || c.installed);
	}

	/** A listed app whose icon is missing and whose file is the given local one. */
	private AppItem app(int id, File source) {
		AppItem app = item(id);
		app.name = "App" + id;
		// The icon path is never created, while the app itself is fetched from the local source as
		// a file: URI.
		app.iconUrl = "file:/nowhere/icon" + id + ".png";
		app.url = source.toURI().toString();
		// Loading a one-item list makes this app row 0, which row() and the launch runnables
		// address.
		loader.onLoaded(new AppItem[] { app });
		return app;
	}

	/** The row's text; storage is unmounted meanwhile, so that drawing it fetches no icon. */
	private String row() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		String text = ((TextView) loader.adapter.getView(0, null, null)).getText().toString();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return text;
	}

	@Test
	public void downloadStartedFromARowEndsInstalled() throws Exception {
		File source = folder.newFile("app21.apk");
		Files.write(source.toPath(), new byte[] { 1, 2, 3 });
		AppItem app = app(21, source);
		// Before any click the row offers a free download.
		assertEquals("App21 免费下载", row());
		new LaunchTaskRunnable(loader, 0).run();
		shadowOf(Looper.getMainLooper()).runOneTask(); // the start: its mark stays queued during the copy
		// Only the start has run, so the row reads as downloading while the copy thread works.
		assertEquals("App21 正在下载", row());
		// Polls up to 100 times at 100 ms, about 10 s. Each pass idles the looper so that the
		// posted end of the copy and the installed mark can run.
		for (int i = 0; i < 100 && !app.installed; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(app.installed);
		assertFalse(app.downloading);
		assertEquals("App21 点击打开", row());
		// The copy lands at download/ads/21.apk under external storage and holds the source's 3
		// bytes.
		assertEquals(3, new File(Environment.getExternalStorageDirectory(), "download/ads/21.apk").length());
	}

	@Test
	public void secondClickOnADownloadingRowStopsIt() throws Exception {
		// The copy waits on a named pipe until the test opens its other end, after the stop.
		File source = new File(folder.getRoot(), "app22.apk");
		// Any exit code other than 0 from mkfifo fails the test here.
		assertEquals(0, new ProcessBuilder("mkfifo", source.getPath()).start().waitFor());
		AppItem app = app(22, source);
		new LaunchTaskRunnable(loader, 0).run();
		// The first click's start runs, so the second click finds the app downloading and stops
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		new LaunchTaskRunnable(loader, 0).run();
		shadowOf(Looper.getMainLooper()).idle();
		// After the stop is idled the app is neither downloading nor installed, while the first
		// copy is still blocked on the pipe.
		assertFalse(app.downloading || app.installed);
		assertEquals("App22 免费下载", row());

		// A third click downloads a working source; only then does the stopped copy wake.
		File working = folder.newFile("app22-working.apk");
		Files.write(working.toPath(), new byte[5000]);
		app.url = working.toURI().toString();
		new LaunchTaskRunnable(loader, 0).run();
		for (int i = 0; i < 100 && !app.installed; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Opening and closing the pipe's write end gives the blocked reader end of file, so the
		// stopped copy finishes now.
		new FileOutputStream(source).close();
		// Waits, up to about 10 s, until the stopped copy has queued its end on the main looper.
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(100);
		}
		// Running that queued end must neither undo the install nor leave a file of its own.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.installed);
		assertFalse(app.downloading);
		File ads = new File(Environment.getExternalStorageDirectory(), "download/ads");
		// Only the 5000-byte working copy is left, so the stopped copy kept no file.
		assertArrayEquals(new String[] { "22.apk" }, ads.list());
		assertEquals(5000, new File(ads, "22.apk").length());
	}

	@Test
	public void iconIsCachedUnderItsLastPathSegmentAndReported() throws Exception {
		File source = folder.newFile("icon7.png");
		Files.write(source.toPath(), new byte[] { 1, 2, 3 });
		AppItem app = item(7);
		app.iconUrl = source.toURI().toString();
		final List<Bundle> received = new ArrayList<Bundle>();
		// Collects each message's data bundle on the main looper.
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				received.add(msg.getData());
			}
		};

		new IconDownloadRunnable(loader.adapter, app, handler).run();
		for (int i = 0; i < 50 && received.isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The cache file is looked up by the URL's last path segment icon7.png with .dat appended,
		// and by the app id 7.
		File cached = DensityUtil.getIconFile("icon7.png.dat", 7);
		// Exactly one report is expected, with the app id as tag, the cached path as filePath, and
		// the source's bytes in the cache.
		assertEquals(1, received.size());
		assertEquals(7, received.get(0).getInt("tag"));
		assertEquals(cached.getAbsolutePath(), received.get(0).getString("filePath"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(cached.toPath()));
	}

	@Test
	public void noIconIsFetchedWhileStorageIsNotMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		AppItem app = item(8);
		app.iconUrl = "file:/nowhere/icon8.png";
		new IconDownloadRunnable(loader.adapter, app, new Handler(Looper.getMainLooper())).run();
		// With storage unmounted the runnable sets up no icon callback on the fresh adapter.
		assertNull(loader.adapter.iconCallback);
	}
}
