// Stand-in for the ad SDK's statistics: each report is sent by a RecommendTask.
package com.pa.ads;

import android.content.Context;

final class StatisticsManager {
    private static StatisticsManager instance;

    static synchronized StatisticsManager instance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    void report(Context context, int id, int kind) {
        new RecommendTask(this, context, kind, id).execute();
    }
}
