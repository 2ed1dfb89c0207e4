// Stand-in for the Play billing library's call that asks the store service for a buy intent with
// extra parameters. It runs only on a connected client; the store service is not here, so it
// answers that billing is unavailable.
package billingflow;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable<Bundle> {
    public BuyIntentCallable(BillingClientImpl client, int apiVersion, String sku, String type,
            BillingFlowParams params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return ProductBuyCallable.unavailable();
    }
}
