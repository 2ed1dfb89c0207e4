// Stand-in for the Play billing library's connection to the store's billing service. No store
// service can be bound on this host, so its callbacks only run if one ever is.
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.billing.api.BillingClientStateListener;
import app.billing.api.BillingResponseCode;

import com.android.billingclient.api.BillingClientImpl;

public final class ServiceConnectionListener implements ServiceConnection {
    public final Object lock = new Object();
    public BillingClientStateListener listener;
    public boolean disconnected;
    private final BillingClientImpl client;

    public ServiceConnectionListener(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /** The stand-in speaks no store protocol, so a bound service is reported unavailable. */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 0;
        synchronized (lock) {
            if (listener != null && !disconnected) {
                listener.onBillingSetupFinished(BillingResponseCode.c);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.f = null;
        client.a = 0;
        synchronized (lock) {
            if (listener != null) {
                listener.onBillingServiceDisconnected();
            }
        }
    }
}
