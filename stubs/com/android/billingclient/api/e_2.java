// Stand-in for the Play billing library's owned-purchases query call. It runs only on a connected
// client; the store service is not here, so it answers that the service is disconnected.
package com.android.billingclient.api;

import app.billing.api.BillingResponseCode;
import app.billing.api.PurchasesUpdatedListener;

import billingsupport.ArrayReadOnlyList;

import java.util.concurrent.Callable;

public final class e_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final PurchasesUpdatedListener listener;

    public e_2(BillingClientImpl client, PurchasesUpdatedListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(() -> listener.onPurchasesUpdated(BillingResponseCode.k, ArrayReadOnlyList.EMPTY));
        return null;
    }
}
