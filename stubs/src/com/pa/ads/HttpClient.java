// Stand-in for the ad SDK's connection to its ad server. There is no ad server to send to, so
// every send fails and answers null.
package com.pa.ads;

import android.content.Context;

final class HttpClient {

    private HttpClient() {
    }

    static HttpClient from(Context context) {
        return new HttpClient();
    }

    ResponseResult sendState(String state) {
        return null;
    }
}
