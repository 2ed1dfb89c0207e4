// Stand-in for the Play billing library's call that asks the store service for a plain buy intent.
// It runs only on a connected client; the store service is not here, so it answers that billing is
// unavailable.
package billingflow;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class ProductBuyCallable implements Callable<Bundle> {
    public ProductBuyCallable(BillingClientImpl client, String sku, String type) {
    }

    @Override
    public Bundle call() {
        return unavailable();
    }

    static Bundle unavailable() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        response.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return response;
    }
}
