/*
 * Tests AnimationLoader against frame files written to external storage under
 * download/ads/kuzaipic3. Each file is a PNG two pixels high, and its width is chosen so the test
 * can tell which file ended up as which frame. Before each test, storage is marked as mounted and
 * the loader is fetched with getInstance on the application.
 */
package com.ka.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationLoaderTest {
	private AnimationLoader loader;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loader = AnimationLoader.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Caches one frame file whose width tells it apart from the others. */
	private static File frame(String name, int width) throws Exception {
		// The frames are saved with a .png.dat name, which is the form the test expects the loader
		// to read.
		File file = new File(Environment.getExternalStorageDirectory(), "download/ads/kuzaipic3/" + name + ".png.dat");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static void frames(String prefix, int from, int to) throws Exception {
		for (int i = from; i <= to; i++) {
			// Each frame's width is its number, so start1 is 1 px wide and uping6 is 6 px wide.
			frame(prefix + i, i);
		}
	}

	private static int width(AnimationDrawable anim, int index) {
		return ((BitmapDrawable) anim.getFrame(index)).getBitmap().getWidth();
	}

	/**
	 * The total of all frame durations, which is one pass through the animation in ms.
	 */
	private static int cycle(AnimationDrawable anim) {
		int sum = 0;
		for (int i = 0; i < anim.getNumberOfFrames(); i++) {
			sum += anim.getDuration(i);
		}
		return sum;
	}

	@Test
	public void startAnimationNeedsEveryFrameFile() throws Exception {
		frames("start", 1, 11);
		File defaultFrame = frame("default", 20);
		AnimationDrawable start = loader.getAnimByTag(1);
		// Tag 1 with start1 to start11 and default present gives 18 frames lasting 3660 ms in all,
		// and frame 17, being 20 px wide, is the default frame.
		assertEquals(18, start.getNumberOfFrames());
		assertEquals(3660, cycle(start));
		assertEquals(20, width(start, 17));

		defaultFrame.delete();
		// Without the default frame the whole animation fails to build, and tag 99 gives no
		// animation either.
		assertNull(loader.getAnimByTag(1));
		assertNull(loader.getAnimByTag(99));
	}

	@Test
	public void seasonalTagFallsBackToTheSetThatExists() throws Exception {
		frames("newyear", 1, 7);
		frame("default", 20);
		// Each call picks its first choice at random, so several calls try every branch.
		for (int call = 0; call < 12; call++) {
			AnimationDrawable anim = loader.getAnimByTag(102);
			// Whichever branch is picked, only the newyear set exists, so each call must give its
			// seven frames in order, frame i being i + 1 px wide.
			assertEquals(7, anim.getNumberOfFrames());
			for (int i = 0; i < 7; i++) {
				assertEquals(i + 1, width(anim, i));
			}
		}
	}

	@Test
	public void shortUpingAnimationPlaysItsThreeFrames() throws Exception {
		frames("uping", 4, 6);
		AnimationDrawable anim = loader.getAnimByTag(105);
		// Tag 105 plays uping4, uping5 and uping6 in order.
		assertEquals(3, anim.getNumberOfFrames());
		assertEquals(4, width(anim, 0));
		assertEquals(5, width(anim, 1));
		assertEquals(6, width(anim, 2));
	}

	@Test
	public void sideAnimationMixesTheAssetFrameIn() throws Exception {
		frame("blink_left1", 11);
		frame("wave_left1", 12);
		// With only wave_left1 present the left side animation is not built; it needs wave_left2
		// as well.
		assertNull(loader.createLeftSideAnim());
		frame("wave_left2", 13);

		AnimationDrawable anim = loader.createLeftSideAnim();
		// The animation has 12 frames lasting 61200 ms in all: frame 0 is blink_left1, frame 1 is
		// the asset, frame 4 is held for 30000 ms, and frames 5 and 6 are wave_left1 and
		// wave_left2.
		assertEquals(12, anim.getNumberOfFrames());
		assertEquals(61200, cycle(anim));
		assertEquals(11, width(anim, 0));
		assertEquals(73, width(anim, 1)); // k_res/k_side.png
		assertEquals(30000, anim.getDuration(4));
		assertEquals(12, width(anim, 5));
		assertEquals(13, width(anim, 6));
	}

	@Test
	public void nothingIsBuiltWhileStorageIsNotMounted() throws Exception {
		frames("uping", 4, 6);
		// The files still exist, but with storage removed the loader must return null.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(loader.getAnimByTag(105));
	}

	@Test
	public void sizesFollowTheTagGroups() {
		// Each row holds a tag, its width and its height; tags 101 and 105 share 150 by 151, and
		// tags 1 and 40 share 73 by 100.
		int[][] tagWidthHeight = { { 101, 150, 151 }, { 105, 150, 151 }, { 102, 480, 550 },
				{ 103, 219, 102 }, { 104, 480, 282 }, { 1, 73, 100 }, { 40, 73, 100 } };
		for (int[] t : tagWidthHeight) {
			assertEquals("width of " + t[0], t[1], AnimationLoader.getWidthByTag(t[0]));
			assertEquals("height of " + t[0], t[2], AnimationLoader.getHeightByTag(t[0]));
		}
	}
}
