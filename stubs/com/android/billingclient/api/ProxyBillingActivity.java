// Stand-in for the Play billing library's ProxyBillingActivity, which shows the store's purchase
// screen from the "BUY_INTENT" it is given. There is no store here, so it closes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public final class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
