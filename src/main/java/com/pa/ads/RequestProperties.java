/*
 * Collects device, display, package and network details into a request bean that can also be
 * filled back from JSON. The constructor queries system services and the package manager once, and
 * it hashes the device id together with the Wi-Fi MAC address when one is available. fillFromJson
 * instead overwrites the fields from single-letter keys, and getType names the bean "a" for the
 * JsonBean contract. Failures while reading package info, meta-data or JSON are printed or
 * swallowed, so affected fields keep their defaults.
 */
package com.pa.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public final class RequestProperties implements JsonBean {

    /**
     * Both Build values are read when the object is created, and fillFromJson may later replace
     * them, including with null.
     */
    public String product = Build.PRODUCT;
    public String sdkVersion = Build.VERSION.SDK;
    public int projectId;
    public int densityDpi;
    public int displayWidth;
    public int displayHeight;
    public double latitude;
    public double longitude;
    public int versionCode;
    public String imsi;
    public String imei;
    public String packageName;
    public String versionName;
    public String area;
    public String networkInfo;
    public String channelId;
    public boolean isSystemApp;
    public String cooId;
    public String advertState; // 上报状态
    public String advertIds;
    public String noUseIds;

    public RequestProperties(final Context context) {
        this.packageName = context.getPackageName();
        this.imsi = AppUtils.getImsi(context);

        final TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        final StringBuilder deviceId = new StringBuilder();
        // If getDeviceId returns null, StringBuilder appends the text "null", so a hash is still
        // produced.
        deviceId.append(telephonyManager.getDeviceId());// 获得手机识别码

        // 获取mac地址：
        final WifiManager mainWifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // The MAC address is appended only when both a Wi-Fi manager and connection info exist.
        // Otherwise only the device id is hashed.
        final WifiInfo currentWifi = mainWifi == null ? null : mainWifi
                .getConnectionInfo();
        final String mac = currentWifi == null ? null : currentWifi
                .getMacAddress();
        if (mac != null) {
            deviceId.append(mac);
        }

        // imei holds this MD5 digest, not the raw device id, so the same device and MAC address
        // always give the same value.
        this.imei = md5(deviceId.toString());

        final WindowManager windowmanager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displaymetrics = new DisplayMetrics();
        windowmanager.getDefaultDisplay().getMetrics(displaymetrics);

        this.densityDpi = displaymetrics.densityDpi;
        this.displayWidth = displaymetrics.widthPixels;
        this.displayHeight = displaymetrics.heightPixels;

        final PackageManager packageManager = context.getPackageManager();

        // If the package lookup fails, versionName stays null and versionCode stays 0.
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
        }

        try {
            final ApplicationInfo appInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            // When the application has no meta-data bundle, this line throws a
            // NullPointerException. The catch below handles it and leaves channelId null.
            this.channelId = appInfo.metaData.getString("channelId");
            Log.d("b__log", "channelId---->" + this.channelId);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        this.cooId = AppUtils.getCooId(context);
        Log.d("b__log", "cooId---->" + this.cooId);

        this.networkInfo = ClientUtils.getNetworkType(context);
        // A null network type becomes "unknown", so networkInfo is non-null once the constructor
        // finishes.
        if (this.networkInfo == null) {
            this.networkInfo = "unknown";
        }

        this.isSystemApp = AppUtils.isSystemApp(context);

        this.projectId = AppUtils.getProjectId(context);

        if (this.projectId != 100061) {
            Log.d("b__log", "projectId---->" + this.projectId);
        }
    }

    /**
     * MD5转码
     */
    private static String md5(final String msg) {
        // Returns null for a null input or when MD5 or UTF-8 is unavailable.
        String results = null;
        if (msg != null) {
            try {
                final MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(msg.getBytes("UTF-8"));
                final byte[] bytes = md.digest();
                final StringBuffer result = new StringBuffer();
                for (int i = 0; i < bytes.length; i++) {
                    // Each byte is written as hex without zero padding. For example, bytes 0x0A
                    // and 0xFF give "a" and "ff", so the uppercased result "AFF" can be shorter
                    // than 32 characters.
                    result.append(Integer.toHexString(0xFF & bytes[i]));
                }
                results = result.toString().toUpperCase();
            } catch (final NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return results;
    }

    @Override
    public final void fillFromJson(final JSONObject json) {
        // A null json leaves every field unchanged.
        if (json != null) {
            try {
                // isNull is true for a missing key as well as for a JSON null. So any absent key
                // resets its field to null, 0 or false instead of keeping the current value.
                this.sdkVersion = json.isNull("a") ? null : json
                        .getString("a");
                this.product = json.isNull("b") ? null : json.getString("b");
                this.imsi = json.isNull("c") ? null : json.getString("c");
                this.imei = json.isNull("d") ? null : json.getString("d");
                this.versionName = json.isNull("e") ? null : json.getString("e");
                this.versionCode = json.isNull("f") ? 0 : json.getInt("f");
                this.densityDpi = json.isNull("g") ? 0 : json.getInt("g");
                this.displayWidth = json.isNull("h") ? 0 : json.getInt("h");
                this.displayHeight = json.isNull("i") ? 0 : json.getInt("i");
                this.latitude = json.isNull("j") ? 0 : json.getDouble("j");
                this.longitude = json.isNull("k") ? 0 : json.getDouble("k");
                this.area = json.isNull("l") ? null : json.getString("l");
                this.networkInfo = json.isNull("m") ? null : json.getString("m");
                this.channelId = json.isNull("n") ? null : json.getString("n");
                this.cooId = json.isNull("o") ? null : json.getString("o");
                this.isSystemApp = json.isNull("p") ? false : json.getBoolean("p");
                this.packageName = json.isNull("q") ? null : json.getString("q");
                this.advertState = json.isNull("r") ? null : json.getString("r");
                // Unlike the other int fields, projectId falls back to 100008 rather than 0 when
                // "s" is absent.
                this.projectId = json.isNull("s") ? 100008 : json.getInt("s");
                this.noUseIds = json.isNull("t") ? null : json.getString("t");
                this.advertIds = json.isNull("u") ? null : json.getString("u");
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final String getType() {
        // The fixed key "a" identifies this bean under the JsonBean contract.
        return "a";
    }

    @Override
    public final String toString() {
        // Lists every field, including imsi and the hashed imei. Note that the labels
        // displayScreenWidth and displayScreenHeight differ from the field names displayWidth and
        // displayHeight.
        return "RequestProperties [sdkVersion=" + this.sdkVersion
                + ", product=" + this.product + ", imsi=" + this.imsi
                + ", imei=" + this.imei + ", versionName=" + this.versionName
                + ", versionCode=" + this.versionCode + ", densityDpi="
                + this.densityDpi + ", displayScreenWidth=" + this.displayWidth
                + ", displayScreenHeight=" + this.displayHeight + ", latitude="
                + this.latitude + ", longitude=" + this.longitude + ", area="
                + this.area + ", networkInfo=" + this.networkInfo
                + ", channelId=" + this.channelId + ", cooId=" + this.cooId
                + ", isSystemApp=" + this.isSystemApp + ", packageName="
                + this.packageName + ", advertState=" + this.advertState
                + ", projectId=" + this.projectId + ", noUseIds="
                + this.noUseIds + ", advertIds=" + this.advertIds + "]";
    }

}
