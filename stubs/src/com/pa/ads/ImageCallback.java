// Stand-in for the ad SDK's image callback: where the dialog's loaded images go.
package com.pa.ads;

import android.graphics.Bitmap;

interface ImageCallback {
    /** The ad's icon. */
    void onImageLoaded(Bitmap bitmap);

    /** The ad's numbered image. */
    void onImageLoaded(Bitmap bitmap, int index);
}
