/*
 * Shows the upgrade screen for the quiz's extra features, wires its back and price buttons, and
 * runs looping decor animations. onCreate fills the description texts and observes the shared
 * StateViewModel's loading and error streams. It also makes sure the BillingRepository's client is
 * either initialized or republishes the cached price. Tapping the price text finds the
 * pro-features SKU, checks the connected client's capabilities, builds a request bundle, waits up
 * to 5 seconds for a buy intent and opens ProxyBillingActivity with it; once the request
 * parameters exist, each failure ends in a BillingResult passed to the client's c method. The
 * AnimatorSet built in onCreate is paused, resumed and cancelled by the lifecycle callbacks, and
 * views are found once and kept in a per-activity cache.
 */
package august.mendeleev.quiz.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import august.mendeleev.quiz.R;

import app.quiz.callbacks.BaseQuizActivity;

import app.billing.api.BillingResponseCode;
import app.billing.api.BillingResult;
import billingflow.BuyIntentCallable;
import billingflow.ProductBuyCallable;

import billingsupport.ArrayReadOnlyList;
import logging.BillingLogger;
import billingsupport.ReadOnlyList;
import billingsupport.ReadOnlyListIterator;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import navigation.ActivityLauncher;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import utils.ActivityWindowUtils;
import callbacks.ClickListenerAdapter;

import app.billing.BillingRepository;
import app.billing.ResultDispatcher;
import app.billing.StateViewModel;
import app.billing.TaskCallbacks;

/**
 * Activity behind the upgrade screen; each instance keeps its own view cache and animator set for
 * its whole lifetime.
 */
public final class SubscribeActivity extends BaseQuizActivity {
  /**
   * Resolves the StateViewModel only on the first getViewModel call, so ViewModelProvider is not
   * touched while the activity is still being constructed; later calls return the same instance.
   */
  public final Lazy viewModelLazy;
  /**
   * Holds every decor animator so onPause, onResume and onDestroy can pause, resume and cancel
   * them as one unit.
   */
  public final AnimatorSet decorAnimators;
  /**
   * Maps view ids to views already found by findCachedView; entries live as long as the activity
   * instance.
   */
  public LinkedHashMap viewCache;
  
  /**
   * Static entry point for opening this activity, created once in the static initializer.
   */
  public static final Launcher launcher;
  
