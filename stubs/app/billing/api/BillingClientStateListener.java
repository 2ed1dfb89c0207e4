// Stand-in for the Play billing library's BillingClientStateListener.
package app.billing.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
