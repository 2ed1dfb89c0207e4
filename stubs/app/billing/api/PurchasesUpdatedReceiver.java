// Stand-in for the Play billing library's receiver of the store's PURCHASES_UPDATED broadcast.
// There is no store on this host: nothing trusted sends that broadcast, so it is ignored.
package app.billing.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.BillingLogger;

public final class PurchasesUpdatedReceiver extends BroadcastReceiver {
    public boolean registered;
    public final BroadcastManager manager;
    public final PurchasesUpdatedListener listener;

    public PurchasesUpdatedReceiver(BroadcastManager manager, PurchasesUpdatedListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BillingLogger.warn("BillingBroadcastManager", "No store on this device; purchases update ignored.");
    }
}
