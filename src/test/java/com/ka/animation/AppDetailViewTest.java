/*
 * Tests AppDetailView built on the application context. Labels are found by searching for a
 * visible TextView whose text starts with a given prefix, so a hidden label reads as null. The
 * tests cover size formatting, the download text for each state, hidden empty details, the two
 * galleries and Back, the intro toggle, routing of tagged buttons to the download listener, and
 * FormParams encoding.
 */
package com.ka.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDetailViewTest {
	private AppDetailView view;

	@Before
	public void setUp() {
		view = new AppDetailView(RuntimeEnvironment.getApplication());
	}

	/** The visible text view whose text starts with prefix, or null. */
	private static TextView shown(View root, String prefix) {
		// The search is depth-first and returns the first match; visibility is checked on the text
		// view itself, not on its parents.
		if (root instanceof TextView && root.getVisibility() == View.VISIBLE
				&& ((TextView) root).getText().toString().startsWith(prefix)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = shown(((ViewGroup) root).getChildAt(i), prefix);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void sizeIsShownInMegabytesOrKilobytes() {
		// The size is given in kilobytes: 0 hides the label, 2560 / 1024 shows as 2.5M, and 300.2
		// is raised to 301K.
		view.setSize(0);
		assertNull(shown(view, "大小"));
		view.setSize(2560);
		assertEquals("大小：2.5M", shown(view, "大小").getText().toString());
		view.setSize(300.2f);
		assertEquals("大小：301K", shown(view, "大小").getText().toString());
	}

	@Test
	public void downloadStateSetsTheButtonText() {
		// The second child of the view tagged 1 holds the button text; states 2 and 3 are expected
		// to show the same text.
		TextView tips = (TextView) ((ViewGroup) view.findViewWithTag(1)).getChildAt(1);
		String[] expected = { "免费下载", "正在下载", "点击安装", "点击安装", "点击打开" };
		for (int state = 0; state <= 4; state++) {
			view.setDownloadState(state);
			assertEquals("state " + state, expected[state], tips.getText().toString());
		}
	}

	@Test
	public void emptyDetailsLeaveTheirLabelsHidden() {
		// An empty string and null both leave the label hidden.
		view.setType("");
		view.setVersion(null);
		view.setTime("");
		view.setLanguage("");
		assertNull(shown(view, "类型"));
		assertNull(shown(view, "版本"));
		assertNull(shown(view, "时间"));
		assertNull(shown(view, "语言"));
		view.setType("游戏");
		view.setVersion("1.2");
		view.setTime("2012-01-01");
		view.setLanguage("中文");
		// The type label is expected with a spaced ASCII colon, while the other three labels use a
		// full-width colon.
		assertEquals("类型 : 游戏", shown(view, "类型").getText().toString());
		assertEquals("版本：1.2", shown(view, "版本").getText().toString());
		assertEquals("时间：2012-01-01", shown(view, "时间").getText().toString());
		assertEquals("语言：中文", shown(view, "语言").getText().toString());
	}

	@Test
	public void thumbnailOpensTheFullScreenGalleryAndBackClosesIt() {
		view.setSnapshotCount(3);
		assertEquals(3, view.fullScreenGallery.getCount());
		view.gallery.performItemClick(null, 2, 2);
		assertEquals(View.VISIBLE, view.fullScreenGallery.getVisibility());
		assertEquals(2, view.fullScreenGallery.getSelectedItemPosition());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back is consumed and returns true only while the full-screen gallery is showing; once
		// the gallery is hidden, Back returns false.
		assertTrue(view.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(View.GONE, view.fullScreenGallery.getVisibility());
		assertFalse(view.onKeyDown(KeyEvent.KEYCODE_BACK, back));

		view.gallery.performItemClick(null, 0, 0);
		view.fullScreenGallery.performItemClick(null, 0, 0);
		assertEquals(View.GONE, view.fullScreenGallery.getVisibility());
	}

	@Test
	public void arrowAndIntroToggleTheIntroLength() {
		view.setIntro("intro");
		// The intro starts collapsed at five lines; the arrow expands it and a click on the intro
		// collapses it again, since both share one toggle.
		assertEquals(5, view.intro.getMaxLines());
		view.ankerArrow.performClick();
		assertEquals(Integer.MAX_VALUE, view.intro.getMaxLines());
		view.intro.performClick();
		assertEquals(5, view.intro.getMaxLines());
	}

	@Test
	public void taggedButtonsReachTheDownloadClickListener() {
		final List<Object> tags = new ArrayList<Object>();
		// A click made before any listener is set must not throw, and it does not appear in the
		// list recorded afterwards.
		view.findViewWithTag(1).performClick();
		view.setDownloadClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tags.add(v.getTag());
			}
		});
		for (int tag : new int[] { 21, 1, 22, 3 }) {
			view.findViewWithTag(tag).performClick();
		}
		// Each tagged button reaches the listener as the clicked view, in click order.
		assertEquals(List.of(21, 1, 22, 3), tags);
	}

	@Test
	public void formParamsJoinPairsAndEncodeThemAsUtf8() {
		// A null base gives null bytes until a pair is appended.
		assertNull(new FormParams(null).toBytes());
		FormParams params = new FormParams("k=0&");
		params.append("a", "1");
		params.append("name", "中");
		// Each pair is added as key=value& after the base, with the value left unescaped, and
		// toBytes is the UTF-8 form of that same string.
		assertEquals("k=0&a=1&name=中&", params.getParams());
		assertArrayEquals("k=0&a=1&name=中&".getBytes(StandardCharsets.UTF_8), params.toBytes());

		FormParams empty = new FormParams(null);
		// With a null base, appending starts from an empty string, so one pair gives x=y&.
		empty.append("x", "y");
		assertEquals("x=y&", empty.getParams());
	}
}
