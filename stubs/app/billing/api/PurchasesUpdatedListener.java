// Stand-in for the Play billing library's PurchasesUpdatedListener (also the shape of its
// owned-purchases response listener).
package app.billing.api;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
