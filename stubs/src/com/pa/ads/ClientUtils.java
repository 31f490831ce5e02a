// Stand-in for the ad SDK's network helper.
package com.pa.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ClientUtils {

    private ClientUtils() {
    }

    /** The active network's type name, such as "WIFI", or null when there is none. */
    static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }
}
