/*
 * Connects to the Play billing service through one shared repository and keeps LiveData isPremium
 * for the subscription product in productIds. initialize builds billingClient and calls
 * startConnection. Setup results reach onBillingSetupFinished, which starts a subscription details
 * query and calls queryPurchases. Purchase results reach onPurchasesUpdated, which passes matching
 * purchases to processPurchase. processPurchase checks the signed purchase data against the RSA
 * key in LicenseKeys before sending the token on or setting isPremium to TRUE. reconnectAttempts
 * is shared by startConnection and onBillingServiceDisconnected to bound reconnects, and
 * billingClient is null until initialize runs.
 */
package app.billing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import august.mendeleev.quiz.R;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.e_2;

import app.billing.api.BillingClientStateListener;
import app.billing.api.BillingResponseCode;
import app.billing.api.BillingResult;
import app.billing.api.BroadcastManager;
import app.billing.api.ConsumeParams;
import app.billing.api.ErrorHandler;
import app.billing.api.PurchaseHistoryRequest;
import app.billing.api.PurchasesUpdatedListener;
import app.billing.api.PurchasesUpdatedReceiver;
import app.billing.api.RetryCallback;
import connection.ServiceConnectionListener;
import app.billing.api.SkuParams;
import app.billing.api.SubscriptionQueryTask;

import logging.BillingLogger;
import billingsupport.ArrayReadOnlyList;

import app.logging.DebugLog;

import kotlin.text.Charsets;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as both the setup/disconnect listener and the purchase listener handed to BillingClientImpl
 * in initialize, so the callbacks below arrive on this object.
 */
