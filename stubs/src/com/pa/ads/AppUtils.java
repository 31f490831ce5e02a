// Stand-in for the ad SDK's device and app helpers.
package com.pa.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

final class AppUtils {
    private static final String PREFS = "pa_ads";

    private AppUtils() {
    }

    /** The report state that is still to be sent, "" when none is kept. */
    static String readState(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("state", "");
    }

    static void saveState(Context context, String state) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("state", state).commit();
    }

    static Bitmap loadBitmap(Context context, String path, boolean scaled) {
        return BitmapFactory.decodeFile(path);
    }

    static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    static void openAd(Activity activity, AdInfo adInfo) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.url)));
    }

    /**
     * The report flag belongs to the ad service's reports, which are not rebuilt; the form above
     * has opened the ad already, so this one opens nothing.
     */
    static void openAd(Activity activity, AdInfo adInfo, boolean reportFlag) {
    }

    static String getImsi(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    static String getCooId(Context context) {
        Bundle meta = metaData(context);
        return meta == null ? null : meta.getString("cooId");
    }

    static int getProjectId(Context context) {
        Bundle meta = metaData(context);
        return meta == null ? 0 : meta.getInt("projectId");
    }

    static boolean isSystemApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private static Bundle metaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
