// Stand-in for the Play billing library's BillingResult (response code and debug message); the
// one class behind the names the code uses for it (e2.c_2, app.billingapi / billingflow BillingResult).
package app.billing.api;

public final class BillingResult {
    public int a;
    public String b;

    public BillingResult() {
        this(0, "");
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
