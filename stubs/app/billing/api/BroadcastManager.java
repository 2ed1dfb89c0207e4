// Stand-in for the Play billing library's holder of the purchases-updated broadcast receiver.
package app.billing.api;

import android.content.Context;

import logging.BillingLogger;

public final class BroadcastManager {
    public final Context context;
    public final PurchasesUpdatedReceiver receiver;

    public BroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new PurchasesUpdatedReceiver(this, listener);
    }

    /** Unregisters the receiver if it was registered. */
    public void c() {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        } else {
            BillingLogger.verbose("BillingBroadcastManager", "Receiver is not registered.");
        }
    }
}
