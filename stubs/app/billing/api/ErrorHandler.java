// Stand-in for the Play billing library's time-out answer to a SKU-details query.
package app.billing.api;

public final class ErrorHandler implements Runnable {
    private final SkuDetailsResponseListener listener;

    public ErrorHandler(SkuDetailsResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResponseCode.TIMED_OUT, null);
    }
}
