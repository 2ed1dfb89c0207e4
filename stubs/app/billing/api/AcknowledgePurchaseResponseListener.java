// Stand-in for the Play billing library's AcknowledgePurchaseResponseListener.
package app.billing.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
