// Stand-in for the Play billing library's BillingClientImpl (the code also names it b_2). The app
// inlines the library's own connect, query, acknowledge, buy and end-connection steps and runs them
// on these fields; no store service can be bound on this host, so the client never gets ready and
// the app stays unpaid. Only a test's own call (deliverPurchasesForTest) hands purchases in.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.api.BillingResponseCode;
import app.billing.api.BillingResult;
import app.billing.api.BroadcastManager;
import app.billing.api.PurchasesUpdatedListener;

import connection.ServiceConnectionListener;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import logging.BillingLogger;

public final class BillingClientImpl {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final BroadcastManager d;
    public final Context e;
    /** The bound store service; there is none here. */
    public Object f;
    public ServiceConnectionListener g;
    // Features the store service reports once connected; with no service, none are supported.
    public boolean h;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public final boolean q;
    public boolean r;
    public ExecutorService s;
    private final PurchasesUpdatedListener listener;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.q = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.listener = listener;
        this.d = new BroadcastManager(this.e, listener);
    }

    public boolean a() {
        return isReady();
    }

    public boolean isReady() {
        return a == 2 && f != null && g != null;
    }

    public Handler b() {
        return c;
    }

    /** Hands a launch-flow result to the purchases listener, on the main thread. */
    public void c(BillingResult result) {
        c.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /** The result for a call that could not be started, by connection state. */
    public BillingResult d() {
        return (a == 0 || a == 3) ? BillingResponseCode.k : BillingResponseCode.c;
    }

    /** Runs a service call on the client's executor; onTimeout runs if it is not done in time. */
    public Future e(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (s == null) {
            s = Executors.newFixedThreadPool(BillingLogger.DEFAULT_COUNT);
        }
        try {
            Future future = s.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    BillingLogger.warn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception exception) {
            BillingLogger.warnWithError("BillingClient", "Async task throws exception!", exception);
            return null;
        }
    }

    /** Test hook: hands purchases to the purchases listener as the store would. */
    public void deliverPurchasesForTest(BillingResult result, List<Purchase> purchases) {
        listener.onPurchasesUpdated(result, purchases);
    }
}
