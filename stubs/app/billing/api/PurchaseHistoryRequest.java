// Stand-in for the Play billing library's acknowledge-purchase call. It runs only on a connected
// client; the store service is not here, so it answers that the service is disconnected.
package app.billing.api;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class PurchaseHistoryRequest implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseResponseListener listener;

    public PurchaseHistoryRequest(BillingClientImpl client, ConsumeParams params,
            AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(() -> listener.onAcknowledgePurchaseResponse(BillingResponseCode.k));
        return null;
    }
}
