// Stand-in for the ad SDK's ad dialog: a plain dialog with the ad's texts, its images and one
// button for each action that ButtonClickListener handles.
package com.pa.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ProductDialog extends Dialog implements ImageCallback {
    private static final String[] LABELS = { "打开", "关闭", "360手机卫士认证", "赞", "分享应用", "分享" };
    private static final int[] TAGS = { 1, 2, 3, 4, 11, 22 };

    final Activity activity;
    final AdInfo adInfo;
    boolean busy;
    /** Set when the ad's app is launched in place of opening the ad. */
    boolean silent;
    boolean reportFlag;
    ImageCallback imageCallback = this;
    int imageCount = 3;
    final ImageLoadHandler handler = new ImageLoadHandler(this);
    final ImageView icon;
    final ImageView[] images = new ImageView[imageCount];

    ProductDialog(Activity activity, AdInfo adInfo) {
        super(activity);
        this.activity = activity;
        this.adInfo = adInfo;
        setTitle(adInfo.name);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(activity);
        layout.addView(icon);
        TextView text = new TextView(activity);
        text.setText(adInfo.title + "\n" + adInfo.description);
        layout.addView(text);
        LinearLayout row = new LinearLayout(activity);
        for (int i = 0; i < imageCount; i++) {
            images[i] = new ImageView(activity);
            row.addView(images[i]);
        }
        layout.addView(row);
        ButtonClickListener listener = new ButtonClickListener(this);
        for (int i = 0; i < TAGS.length; i++) {
            Button button = new Button(activity);
            button.setText(LABELS[i]);
            button.setTag(Integer.valueOf(TAGS[i]));
            button.setOnClickListener(listener);
            layout.addView(button);
        }
        setContentView(layout);
    }

    void prepareClick() {
        busy = true;
    }

    boolean isSafeInstalled() {
        try {
            activity.getPackageManager().getPackageInfo("com.qihoo360.mobilesafe", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Showing the ad counts as its impression. */
    @Override
    public void show() {
        super.show();
        handler.obtainMessage(3, adInfo).sendToTarget();
    }

    public void onImageLoaded(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void onImageLoaded(Bitmap bitmap, int index) {
        images[index].setImageBitmap(bitmap);
    }
}
