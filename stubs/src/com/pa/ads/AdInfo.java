// Stand-in for the ad SDK's ad description, as the ad server would send it.
package com.pa.ads;

import java.io.Serializable;

final class AdInfo implements Serializable {
    int id;
    /** Type 2 ads advertise an app, whose clicks and impressions are reported. */
    int type;
    String packageName;
    String name;
    String title;
    String description;
    String url;
}
