/*
 * Runs on the thread of the looper this handler is bound to and handles two kinds of message for a
 * ProductDialog. A message with what == 3 carries an AdInfo and reports event code 2 to
 * StatisticsManager for type 2 ads. Any other message carries a file path and an image tag, and
 * the decoded bitmap is passed to the dialog's imageCallback.
 */
package com.pa.ads;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler {

    final ProductDialog dialog;

    ImageLoadHandler(final ProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 3) {
            final AdInfo adInfo = (AdInfo) msg.obj;
            if (adInfo.type == 2) {
                System.out.println("hhhhhhhhhhhhhh");
                StatisticsManager.instance().report(this.dialog.activity, adInfo.id, 2);
            }
        } else {
            final Bundle data = msg.getData();
            final int tag = data.getInt("tag");
            final String filePath = data.getString("filePath");
            // Messages without a file path, or whose bitmap fails to load, are dropped, and so are
            // all images while imageCallback is null.
            if (filePath != null) {
                final Bitmap bitmap = AppUtils.loadBitmap(this.dialog.activity,
                        filePath, false);
                if (bitmap != null && this.dialog.imageCallback != null) {
                    // Tag -1 selects the single-image callback, and tags 0 to imageCount - 1
                    // select the indexed one. For example, with imageCount 3, a tag of 3 or -2 is
                    // dropped.
                    if (tag == -1) {
                        this.dialog.imageCallback.onImageLoaded(bitmap);
                    } else if (tag >= 0 && tag < this.dialog.imageCount) {
                        this.dialog.imageCallback.onImageLoaded(bitmap, tag);
                    }
                }
            }
        }
    }
}
