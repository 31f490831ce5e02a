/*
 * Sends a state report on a background thread and keeps it for a later retry when sending fails.
 * doInBackground joins any previously saved state with the new kind,value pair and passes the
 * result to HttpClient.sendState. onPostExecute then runs on the UI thread and saves that combined
 * string back when there is no response or the result code is non-zero.
 */
package com.pa.ads;

import android.content.Context;
import android.os.AsyncTask;

final class RecommendTask extends AsyncTask {

    final StatisticsManager owner;
    private Context context;
    private int stateKind;
    private int stateValue;
    private StringBuffer stateBuffer;

    public RecommendTask(final StatisticsManager owner, final Context context, final int stateKind, final int stateValue) {
        this.owner = owner;
        this.context = context;
        this.stateKind = stateKind;
        this.stateValue = stateValue;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        final HttpClient c = HttpClient.from(this.context);
        this.stateBuffer = new StringBuffer();

        // Entries are joined with ';' and each entry is 'kind,value'. For example, saved state
        // '3,5' plus kind 1 and value 2 sends '3,5;1,2'.
        final String currentState = AppUtils.readState(this.context);
        if (!"".equals(currentState)) {
            this.stateBuffer.append(currentState);
            this.stateBuffer.append(";");
        }

        this.stateBuffer.append(this.stateKind);
        this.stateBuffer.append(",");
        this.stateBuffer.append(this.stateValue);
        System.out.println("recommend sendState---------->" + this.stateBuffer.toString());
        final ResponseResult result = c.sendState(this.stateBuffer.toString());
        if (result != null) {
            System.out.println("recommend result.resultCode---------->" + result.resultCode);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final ResponseResult r = (ResponseResult) result;

        // The saved state is built in doInBackground, and AsyncTask runs that step before this
        // one.
        super.onPostExecute(r);

        if (r == null) {
            AppUtils.saveState(this.context, (this.stateBuffer != null ? this.stateBuffer.toString() : null));
        } else {
            // A result code of 0 counts as success, and in that case the saved state is not
            // rewritten here.
            if (r != null && r.resultCode != 0) {
                AppUtils.saveState(this.context, (this.stateBuffer != null ? this.stateBuffer.toString() : null));
            }
        }

    }
}
