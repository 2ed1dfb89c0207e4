// Stand-in for the Play billing library's table of preset results (the library's internal
// BillingResults holder, also named billingflow.BillingResponseCode by the code).
package app.billing.api;

public final class BillingResponseCode {
    public static final BillingResult b = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult c = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult d = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult e = new BillingResult(5, "SKU type can't be empty.");
    public static final BillingResult f = new BillingResult(5, "Product type can't be empty.");
    public static final BillingResult h = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult j = new BillingResult(0, "");
    public static final BillingResult k = new BillingResult(-1, "Service connection is disconnected.");

    public static final BillingResult SUCCESS = j;
    public static final BillingResult NOT_CONNECTED = k;
    public static final BillingResult TIMED_OUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_UNSUPPORTED = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_UNSUPPORTED = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = new BillingResult(-2, "Client does not support ProductDetails.");
    public static final BillingResult ALTERNATIVE_BILLING_UNSUPPORTED = new BillingResult(-2, "Client does not support alternative billing.");
    public static final BillingResult OFFER_TOKEN_UNSUPPORTED = new BillingResult(-2, "Client does not support offer_id_token.");
}