  public SubscribeActivity() {
    super();
    this.viewCache = new LinkedHashMap();
    final class ViewModelInitializer extends Lambda implements Function0 {
      public ViewModelInitializer() {
        super(0);
      }
      
      @Override
      public final Object invoke() {
        // A ViewModelProvider scoped to this activity returns the same StateViewModel across
        // configuration changes, so repository state survives a rotation.
        ViewModel vm = new ViewModelProvider(SubscribeActivity.this).get(StateViewModel.class);
        return (StateViewModel) vm;
      }
    }
    this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
    this.decorAnimators = new AnimatorSet();
  }
  
  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_subcription2);
    ActivityWindowUtils.hideSystemBars(this);
    ActivityWindowUtils.setupWindow(this);
    final AppCompatImageView backButton = (AppCompatImageView) this.findCachedView(R.id.backBtn);
    final class BackClickAction extends Lambda implements Function0 {
      public BackClickAction() {
        super(0);
      }
      
      @Override
      public final Object invoke() {
        SubscribeActivity.this.onBackPressed();
        return Unit.INSTANCE;
      }
    }
    // ClickListenerAdapter wraps the Function0 lambda, so a tap on the back button simply
    // delegates to onBackPressed.
    backButton.setOnClickListener(new ClickListenerAdapter(new BackClickAction()));
    final TextView islandsCountView = (TextView) this.findCachedView(R.id.descrIslandsCount);
    final CharSequence countText = islandsCountView.getText();
    // Every literal "3" in the inflated text is rewritten as "4", so for example "13" would become
    // "14"; this runs on each onCreate against the text the layout supplies.
    final Pattern pattern = Pattern.compile("3");
    final String replaced = pattern.matcher(countText).replaceAll("4");
    islandsCountView.setText(replaced);
    ((TextView) this.findCachedView(R.id.descrIslandsNames)).setText(new StringBuilder().append("— ").append(this.getString(R.string.chapter_restore_order)).append(";\n— ").append(this.getString(R.string.chapter_el_valence)).append(";\n— ").append(this.getString(R.string.chapter_el_electro_negativity)).append(";\n— ").append(this.getString(R.string.chapter_el_radioactivity)).toString());
    // Both this stream and the errors stream below are observed with the activity as lifecycle
    // owner, so delivery stops once it is destroyed.
    this.getViewModel().loading.observe(this, new TaskCallbacks(this, 3));
    // Connect the billing client, or publish the known price when it is already connected.
    final BillingRepository repository = this.getViewModel().repository;
    final BillingClientImpl client = repository.billingClient;
    // A null client means the repository has not set one up yet, so initialize starts it. A ready
    // client with loaded SKU details instead pushes the first entry's "price" string into
    // statusMessage, so observers see it without reconnecting. A client that exists but is not
    // ready, or an empty list, leaves everything as it is.
    if (client == null) {
      repository.initialize();
    } else if (client.isReady() && !repository.skuDetailsList.isEmpty()) {
      repository.statusMessage.setValue(repository.skuDetailsList.get(0).b.optString("price"));
    }
    this.getViewModel().errors.observe(this, new ResultDispatcher(this, 2));
    final TextView priceText = (TextView) this.findCachedView(R.id.priceTextTv);
    final class PurchaseClickAction extends Lambda implements Function0 {
      public PurchaseClickAction() {
        super(0);
      }
      
      @Override
      public final Object invoke() {
        // Runs on each tap of the price text: it logs the click, then shows a toast or tries to
        // start the purchase. The labelled blocks route every outcome: break launch skips the
        // final report, break failure reports the chosen result, and break connectionError reports
        // NOT_CONNECTED.
        SubscribeActivity activity = SubscribeActivity.this;
        StateViewModel viewModel = activity.getViewModel();
        Activity purchaseActivity = SubscribeActivity.this;
        BillingRepository repository = viewModel.repository;
        repository.logEvent("launchBilling", "clicked");
        BillingClientImpl client = repository.billingClient;
        launch: {
          // A client that is not ready shows the gp2 toast, and an empty SKU list shows the gp3
          // toast; only when both hold does the purchase path run.
          if (!client.isReady()) {
            Toast.makeText(purchaseActivity, R.string.gp2, 0).show();
          } else if (!repository.skuDetailsList.isEmpty()) {
            Iterator<SkuDetails> iterator = repository.skuDetailsList.iterator();
            Object found;
            // Linear search for the pro-features SKU id. found stays null when no entry matches,
            // and requireNonNull then throws a NullPointerException out of the click handler.
            do {
              if (!iterator.hasNext()) {
                found = null;
                break;
              }
              found = iterator.next();
            } while (!Objects.equals(((SkuDetails) found).getSku(), "august.mendeleev.quiz_pro_features"));
            Objects.requireNonNull(found);
            SkuDetails details = (SkuDetails) found;
            // Build the billing flow parameters for the selected SKU.
            ArrayList skuList = new ArrayList<>();
            skuList.add(details);
            // The request list must be non-empty and hold no null. With more than one item, the
            // items must share a type and a c() value, though any pair involving a
            // "play_pass_subs" item is exempt. With the single SKU added here, the multi-item
            // checks are skipped.
            if (skuList.isEmpty()) {
              throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (skuList.contains(null)) {
              throw new IllegalArgumentException("SKU cannot be null.");
            }
            if (skuList.size() > 1) {
              SkuDetails firstSku = (SkuDetails) skuList.get(0);
              String firstType = firstSku.getType();
              int size = skuList.size();
              for (int index = 0; index < size; index++) {
                SkuDetails other = (SkuDetails) skuList.get(index);
                if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                    && !firstType.equals(other.getType())) {
                  throw new IllegalArgumentException("SKUs should have the same type.");
                }
              }
              String firstPackage = firstSku.c();
              int packageCount = skuList.size();
              for (int index = 0; index < packageCount; index++) {
                SkuDetails other = (SkuDetails) skuList.get(index);
                if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                    && !firstPackage.equals(other.c())) {
                  throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
              }
            }
            BillingFlowParams params = new BillingFlowParams();
            // a is true only when the first SKU's c() string is non-empty, and it is one of the
            // values the extra-parameters check below tests.
            params.a = !((SkuDetails) skuList.get(0)).c().isEmpty();
            params.b = null;
            params.d = null;
            params.c = null;
            params.e = 0;
            params.g = new ArrayList<>(skuList);
            params.h = false;
            ReadOnlyListIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
            // The product list is left empty, so the ProductDetails capability check and the
            // version 17 branch below do not apply to this flow.
            params.f = ArrayReadOnlyList.EMPTY;
            BillingClientImpl connectedClient = repository.billingClient;
            // Request a buy intent from the billing service and open the purchase screen.
            BillingResult result;
            failure: {
              connectionError: {
                // A client that lost its connection since the tap falls through to NOT_CONNECTED
                // at the end of the failure block.
                if (connectedClient.isReady()) {
                  ArrayList skuDetailsCopy = new ArrayList<>();
                  skuDetailsCopy.addAll(params.g);
                  ReadOnlyList productParamsList = params.f;
                  Iterator copyIterator = skuDetailsCopy.iterator();
                  SkuDetails firstDetails = (SkuDetails) (copyIterator.hasNext() ? copyIterator.next() : null);
                  ReadOnlyListIterator productIterator = (ReadOnlyListIterator) productParamsList.listIterator(0);
                  c_2 firstProduct = (c_2) (productIterator.hasNext() ? productIterator.next() : null);
                  String sku = firstDetails.getSku();
                  String type = firstDetails.getType();
                  // Capability checks run in a fixed order, and the first unmet one sets result
                  // and leaves via break failure: subscriptions, extra parameters, multiple items,
                  // ProductDetails, then alternative billing. For example, a "subs" SKU on a
                  // client whose h is false reports SUBSCRIPTIONS_UNSUPPORTED even if later checks
                  // would also fail.
                  if (type.equals("subs") && !connectedClient.h) {
                    BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.");
                    result = BillingResponseCode.SUBSCRIPTIONS_UNSUPPORTED;
                    break failure;
                  }
                  if ((params.h || params.b != null || params.d != null || params.e != 0 || params.a)
                      && !connectedClient.j) {
                    BillingLogger.warn("BillingClient",
                        "Current client doesn't support extra params for buy intent.");
                    result = BillingResponseCode.EXTRA_PARAMS_UNSUPPORTED;
                    break failure;
                  }
                  if (skuDetailsCopy.size() > 1 && !connectedClient.o) {
                    BillingLogger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                    result = BillingResponseCode.MULTI_ITEM_UNSUPPORTED;
                    break failure;
                  }
                  if (!productParamsList.isEmpty() && !connectedClient.p) {
                    BillingLogger.warn("BillingClient",
                        "Current client doesn't support purchases with ProductDetails.");
                    result = BillingResponseCode.PRODUCT_DETAILS_UNSUPPORTED;
                    break failure;
                  }
                  boolean alternativeBilling = connectedClient.r;
                  if (alternativeBilling && !connectedClient.j) {
                    BillingLogger.warn("BillingClient", "Current client doesn't support alternative billing.");
                    result = BillingResponseCode.ALTERNATIVE_BILLING_UNSUPPORTED;
                    break failure;
                  }
                  Handler handler;
                  Callable callable;
                  // When j is set, the request goes through BuyIntentCallable with a full extras
                  // bundle; otherwise ProductBuyCallable gets only the SKU id and type. Both use
                  // the client's handler c.
                  if (connectedClient.j) {
                    boolean supportsPending = connectedClient.k;
                    boolean pendingEnabled = connectedClient.q;
                    String libraryVersion = connectedClient.b;
                    int defaultCount = BillingLogger.DEFAULT_COUNT;
                    // Keys are added only when their source value is non-empty or non-zero, so the
                    // bundle carries just what this request sets; the library version is always
                    // included.
                    Bundle extras = new Bundle();
                    extras.putString("playBillingLibraryVersion", libraryVersion);
                    int prorationMode = params.e;
                    if (prorationMode != 0) {
                      extras.putInt("prorationMode", prorationMode);
                    }
                    if (!TextUtils.isEmpty(params.b)) {
                      extras.putString("accountId", params.b);
                    }
                    if (!TextUtils.isEmpty(params.d)) {
                      extras.putString("obfuscatedProfileId", params.d);
                    }
                    if (params.h) {
                      extras.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(null)) {
                      extras.putStringArrayList("skusToReplace",
                          new ArrayList<>(Arrays.asList(new String[]{null})));
                    }
                    if (!TextUtils.isEmpty(params.c)) {
                      extras.putString("oldSkuPurchaseToken", params.c);
                    }
                    if (!TextUtils.isEmpty(null)) {
                      extras.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                      extras.putString("paymentsPurchaseParams", null);
                    }
                    // The pending-purchases flag needs both k and q on the client.
                    if (supportsPending && pendingEnabled) {
                      extras.putBoolean("enablePendingPurchases", true);
                    }
                    if (alternativeBilling) {
                      extras.putBoolean("enableAlternativeBilling", true);
                    }
                    ArrayList<String> additionalSkus;
                    ArrayList<String> additionalTypes;
                    if (!skuDetailsCopy.isEmpty()) {
                      ArrayList<String> detailsTokens = new ArrayList<>();
                      ArrayList<String> offerIdTokens = new ArrayList<>();
                      ArrayList<String> offerIds = new ArrayList<>();
                      ArrayList<Integer> offerTypes = new ArrayList<>();
                      ArrayList<String> serializedDocIds = new ArrayList<>();
                      boolean hasOfferIdToken = false;
                      boolean hasOfferId = false;
                      boolean hasOfferType = false;
                      boolean hasDocId = false;
                      // One pass gathers per-SKU tokens, offer ids, offer types and serialized doc
                      // ids into parallel lists, and the has-flags record whether any entry had a
                      // value. A list is attached only when at least one entry is non-empty, but
                      // it then keeps the empty entries too, so positions stay aligned with the
                      // SKU order.
                      for (SkuDetails skuDetails : (ArrayList<SkuDetails>) skuDetailsCopy) {
                        if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                          detailsTokens.add(skuDetails.b.optString("skuDetailsToken"));
                        }
                        String offerIdToken = skuDetails.b.optString("offerIdToken");
                        if (offerIdToken.isEmpty()) {
                          // Falls back to the snake_case key when the camelCase offer token is
                          // missing.
                          offerIdToken = skuDetails.b.optString("offer_id_token");
                        }
                        String offerId = skuDetails.b.optString("offer_id");
                        int offerType = skuDetails.b.optInt("offer_type");
                        String docId = skuDetails.b.optString("serializedDocid");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferType |= offerType != 0;
                        hasDocId |= !TextUtils.isEmpty(docId);
                        serializedDocIds.add(docId);
                      }
                      if (!detailsTokens.isEmpty()) {
                        extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                      }
                      if (hasOfferIdToken) {
                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                      }
                      if (hasOfferId) {
                        extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                      }
                      if (hasOfferType) {
                        extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                      }
                      if (hasDocId) {
                        extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                      }
                      // Every SKU after the first is sent as an additional SKU with its type:
                      // three SKUs give two entries in each list, and one SKU gives none.
                      if (skuDetailsCopy.size() > 1) {
                        additionalSkus = new ArrayList<>(skuDetailsCopy.size() - 1);
                        additionalTypes = new ArrayList<>(skuDetailsCopy.size() - 1);
                        for (int index = 1; index < skuDetailsCopy.size(); index++) {
                          additionalSkus.add(((SkuDetails) skuDetailsCopy.get(index)).getSku());
                          additionalTypes.add(((SkuDetails) skuDetailsCopy.get(index)).getType());
                        }
                        extras.putStringArrayList("additionalSkus", additionalSkus);
                        extras.putStringArrayList("additionalSkuTypes", additionalTypes);
                      }
                    } else {
                      additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                      additionalTypes = new ArrayList<>(productParamsList.size() - 1);
                      ArrayList<String> detailsTokens = new ArrayList<>();
                      ArrayList<String> offerIdTokens = new ArrayList<>();
                      if (productParamsList.size() > 0) {
                        c_2 productParams = (c_2) productParamsList.get(0);
                        throw null;
                      }
                      extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                      if (!detailsTokens.isEmpty()) {
                        extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                      }
                      if (!additionalSkus.isEmpty()) {
                        extras.putStringArrayList("additionalSkus", additionalSkus);
                        extras.putStringArrayList("additionalSkuTypes", additionalTypes);
                      }
                    }
                    // An offer token list is rejected with OFFER_TOKEN_UNSUPPORTED when m is
                    // false, before any request is sent.
                    if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !connectedClient.m) {
                      result = BillingResponseCode.OFFER_TOKEN_UNSUPPORTED;
                      break failure;
                    }
                    boolean hasPackageName;
                    // hasPackageName feeds the request version choice below.
                    if (!TextUtils.isEmpty(firstDetails.c())) {
                      extras.putString("skuPackageName", firstDetails.c());
                      hasPackageName = true;
                    } else {
                      if (firstProduct != null) {
                        throw null;
                      }
                      hasPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                      extras.putString("accountName", null);
                    }
                    // When this activity was started with a PROXY_PACKAGE extra, the proxy package
                    // name and its installed versionName are forwarded. A missing package is
                    // recorded as "package not found" instead of failing, and a null launch intent
                    // is only logged.
                    Intent activityIntent = purchaseActivity.getIntent();
                    if (activityIntent == null) {
                      BillingLogger.warn("BillingClient", "Activity's intent is null.");
                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                      String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                      extras.putString("proxyPackage", proxyPackage);
                      try {
                        extras.putString("proxyPackageVersion",
                            connectedClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                      } catch (PackageManager.NameNotFoundException e) {
                        extras.putString("proxyPackageVersion", "package not found");
                      }
                    }
                    int requestVersion;
                    // The version is picked by priority: 17 with p and product params, 15 with n
                    // and a package name, 9 with k, and otherwise 7 or 6 depending on params.h.
                    // For this flow with an empty product list and, say, k true but n false, the
                    // result is 9.
                    if (connectedClient.p && !productParamsList.isEmpty()) {
                      requestVersion = 17;
                    } else if (connectedClient.n && hasPackageName) {
                      requestVersion = 15;
                    } else if (connectedClient.k) {
                      requestVersion = 9;
                    } else {
                      requestVersion = params.h ? 7 : 6;
                    }
                    BuyIntentCallable buyIntentCallable = new BuyIntentCallable(connectedClient, requestVersion, sku, type, params, extras);
                    handler = connectedClient.c;
                    callable = buyIntentCallable;
                  } else {
                    ProductBuyCallable productBuyCallable = new ProductBuyCallable(connectedClient, sku, type);
                    handler = connectedClient.c;
                    callable = productBuyCallable;
                  }
                  // The callable is submitted to the client with a 5000 ms limit, and get blocks
                  // the calling thread for at most the same 5000 ms waiting for the response
                  // bundle.
                  Future future = connectedClient.e(callable, 5000L, null, handler);
                  try {
                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = BillingLogger.getResponseCode(response, "BillingClient");
                    String debugMessage = BillingLogger.getDebugMessage(response, "BillingClient");
                    // A non-zero response code is wrapped with the debug message into a new
                    // BillingResult and reported here directly; break launch then skips the shared
                    // report below, so the result is not sent twice.
                    if (responseCode != 0) {
                      BillingLogger.warn("BillingClient",
                          new StringBuilder(52)
                          .append("Unable to buy item, Error response code: ").append(responseCode)
                          .toString());
                      BillingResult failed = new BillingResult();
                      failed.a = responseCode;
                      failed.b = debugMessage;
                      connectedClient.c(failed);
                      break launch;
                    }
                    // On code 0, the returned BUY_INTENT PendingIntent is handed to
                    // ProxyBillingActivity, which is started from this activity.
                    Intent intent = new Intent(purchaseActivity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT",
                        (PendingIntent) response.getParcelable("BUY_INTENT"));
                    purchaseActivity.startActivity(intent);
                  } catch (TimeoutException | CancellationException e) {
                    BillingLogger.warnWithError("BillingClient",
                        "Time out while launching billing flow. Try to reconnect", e);
                    result = BillingResponseCode.TIMED_OUT;
                    break failure;
                  } catch (Exception e) {
                    BillingLogger.warnWithError("BillingClient",
                        "Exception while launching billing flow. Try to reconnect", e);
                    break connectionError;
                  }
                  BillingResult success = BillingResponseCode.SUCCESS;
                  break launch;
                }
              }
              // Reached when the client was not ready or the request threw an exception other than
              // a timeout or cancellation.
              result = BillingResponseCode.NOT_CONNECTED;
            }
            // Single reporting point for every result chosen inside the failure block.
            connectedClient.c(result);
          } else {
            Toast.makeText(purchaseActivity, R.string.gp3, 0).show();
          }
        }
        return Unit.INSTANCE;
      }
    }
    priceText.setOnClickListener(new ClickListenerAdapter(new PurchaseClickAction()));
    // Decor images spin endlessly; cloud decors drift back and forth.
    final ArrayList<Animator> animators = new ArrayList<>();
    final Iterator iterator = CollectionsKt.listOf(new AppCompatImageView[]{(AppCompatImageView) this.findCachedView(R.id.decor1),
        (AppCompatImageView) this.findCachedView(R.id.decor2),
        (AppCompatImageView) this.findCachedView(R.id.decor3),
        (AppCompatImageView) this.findCachedView(R.id.decor4),
        (AppCompatImageView) this.findCachedView(R.id.decor5),
        (AppCompatImageView) this.findCachedView(R.id.decor6),
        (AppCompatImageView) this.findCachedView(R.id.decor7),
        (AppCompatImageView) this.findCachedView(R.id.decor8),
        (AppCompatImageView) this.findCachedView(R.id.decor9),
        (AppCompatImageView) this.findCachedView(R.id.decor10),
        (AppCompatImageView) this.findCachedView(R.id.decor11),
        (AppCompatImageView) this.findCachedView(R.id.decor12),
        (AppCompatImageView) this.findCachedView(R.id.decor13)}).iterator();
    while (iterator.hasNext()) {
      final View decor = (AppCompatImageView) iterator.next();
      final Random.Default random = Random.Default;
      // Each decor picks a random direction and a whole-second period from 20 to 29 seconds, and
      // with its pivot at the top-left corner it turns a full circle about that corner. RESTART
      // with a linear interpolator makes 360 degrees join 0 without a visible jump.
      final float angle = random.nextBoolean() ? 360.0F : -360.0F;
      decor.setPivotX(0.0F);
      decor.setPivotY(0.0F);
      final ObjectAnimator rot = ObjectAnimator.ofFloat(decor, "rotation", new float[]{0.0F, angle});
      rot.setDuration(TimeUnit.SECONDS.toMillis(random.nextLong(20L, 30L)));
      rot.setRepeatMode(ValueAnimator.RESTART);
      rot.setRepeatCount(ValueAnimator.INFINITE);
      rot.setInterpolator(new LinearInterpolator());
      animators.add(rot);
    }
    for (View cloud : CollectionsKt.listOf(new View[]{this.findCachedView(R.id.cDecor1),
        this.findCachedView(R.id.cDecor2), this.findCachedView(R.id.cDecor3),
        this.findCachedView(R.id.cDecor4), this.findCachedView(R.id.cDecor5),
        this.findCachedView(R.id.cDecor6)})) {
      final Random.Default random = Random.Default;
      // Each cloud sways horizontally between -100 and 100 px over 20 to 34 seconds, and
      // vertically by 10 to 19 px over 10 to 14 seconds. REVERSE makes each leg run back again.
      // For example, an offset of 12 negated to -12 moves the cloud from 12 to -12 first.
      float offset = random.nextInt(10, 20);
      if (!random.nextBoolean()) {
        offset = -offset;
      }
      final ObjectAnimator horizontal = ObjectAnimator.ofFloat(cloud, "translationX", new float[]{-100.0F, 100.0F});
      horizontal.setDuration(TimeUnit.SECONDS.toMillis(random.nextLong(20L, 35L)));
      horizontal.setRepeatMode(ValueAnimator.REVERSE);
      horizontal.setRepeatCount(ValueAnimator.INFINITE);
      final ObjectAnimator vertical = ObjectAnimator.ofFloat(cloud, "translationY", new float[]{-offset, offset});
      vertical.setDuration(TimeUnit.SECONDS.toMillis(random.nextLong(10L, 15L)));
      vertical.setRepeatMode(ValueAnimator.REVERSE);
      vertical.setRepeatCount(ValueAnimator.INFINITE);
      animators.add(horizontal);
      animators.add(vertical);
    }
    // playTogether starts all animators at once, and each then keeps its own infinite repeat.
    this.decorAnimators.playTogether(animators);
    this.decorAnimators.start();
  }
  
  @Override
  public final void onPause() {
    // Pausing before super.onPause, and resuming before super.onResume, keeps the endless
    // animators from running while the screen is not in front.
    this.decorAnimators.pause();
    super.onPause();
  }
  
  @Override
  public final void onWindowFocusChanged(final boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Bars are hidden again whenever the window regains focus, since onCreate hides them only
    // once.
    if (hasFocus) {
      ActivityWindowUtils.hideSystemBars(this);
    }
  }
  
  @Override
  public final void onResume() {
    this.decorAnimators.resume();
    super.onResume();
  }
  
  /**
   * Forces the lazy on first use; every caller then gets the same activity-scoped StateViewModel.
   */
  public final StateViewModel getViewModel() {
    return (StateViewModel) this.viewModelLazy.getValue();
  }
  
  @Override
  public final void onDestroy() {
    // Cancelling stops the infinite animators so they stop updating views of a destroyed activity.
    this.decorAnimators.cancel();
    super.onDestroy();
  }
  
  /**
   * Checks the cache first and falls back to findViewById. Only non-null results are stored, so a
   * missing id is searched again on every call and returns null; the int id is boxed to an Integer
   * key.
   */
  public final View findCachedView(final int id) {
    final LinkedHashMap map = this.viewCache;
    View view = (View) map.get(id);
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        map.put(id, view);
      }
    }
    return view;
  }
  
  static {
    // Launcher holds no state, so one static instance serves all callers.
    launcher = new Launcher();
  }
  
  public static final class Launcher {
    /**
     * Opens SubscribeActivity from the given activity through ActivityLauncher, passing no extra
     * key/value pairs.
     */
    public final void start(final BaseQuizActivity activity) {
      ActivityLauncher.start(activity, SubscribeActivity.class, new Pair[0]);
    }
  }
}