public final class BillingRepository implements BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Gives lazy access to one shared repository through factory.getInstance instead of the
     * constructor.
     */
    public static final Companion factory = new Companion();
    /**
     * volatile so the double-checked locking in Companion.getInstance sees a fully published
     * instance from other threads.
     */
    public static volatile BillingRepository instance = null;
    /**
     * Single product id, queried as a subscription in onBillingSetupFinished and matched again in
     * onPurchasesUpdated.
     */
    public static final List<String> productIds = CollectionsKt.listOf("august.mendeleev.quiz_pro_features");
    public BillingClientImpl billingClient;
    /**
     * Incremented by every startConnection call and never reset here; once it exceeds 5, a
     * disconnect only shows a toast, e.g. after the sixth start.
     */
    public int reconnectAttempts;
    public final Application application;
    public final ArrayList<SkuDetails> skuDetailsList;
    /**
     * Starts FALSE and is set TRUE only in processPurchase, for a verified purchase whose
     * acknowledged flag is true; LiveData.setValue must run on the main thread.
     */
    public final MutableLiveData<Boolean> isPremium;
    public final MutableLiveData<String> statusMessage;

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.a;
        // Only a 0 response acts here; any other setup result is dropped with no retry.
        if (responseCode == 0) {
            logEvent("connectToGP", "success connected");
            // The details query runs only when client.a() is true, while queryPurchases below runs
            // on every 0 result regardless.
            if (billingClient.a()) {
                ArrayList<String> skuList = new ArrayList<>(productIds);
                BillingClientImpl client = billingClient;
                TaskCallbacks callbacks = new TaskCallbacks(this, 0);
                String skuType = "subs";
                // When client.a() is false, TaskCallbacks receives BillingResponseCode.k and a
                // null list and no query is started.
                if (!client.a()) {
                    BillingResult notReady = BillingResponseCode.k;
                    callbacks.onSkuDetailsResponse(notReady, null);
                } else if (!TextUtils.isEmpty(skuType)) {
                    ArrayList<SkuParams> params = new ArrayList<>();
                    for (String sku : skuList) {
                        // One empty id aborts the whole request with an exception instead of
                        // skipping that entry.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        params.add(new SkuParams(sku));
                    }
                    // A null from client.e means the task was not started, so the callbacks get
                    // the result of client.d() directly instead.
                    if (client.e(new SubscriptionQueryTask(client, skuType, params, callbacks), 30000L, new ErrorHandler(callbacks, 0), client.b()) == null) {
                        BillingResult m = client.d();
                        callbacks.onSkuDetailsResponse(m, null);
                    }
                } else {
                    BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    BillingResult emptySkuType = BillingResponseCode.e;
                    callbacks.onSkuDetailsResponse(emptySkuType, null);
                }
            }
            // Re-reads purchases on every successful setup, whether or not the details query
            // started.
            queryPurchases();
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        // Branches on the int from billingResult.a: -1 reconnects, 0 processes the list, 1 shows a
        // toast, 7 logs and re-queries, anything else is only logged.
        switch (responseCode) {
            case -1:
                startConnection();
                return;
            case 0:
                // A 0 result may carry a null list; nothing is processed then.
                if (purchases == null) {
                    return;
                }
                for (Purchase purchase : purchases) {
                    // Purchases for which purchase.b() does not contain the product id are
                    // skipped.
                    if (purchase.b().contains("august.mendeleev.quiz_pro_features")) {
                        processPurchase(purchase);
                    }
                }
                return;
            case 1:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast toast2 = Toast.makeText(this.application, R.string.gp7, 0);
                toast2.show();
                return;
            case 7:
                String d2 = "ITEM_ALREADY_OWNED " + billingResult.b;
                logEvent("onPurchasesUpdated", d2);
                // Queries purchases again instead of using the given list.
                queryPurchases();
                return;
            default:
                String msg1 = "responseCode: " + billingResult.a + ',' + billingResult.b;
                logEvent("onPurchasesUpdated ", msg1);
                return;
        }

    }

    /**
     * Acts on a single purchase by the int from purchase.a(): pending shows a message, purchased
     * is signature-checked first, every other state is only logged.
     */
    public final void processPurchase(Purchase purchase) {
        logEvent("processPurchase", purchase.a());
        int purchaseState = purchase.a();
        switch (purchaseState) {
            case Purchase.PurchaseState.PENDING: {
                logEvent("processPurchase", "PurchaseState.PENDING");
                Toast toast1 = Toast.makeText(application, R.string.gp6, 0);
                toast1.show();
                return;
            }
            case Purchase.PurchaseState.PURCHASED: {
                // The string from purchase.a is what gets verified as UTF-8 bytes; purchase.b is
                // base64-decoded as the signature.
                String jown = purchase.a;
                String sign = purchase.b;
                // Stays false unless sig.verify succeeds; missing data, bad encoding or a failed
                // check all end at the gp5 toast.
                boolean verifyValidSignature = false;

                // Check the purchase JSON against its signature with the app's public key
                String base64PublicKey = LicenseKeys.publicKeyBase64;
                if (!TextUtils.isEmpty(jown) && !TextUtils.isEmpty(base64PublicKey) && !TextUtils.isEmpty(sign)) {
                    PublicKey key;
                    try {
                        // The key is rebuilt from its base64 X.509 form for each purchased item; a
                        // malformed key leaves the method through an undeclared IOException via
                        // sneakyThrow.
                        byte[] decode = Base64.decode(base64PublicKey, Base64.DEFAULT);
                        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                        key = keyFactory.generatePublic(new X509EncodedKeySpec(decode));
                    } catch (NoSuchAlgorithmException e) {
                        // Java platforms must provide the RSA KeyFactory and the SHA1withRSA
                        // Signature, so these catches only wrap what should not happen in an
                        // unchecked exception.
                        throw new RuntimeException(e);
                    } catch (InvalidKeySpecException e) {
                        String str = "Invalid key specification: " + e;
                        Log.w("IN_APP/Security", str);
                        throw sneakyThrow(new IOException(str));
                    }

                    byte[] decodedSig = null;
                    String failure = null;

                    try {
                        // Base64.decode throws IllegalArgumentException on bad input; recording a
                        // message instead lets the method fall through to the toast.
                        decodedSig = Base64.decode(sign, Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        failure = "Base64 decoding failed.";
                    }

                    if (failure == null) {
                        try {
                            // Hashes the purchase bytes with SHA-1 and checks the RSA signature
                            // against the key; a false result is only logged.
                            Signature sig = Signature.getInstance("SHA1withRSA");
                            sig.initVerify(key);
                            sig.update(jown.getBytes(Charsets.UTF_8));
                            if (sig.verify(decodedSig)) {
                                verifyValidSignature = true;
                            } else {
                                Log.w("IN_APP/Security", "Signature verification failed...");
                            }
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        } catch (InvalidKeyException e) {
                            failure = "Invalid key specification.";
                        } catch (SignatureException e) {
                            failure = "Signature exception.";
                        }
                    }

                    // A failure from decoding, initVerify or update/verify is logged once here.
                    if (failure != null) {
                        Log.w("IN_APP/Security", failure);
                    }
                } else {
                    Log.w("IN_APP/Security", "Purchase verification failed: missing data.");
                }

                if (verifyValidSignature) {
                    // optBoolean defaults to true, so JSON without an acknowledged key counts as
                    // acknowledged and goes straight to isPremium = TRUE.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject purchaseJson = purchase.c;
                        // Uses "token", falling back to "purchaseToken"; with both absent the
                        // result is "", which the isEmpty branch below reports with
                        // BillingResponseCode.h.
                        String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams params = new ConsumeParams();
                        params.a = token;
                        BillingClientImpl client = billingClient;
                        DispatchingListener listener = new DispatchingListener(this, 0);
                        // Failures answer the DispatchingListener with fixed results: k when
                        // client.a() is false, h for an empty token, b when client.k is false;
                        // only otherwise is a request started.
                        if (!client.a()) {
                            listener.onAcknowledgePurchaseResponse(BillingResponseCode.k);
                        } else if (TextUtils.isEmpty(params.a)) {
                            BillingLogger.warn("BillingClient", "Please provide a valid purchase token.");
                            listener.onAcknowledgePurchaseResponse(BillingResponseCode.h);
                        } else if (client.k) {
                            // A null from client.e means nothing started and client.d() is
                            // reported; isPremium is not changed anywhere on this path.
                            if (client.e(new PurchaseHistoryRequest(client, params, listener), 30000L, new RetryCallback(listener, 1), client.b()) == null) {
                                BillingResult result = client.d();
                                listener.onAcknowledgePurchaseResponse(result);
                            }
                        } else {
                            listener.onAcknowledgePurchaseResponse(BillingResponseCode.b);
                        }
                    } else {
                        this.isPremium.setValue(Boolean.TRUE);
                    }
                } else {
                    Toast toast = Toast.makeText(application, R.string.gp5, 0);
                    toast.show();
                }
                return;
            }

            default:
                // Any other state, unknown values included, is only logged.
                String stateMessage = "purchaseState: " + purchase.a();
                logEvent("processPurchase", stateMessage);
        }
    }

    /**
     * Must run before startConnection or queryPurchases, which read billingClient; it resets
     * isPremium to FALSE, builds a client with this as its listener, then connects.
     */
    public final void initialize() {
        this.isPremium.setValue(Boolean.FALSE);
        Application app = this.application;
        Context context = app.getApplicationContext();
        // A null context aborts before any client is created.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new BillingClientImpl(true, context, this);
        startConnection();
    }

    /**
     * Only sets fields; nothing connects until initialize.
     */
    public BillingRepository(Application application) {
        this.application = application;
        skuDetailsList = new ArrayList<>();
        this.isPremium = new MutableLiveData<>(Boolean.FALSE);
        this.statusMessage = new MutableLiveData<>("----");
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // logEvent writes only the event name, so the counter passed here does not appear in the
        // log.
        logEvent("onBillingServiceDisconnected", this.reconnectAttempts);
        // Reconnects while the counter is 5 or below; since startConnection increments it,
        // automatic retries stop after a few attempts over the object's life.
        if (this.reconnectAttempts > 5) {
            Toast toast = Toast.makeText(this.application, R.string.gp1, 0);
            toast.show();
        } else {
            startConnection();
        }
    }

    /**
     * Prefixes the event with "IN_APP_REPO " and writes it through DebugLog; obj is not used.
     */
    public final void logEvent(String event, Object obj) {
        String logMessage = "IN_APP_REPO " + event;
        DebugLog.log(logMessage);
    }

    public static final class Companion {
        /**
         * The unlocked read skips locking once an instance exists; the second read inside the lock
         * stops two threads from each creating one. Later calls ignore their application argument.
         */
        public final BillingRepository getInstance(Application application) {
            BillingRepository current = BillingRepository.instance;
            if (current == null) {
                synchronized (this) {
                    current = BillingRepository.instance;
                    if (current == null) {
                        current = new BillingRepository(application);
                        BillingRepository.instance = current;
                    }
                }
            }
            return current;
        }
    }

    public final void startConnection() {
        // Counted before any check, so calls that end early still raise reconnectAttempts.
        ++this.reconnectAttempts;
        // Does nothing at all when billingClient.a() returns true.
        if (!billingClient.a()) {
            BillingClientImpl client = this.billingClient;
            BillingResult result;
            if (client.a()) {
                BillingLogger.info("BillingClient", "Service connection is valid. No need to re-initialize.");
                result = BillingResponseCode.j;
            } else if (client.a == 1) {
                BillingLogger.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                result = BillingResponseCode.d;
            } else if (client.a == 3) {
                BillingLogger.warn("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = BillingResponseCode.k;
            } else {
                client.a = 1;
                BroadcastManager broadcastManager = client.d;
                PurchasesUpdatedReceiver receiver = (PurchasesUpdatedReceiver) broadcastManager.receiver;
                Context context = (Context) broadcastManager.context;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The registered flag keeps the receiver from being registered twice across
                // repeated attempts.
                if (!receiver.registered) {
                    context.registerReceiver((PurchasesUpdatedReceiver) receiver.manager.receiver, filter);
                    receiver.registered = true;
                }
                BillingLogger.info("BillingClient", "Starting in-app billing setup.");
                client.g = new ServiceConnectionListener(client, this);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is used, and it must belong to
                // com.android.vending and have a non-null class name.
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE; on success the method returns
                            // without calling onBillingSetupFinished, leaving setup to the
                            // ServiceConnectionListener in client.g, which was given this
                            // repository.
                            if (client.e.bindService(bindIntent, client.g, 1)) {
                                BillingLogger.info("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        BillingLogger.warn("BillingClient", message);
                    }
                }
                // Reached when no usable service was found or binding failed; resetting to 0 lets
                // a later call try again.
                client.a = 0;
                BillingLogger.info("BillingClient", "Billing service unavailable on device.");
                result = BillingResponseCode.c;
            }

            // Results decided here go through the same handler as asynchronous ones, where only a
            // 0 response does anything.
            this.onBillingSetupFinished(result);
        }
    }

    /**
     * Requests subscription purchases with ResultDispatcher as the receiver; if the request cannot
     * start, the dispatcher gets the failure result with ArrayReadOnlyList.EMPTY.
     */
    public final void queryPurchases() {
        BillingResult result;
        BillingClientImpl client = this.billingClient;
        ResultDispatcher dispatcher = new ResultDispatcher(this, 0);
        String skuType = "subs";
        if (!client.a()) {
            result = BillingResponseCode.k;
        } else if (TextUtils.isEmpty(skuType)) {
            BillingLogger.warn("BillingClient", "Please provide a valid product type.");
            result = BillingResponseCode.f;
        } else {
            // A non-null return means the task was started, so the method returns without
            // reporting anything itself.
            if (client.e(new e_2(client, dispatcher), 30000L, new RetryCallback(dispatcher, 2), client.b()) != null) {
                return;
            }
            result = client.d();
        }
        dispatcher.onPurchasesUpdated(result, ArrayReadOnlyList.EMPTY);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so this erased cast lets the original
        // checked exception through unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
