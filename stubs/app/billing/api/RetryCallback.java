// Stand-in for the Play billing library's time-out answers to an acknowledge call (kind 1) and to
// an owned-purchases query (kind 2).
package app.billing.api;

import billingsupport.ArrayReadOnlyList;

public final class RetryCallback implements Runnable {
    private final Object listener;
    private final int kind;

    public RetryCallback(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(BillingResponseCode.TIMED_OUT);
        } else {
            ((PurchasesUpdatedListener) listener).onPurchasesUpdated(BillingResponseCode.TIMED_OUT, ArrayReadOnlyList.EMPTY);
        }
    }
}
