// Stand-in for the Play billing library's BillingFlowParams.ProductDetailsParams (only named as a
// type by the code).
package com.android.billingclient.api;

public final class c_2 {
}
