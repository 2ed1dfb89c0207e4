// Stand-in for the Play billing library's AcknowledgePurchaseParams (the purchase token to
// acknowledge).
package app.billing.api;

public final class ConsumeParams {
    public String a;
}
