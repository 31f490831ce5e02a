/*
 * Builds an app detail page entirely in code: a title bar with icon, name and subtitle, a
 * scrolling body with a title, a hidden activation-steps block, a snapshot strip, a certification
 * row, metadata rows and a clickable introduction, and a bottom bar with like, download and share
 * buttons. A second gallery sits over the whole page, starts hidden, and is dismissed with the
 * back key through onKeyDown. Callers fill the page through the public setters, and each metadata
 * row stays hidden until its setter gets a non-empty value. The four tagged click targets all
 * report to onClick, which forwards them to the single listener given to setDownloadClickListener.
 */
package com.ka.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ka.animation.util.AssetDrawables;
import com.ka.animation.widget.ImageGallery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppDetailView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Thumbnail strip inside the scrolling body. It always receives the same image list and the
	 * same per-index images as fullScreenGallery.
	 */
	ImageGallery gallery;
	/**
	 * Overlay gallery added to this RelativeLayout after detailLayout, so it draws on top of it
	 * when visible. It starts GONE.
	 */
	ImageGallery fullScreenGallery;
	private TextView tvName, tvSubTitle, tvTitle;
	TextView intro;
	private ImageView iv;
	LinearLayout activateLayout;
	ImageView ankerArrow;
	private View.OnClickListener userClickListener;
	private LinearLayout detailLayout;
	private ImageView downloadarrow;
	boolean introExpanded = false;
	private TextView stepsText;
	Handler handler = new UiHandler(this);
	/**
	 * Supplies the title bar and bottom bar backgrounds, so it must be created before those views
	 * are built below.
	 */
	private DrawableFactory drawables;
	/**
	 * Set by setSnapshotCount and read by updateGallery to choose the first selected snapshot.
	 */
	private int snapshotcount;
	private TextView downloadTips;
	Context context;

	public AppDetailView (Context context) {
		super(context);
		this.context = context;
		drawables = new DrawableFactory(this);

		detailLayout = new LinearLayout(context);
		detailLayout.setOrientation(LinearLayout.VERTICAL);
		detailLayout.setBackgroundColor(Color.WHITE);

		// detailLayout fills this view apart from a 2 dp margin on every side. The overlay gallery
		// added later has no margin, so it covers that border as well.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rlp.setMargins(DensityUtil.dpToPx(this.context, 2), DensityUtil.dpToPx(this.context, 2), DensityUtil.dpToPx(this.context, 2), DensityUtil.dpToPx(this.context, 2));
		this.addView(detailLayout, rlp);

		int titlebar_bg = Color.parseColor("#5297be");

		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setBackgroundColor(titlebar_bg);
		titleLayout.setBackgroundDrawable(drawables.titleBackground);
		detailLayout.addView(titleLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		iv = new ImageView(context);
		iv.setImageDrawable(AssetDrawables.loadDrawable(context, "k_res/icon.png"));
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER_VERTICAL;
		llp.setMargins(DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 3), DensityUtil.dpToPx(this.context, 5));
		titleLayout.addView(iv, llp);

		LinearLayout nameAndSubLayout = new LinearLayout(context);
		nameAndSubLayout.setOrientation(LinearLayout.VERTICAL);
		// Weight 1 gives the name column all the width the icon leaves, so long names are cut with
		// an ellipsis instead of widening the bar.
		llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		llp.gravity = Gravity.CENTER_VERTICAL;
		llp.leftMargin = 5;
		titleLayout.addView(nameAndSubLayout, llp);

		tvName = new TextView(context);
		tvName.setTextColor(0xff34424b);
		tvName.setTextSize(18);
		tvName.setSingleLine();
		tvName.setEllipsize(TruncateAt.END);
		tvName.setTextColor(0xffffffff);
		nameAndSubLayout.addView(tvName, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		tvSubTitle = new TextView(context);
		tvSubTitle.setTextColor(0xff34424b);
		tvSubTitle.setTextSize(16);
		tvSubTitle.setSingleLine();
		tvSubTitle.setEllipsize(TruncateAt.END);
		tvSubTitle.setTextColor(0xffffffff);
		nameAndSubLayout.addView(tvSubTitle, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		// A 1 px tall grey view used as a divider. The same pattern separates the other sections
		// below.
		ImageView line_iv = new ImageView(context);
		line_iv.setBackgroundColor(0xffb9bcbd);
		detailLayout.addView(line_iv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));

		ScrollView scrollView = new ScrollView(context);
		// Weight 1 lets the scroll area take whatever height is left between the title bar and the
		// WRAP_CONTENT bottom bar, so the buttons stay on screen however long the content grows.
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		detailLayout.addView(scrollView, llp);
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(0, 0, 0, DensityUtil.dpToPx(this.context, 10));
		scrollView.addView(contentLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		tvTitle = new TextView(context);
		tvTitle.setTextSize(16);
		tvTitle.setTextColor(0xff34424b);
		tvTitle.setSingleLine(true);
		tvTitle.setEllipsize(TruncateAt.END);
		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tvlp.leftMargin = tvlp.rightMargin = DensityUtil.dpToPx(this.context, 5);
		tvlp.topMargin = DensityUtil.dpToPx(this.context, 10);
		contentLayout.addView(tvTitle, tvlp);

		// Activation-steps block. It is set GONE once its children are added, so it takes no space
		// until some other code makes it visible.
		activateLayout = new LinearLayout(context);
		activateLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(activateLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		activateLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		line_iv = new ImageView(context);
		line_iv.setBackgroundColor(0xffb9bcbd);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		llp.topMargin = DensityUtil.dpToPx(this.context, 5);
		activateLayout.addView(line_iv, llp);
		
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		TextView tv = new TextView(context);
		tv.setText("激活步骤：");
		tv.setTextSize(17);
		tv.setTextColor(0xff34424b);
		tv.setPadding(DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 2), 0, 0);
		activateLayout.addView(tv, llp);
		
		stepsText = new TextView(context);
		stepsText.setTextSize(15);
		// Adds 5 dp of extra space between lines while keeping the line-height multiplier at 1.
		stepsText.setLineSpacing(DensityUtil.dpToPx(this.context, 5), 1);
		stepsText.setTextColor(0xff666666);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.leftMargin = llp.rightMargin = DensityUtil.dpToPx(this.context, 5);
		activateLayout.addView(stepsText, llp);
		activateLayout.setVisibility(View.GONE);
		
		gallery = new ImageGallery(context);
		gallery.setBackgroundColor(Color.rgb(236, 236, 236));
		gallery.setPadding(0, 20, 0, 40);
		gallery.setSpacing(10);
		gallery.setFadingEdgeLength(0);
		// Both indicator bitmaps are loaded once and shared by this gallery and fullScreenGallery.
		Bitmap spotDefault = AssetDrawables.loadBitmap(context, "k_res/spot_default.png");
		Bitmap spotLight = AssetDrawables.loadBitmap(context, "k_res/spot_light.png");
		gallery.setIndicators(spotDefault, spotLight);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin = DensityUtil.dpToPx(this.context, 10);
		contentLayout.addView(gallery, llp);
		
		// Tag 3 marks the certification row, so the listener behind onClick can tell it apart from
		// the buttons.
		LinearLayout safeLL = new LinearLayout(context);
		safeLL.setTag(Integer.valueOf(3));
		safeLL.setOnClickListener(this);
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin = DensityUtil.dpToPx(this.context, 10);
		llp.leftMargin = DensityUtil.dpToPx(this.context, 5);
		contentLayout.addView(safeLL, llp);
		ImageView icon0 = new ImageView(context);
		icon0.setImageDrawable(AssetDrawables.loadDrawable(context, "k_res/360.png"));
		LinearLayout.LayoutParams tvlp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvlp0.gravity = Gravity.CENTER_VERTICAL;
		safeLL.addView(icon0, tvlp0);

		TextView tv0 = new TextView(context);
		tv0.setTextColor(0xff1e840a);
		tv0.setText("360手机卫士认证");
		tv0.setTextSize(16);
		tvlp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvlp0.leftMargin = DensityUtil.dpToPx(this.context, 2);
		tvlp0.gravity = Gravity.CENTER_VERTICAL;
		safeLL.addView(tv0, tvlp0);
		
		line_iv = new ImageView(context);
		line_iv.setBackgroundColor(0xffb9bcbd);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		llp.topMargin = DensityUtil.dpToPx(this.context, 5);
		contentLayout.addView(line_iv, llp);

		// These metadata views are declared after the constructor, but Java initialises fields
		// before the constructor body runs, so they can be assigned here. Each view starts GONE
		// until its setter receives a value.
		typetv = new TextView(context);
		typetv.setTextSize(15);
		typetv.setTextColor(0xff666666);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.topMargin = DensityUtil.dpToPx(this.context, 5);
		llp.leftMargin = llp.rightMargin = DensityUtil.dpToPx(this.context, 5);
		contentLayout.addView(typetv, llp);
		typetv.setVisibility(View.GONE);


		// Each of the two rows holds two FILL_PARENT cells with weight 1, so visible cells split
		// the row evenly. When one cell stays GONE, the other takes the whole row.
		LinearLayout countsizetimeLayout1 = new LinearLayout(context);
		countsizetimeLayout1.setOrientation(LinearLayout.HORIZONTAL);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.setMargins(DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 5), 0, 0);
		contentLayout.addView(countsizetimeLayout1, llp);


		versiontv = new TextView(context);
		versiontv.setTextColor(0xff666666);
		versiontv.setTextSize(14);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.weight = 1;
		countsizetimeLayout1.addView(versiontv, llp);
		versiontv.setVisibility(View.GONE);

		sizetv = new TextView(context);
		sizetv.setTextColor(0xff666666);
		sizetv.setTextSize(14);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.weight = 1;
		countsizetimeLayout1.addView(sizetv, llp);
		sizetv.setVisibility(View.GONE);

		LinearLayout countsizetimeLayout2 = new LinearLayout(context);
		countsizetimeLayout2.setOrientation(LinearLayout.HORIZONTAL);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.setMargins(DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 5), 0, DensityUtil.dpToPx(this.context, 5));
		contentLayout.addView(countsizetimeLayout2, llp);

		timetv = new TextView(context);
		timetv.setTextColor(0xff666666);
		timetv.setTextSize(14);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.weight = 1;
		countsizetimeLayout2.addView(timetv, llp);
		timetv.setVisibility(View.GONE);

		languagetv = new TextView(context);
		languagetv.setTextColor(0xff666666);
		languagetv.setTextSize(14);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.weight = 1;
		countsizetimeLayout2.addView(languagetv, llp);
		languagetv.setVisibility(View.GONE);
		
		LinearLayout introLayout = new LinearLayout(context);
		introLayout.setOrientation(LinearLayout.VERTICAL);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.addView(introLayout, llp);
		introLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		line_iv = new ImageView(context);
		line_iv.setBackgroundColor(0xffb9bcbd);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		introLayout.addView(line_iv, llp);

		tv = new TextView(context);
		tv.setText("软件介绍：");
		tv.setTextSize(17);
		tv.setTextColor(0xff1e840a);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tv.setPadding(DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 2), 0, 0);
		introLayout.addView(tv, llp);

		intro = new TextView(context);
		intro.setTextSize(15);
		intro.setLineSpacing(DensityUtil.dpToPx(this.context, 5), 1);
		intro.setTextColor(0xff666666);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.leftMargin = llp.rightMargin = DensityUtil.dpToPx(this.context, 5);
		introLayout.addView(intro, llp);
		// The introduction is capped at five lines. IntroClickListener and DownArrowClickListener
		// receive this view, so they can reach the intro and ankerArrow fields.
		intro.setMaxLines(5);
		intro.setOnClickListener(new IntroClickListener(this));

		ankerArrow = new ImageView(context);
		LinearLayout.LayoutParams lp_1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_1.gravity = Gravity.RIGHT;
		lp_1.rightMargin = DensityUtil.dpToPx(this.context, 10);
		lp_1.topMargin = DensityUtil.dpToPx(this.context, 5);
		introLayout.addView(ankerArrow, lp_1);
		ankerArrow.setBackgroundDrawable(AssetDrawables.loadDrawable(this.context, "k_res/down.png"));
		ankerArrow.setOnClickListener(new DownArrowClickListener(this));

		line_iv = new ImageView(context);
		line_iv.setBackgroundColor(0xffb9bcbd);
		detailLayout.addView(line_iv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
		
		// The bottom bar is nested as frame, then the vertical frame0, then the horizontal
		// operation row that holds like, download and share in that order.
		FrameLayout frame = new FrameLayout(context);
		frame.setBackgroundColor(titlebar_bg);
		llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.BOTTOM;
		detailLayout.addView(frame, llp);
		LinearLayout frame0 = new LinearLayout(context);
		frame0.setOrientation(LinearLayout.VERTICAL);
		LinearLayout operation = new LinearLayout(context);
		frame0.addView(operation);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		flp.gravity = Gravity.CENTER;
		frame.addView(frame0, flp);
		frame.setBackgroundDrawable(drawables.bottomBackground);

		new LinearLayout(context).setGravity(Gravity.CENTER);
		// These params belong to likeButton: a 5 dp margin everywhere except the right, centred in
		// the row.
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER;
		llp.setMargins(DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 0), DensityUtil.dpToPx(this.context, 5));
		
		// Click tags: 21 = like, 1 = download, 22 = share, 3 = safety certification
		Button likeButton = new Button(context);
		// A StateListDrawable uses the first state list that matches. Pressed is added before
		// enabled because an enabled button is also enabled while pressed; in the other order the
		// pressed image would never show.
		StateListDrawable sl = new StateListDrawable();
		sl.addState(new int[] { android.R.attr.state_pressed, }, AssetDrawables.loadDrawable(context, "k_res/zan2.png"));
		sl.addState(new int[] { android.R.attr.state_enabled, }, AssetDrawables.loadDrawable(context, "k_res/zan1.png"));
		likeButton.setBackgroundDrawable(sl);
		operation.addView(likeButton, llp);
		likeButton.setTag(Integer.valueOf(21));
		likeButton.setOnClickListener(this);

		LinearLayout downloadLayout = new LinearLayout(context);
		downloadLayout.setGravity(Gravity.CENTER);
		sl = new StateListDrawable();
		// Nine-patch images let the download background stretch to the weighted width without
		// distorting its edges.
		sl.addState(new int[] { android.R.attr.state_pressed, }, AssetDrawables.loadNinePatch(context, "k_res/xiazai2.9.png"));
		sl.addState(new int[] { android.R.attr.state_enabled, }, AssetDrawables.loadNinePatch(context, "k_res/xiazai1.9.png"));
		downloadLayout.setBackgroundDrawable(sl);
		downloadLayout.setTag(Integer.valueOf(1));
		downloadLayout.setOnClickListener(this);
		// The download button fills the bar height, and weight 1 gives it
		// the width the two side buttons leave.
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		llp.setMargins(DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 0), DensityUtil.dpToPx(this.context, 5));
		llp.weight = 1;
		llp.gravity = Gravity.CENTER;
		operation.addView(downloadLayout, llp);
		
		downloadarrow = new ImageView(context);
		downloadarrow.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "k_res/xiazai.png"));
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.rightMargin = DensityUtil.dpToPx(this.context, 5);
		downloadLayout.addView(downloadarrow, llp);

		downloadTips = new TextView(context);
		downloadTips.setText("免费下载");
		downloadTips.setTextColor(Color.WHITE);
		downloadTips.setTextSize(20);
		downloadLayout.addView(downloadTips, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		new LinearLayout(context).setGravity(Gravity.CENTER);
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llp.setMargins(DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 5), DensityUtil.dpToPx(this.context, 5));
		llp.gravity = Gravity.CENTER;

		Button shareButton = new Button(context);
		sl = new StateListDrawable();
		sl.addState(new int[] { android.R.attr.state_pressed, }, AssetDrawables.loadDrawable(context, "k_res/fenxiang2.png"));
		sl.addState(new int[] { android.R.attr.state_enabled, }, AssetDrawables.loadDrawable(context, "k_res/fenxiang1.png"));
		shareButton.setBackgroundDrawable(sl);
		shareButton.setTag(Integer.valueOf(22));
		operation.addView(shareButton, llp);
		shareButton.setOnClickListener(this);
		
		fullScreenGallery = new ImageGallery(context, true);
		fullScreenGallery.setSpacing(10);
		fullScreenGallery.setBackgroundColor(0xd0000000);
		fullScreenGallery.setPadding(0, 10, 0, 20);
		fullScreenGallery.setIndicators(spotDefault, spotLight);

		// The overlay gets the full size of this view, so when visible it hides the whole detail
		// page.
		RelativeLayout.LayoutParams fullLp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		fullLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		fullLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		this.addView(fullScreenGallery, fullLp);
		fullScreenGallery.setVisibility(View.GONE);
		fullScreenGallery.setUnselectedAlpha(1.1f);

		fullScreenGallery.setOnItemClickListener(new FullscreenItemClickListener(this));
		// Tapping a thumbnail or a full-screen image is handled by listeners that each hold this
		// view.
		gallery.setOnItemClickListener(new ThumbnailClickListener(this));
	}

	private TextView typetv;

	private TextView versiontv;

	private TextView sizetv;

	private TextView timetv;

	private TextView languagetv;

	/**
	 * Sets the density of every bitmap, then hands the same list to both galleries. Example: on a
	 * 240 dpi screen the density becomes 240 / 0.8 = 300, so a 600 px wide snapshot is drawn 600 ×
	 * 240 / 300 = 480 px wide.
	 */
	private void updateGallery(List images) {
		// Snapshots are drawn at a density above the screen's so they appear smaller
		float densityScale = 0.8f;
		for (Iterator itr = images.iterator(); itr.hasNext();) {
			Bitmap b = (Bitmap) itr.next();
			DisplayMetrics m = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(m);
			b.setDensity((int) (m.densityDpi / densityScale));
		}
		gallery.setImages(images);
		fullScreenGallery.setImages(images);

		// snapshotcount comes from the field, not from images.size(). With three or more snapshots
		// the second one (index 1) starts selected instead of the first.
		if (snapshotcount > 2) {
			gallery.setSelection(1);
		}
	}

	/**
	 * A size of 0 leaves the row hidden. Above 1024 the value is divided by 1024 and truncated,
	 * not rounded, to two decimals: 1500 gives 1.46484, then 146, then "1.46M". Up to 1024 it is
	 * rounded up: 1024 gives "1024K" and 3.2 gives "4K".
	 */
	public final void setSize(float size) {
		if (size != 0) {
			String s0 = "";
			if (size > 1024) {
				s0 = (((int) (size / 1024f * 100)) / 100f) + "M";
			} else {
				s0 = (int) Math.ceil(size) + "K";
			}
			sizetv.setText("大小：" + s0);
			sizetv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills both galleries with count references to one placeholder bitmap, so every slot shows
	 * the placeholder until addSnapshot replaces it. snapshotcount is set first because
	 * updateGallery reads it. A count of 0 yields empty galleries, and a negative count makes the
	 * ArrayList constructor throw IllegalArgumentException.
	 */
	public final void setSnapshotCount(int count) {
		this.snapshotcount = count;
		Bitmap bmp = AssetDrawables.loadBitmap(getContext(), "k_res/snapshot_empty.png");
		DisplayMetrics m = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(m);
		float densityScale = 0.8f;
		bmp.setDensity((int) (m.densityDpi / densityScale));
		List list = new ArrayList(count);
		for (int i = 0; i < count; i++) {
			list.add(bmp);
		}
		updateGallery(list);
	}

	/**
	 * Replaces the asset icon set in the constructor with the caller's bitmap, wrapped as a
	 * Drawable by AssetDrawables.toDrawable.
	 */
	public final void setIcon(Bitmap dr) {
		Drawable d = AssetDrawables.toDrawable(getContext(), dr);
		iv.setImageDrawable(d);
	}

	/**
	 * Applies the same 0.8 density scale as updateGallery, so a real snapshot draws at the same
	 * size as the placeholder it replaces. It then puts the bitmap at index in both galleries.
	 */
	public final void addSnapshot(Bitmap bmp, int index) {
		DisplayMetrics m = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(m);
		float densityScale = 0.8f;
		bmp.setDensity((int) (m.densityDpi / densityScale));
		gallery.setImage(bmp, index);
		fullScreenGallery.setImage(bmp, index);
	}

	/**
	 * The like, download, share and certification views all use this view as their click listener.
	 * The click is passed on unchanged, so the receiver tells the sources apart by their Integer
	 * tag. With no listener set, clicks are ignored.
	 */
	@Override
	public final void onClick(View v) {
		if (userClickListener != null) {
			userClickListener.onClick(v);
		}
	}

	public final void setDownloadClickListener(OnClickListener l) {
		userClickListener = l;
	}

	public final void setTitle(String s) {
		tvTitle.setText(s);
	}

	/**
	 * States 0, 1, 2 and 4 each set a matching label and arrow icon: free download, downloading,
	 * tap to install, tap to open. State 3 and any other value leave the button as it was.
	 */
	public final void setDownloadState(int state) {
		switch (state) {
		case 0:
			downloadTips.setText("免费下载");
			downloadarrow.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "k_res/xiazai.png"));
			break;

		case 1:
			downloadTips.setText("正在下载");
			downloadarrow.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "k_res/downloading.png"));
			break;

		case 2:
			downloadTips.setText("点击安装");
			downloadarrow.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "k_res/anzhuang.png"));
			break;

		case 4:
			downloadTips.setText("点击打开");
			downloadarrow.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "k_res/dakai.png"));
			break;

		default:
			break;
		}

	}

	public final void setName(String s) {
		tvName.setText(s);
	}

	public final void setSubtitle(String s) {
		tvSubTitle.setText(s);
	}

	/**
	 * A null or empty value does nothing. A row that is already shown keeps its old text and stays
	 * visible. setVersion, setTime and setLanguage follow the same rule, each with its own label
	 * prefix.
	 */
	public final void setType(String s) {
		if (s != null && !"".equals(s)) {
			typetv.setText("类型 : " + s);
			typetv.setVisibility(View.VISIBLE);
		}
	}


	public final void setVersion(String version) {
		if (version != null && !"".equals(version)) {
			versiontv.setText("版本：" + version);
			versiontv.setVisibility(View.VISIBLE);
		}
	}

	public final void setTime(String time) {
		if (time != null && !"".equals(time)) {
			timetv.setText("时间：" + time);
			timetv.setVisibility(View.VISIBLE);
		}
	}

	public final void setLanguage(String language) {
		if (language != null && !"".equals(language)) {
			languagetv.setText("语言：" + language);
			languagetv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * After setting the text, a ScrollToTopRunnable is posted to the intro view's message queue.
	 * It therefore runs on the UI thread after the current work, including this text change, has
	 * been handled.
	 */
	public final void setIntro(String introString) {
		intro.setText(introString);
		intro.post(new ScrollToTopRunnable(this));
	}

	/**
	 * Back is consumed only while the overlay gallery is visible: the overlay is hidden,
	 * detailLayout is shown again, and true is returned. Every other key, and back with the
	 * overlay hidden, returns false without calling super.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean hasDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && fullScreenGallery.getVisibility() == View.VISIBLE) {
			fullScreenGallery.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			hasDown = true;
		}
		return hasDown;
	}
	
}
