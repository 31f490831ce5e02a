// Stand-in for the ad SDK's ad activity: shows the ProductDialog of the AdInfo in its intent's
// "adInfo" extra.
package com.pa.ads;

import android.app.Activity;
import android.os.Bundle;

public final class MA extends Activity {
    ProductDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new ProductDialog(this, (AdInfo) getIntent().getSerializableExtra("adInfo"));
        dialog.show();
    }

    void close() {
        dialog.dismiss();
        finish();
    }
}
