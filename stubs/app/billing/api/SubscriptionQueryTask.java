// Stand-in for the Play billing library's SKU-details query call. It runs only on a connected
// client; the store service is not here, so it answers that the service is disconnected.
package app.billing.api;

import com.android.billingclient.api.BillingClientImpl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SubscriptionQueryTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final SkuDetailsResponseListener listener;

    public SubscriptionQueryTask(BillingClientImpl client, String skuType, ArrayList<SkuParams> skus,
            SkuDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(() -> listener.onSkuDetailsResponse(BillingResponseCode.k, null));
        return null;
    }
}
