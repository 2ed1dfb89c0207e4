// Stand-in for the Play billing library's SkuDetailsResponseListener.
package app.billing.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList);
}
