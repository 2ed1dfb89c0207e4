/*
 * Robolectric tests for the subscription screen. Each test clears the static BillingRepository
 * instance, then opens the screen from MainActivity through the screen's launcher intent. With no
 * store service present, the billing client never becomes ready. Tests feed purchase updates
 * straight into the client and check the toast shown, the isPremium LiveData and whether the
 * screen finishes.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.billing.BillingRepository;
import app.billing.api.BillingResult;
import august.mendeleev.quiz.ui.MainActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
    /**
     * The product id written into every fake purchase.
     */
    private static final String PRODUCT = "august.mendeleev.quiz_pro_features";

    @Before
    public void freshRepository() {
        // Clearing the static instance makes each test build a new repository and billing client,
        // so no purchase or premium state carries over.
        BillingRepository.instance = null;
    }

    /** Opens Subscribe with the intent the app's launcher sends from the home screen. */
    private static SubscribeActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher records its intent on the home activity, and that intent is then used to
        // build the screen.
        SubscribeActivity.launcher.start(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
    }

    private static String text(SubscribeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Purchase purchase(int storeState) throws Exception {
        // Builds the purchase JSON with the given state, a fixed token and an unacknowledged flag.
        String json = "{\"productId\":\"" + PRODUCT + "\",\"purchaseState\":" + storeState
                + ",\"purchaseToken\":\"token\",\"acknowledged\":false}";
        return new Purchase(json, "c2lnbmF0dXJl");
    }

    @Test
    public void opensWithThePaidChaptersAndNoPriceYet() {
        SubscribeActivity activity = open();
        // The chapter names are each prefixed with a dash and joined by ";\n", with nothing after
        // the last one.
        String names = "— " + activity.getString(R.string.chapter_restore_order) + ";\n— "
                + activity.getString(R.string.chapter_el_valence) + ";\n— "
                + activity.getString(R.string.chapter_el_electro_negativity) + ";\n— "
                + activity.getString(R.string.chapter_el_radioactivity);
        assertEquals(names, text(activity, R.id.descrIslandsNames));
        // The island count text mentions the four chapters listed.
        assertTrue(text(activity, R.id.descrIslandsCount).contains("4"));
        // The price shows the placeholder because no product details ever arrive.
        assertEquals(activity.getString(R.string.subscription_price, "----"), text(activity, R.id.priceTextTv));
        // 13 spinning decors and 6 drifting clouds (two moves each); the decor has turned.
        assertEquals(25, activity.decorAnimators.getChildAnimations().size());
        // The decor has already rotated by the time setup returns.
        assertNotEquals(0f, activity.findViewById(R.id.decor1).getRotation(), 0f);
        // No store service here: the connection reported billing unavailable.
        BillingClientImpl client = BillingRepository.instance.billingClient;
        // The client is not ready, so purchases cannot start.
        assertFalse(client.isReady());
        assertEquals(0, client.a);
    }

    @Test
    public void purchaseWithoutAStoreShowsTheClientNotReadyToast() {
        SubscribeActivity activity = open();
        // The price text acts as the buy button. Without a ready client it shows a toast and
        // starts nothing.
        activity.findViewById(R.id.priceTextTv).performClick();
        assertEquals(activity.getString(R.string.gp2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchasesThatDoNotVerifyLeaveTheAppUnpaid() throws Exception {
        SubscribeActivity activity = open();
        BillingClientImpl client = BillingRepository.instance.billingClient;
        // Each delivery runs the purchase listener with a result code and a list, and the outcome
        // is shown as a toast.
        client.deliverPurchasesForTest(new BillingResult(0, ""), Collections.singletonList(purchase(0)));
        assertEquals(activity.getString(R.string.gp5), ShadowToast.getTextOfLatestToast());
        // A pending purchase grants nothing either, and a cancelled flow only says so.
        client.deliverPurchasesForTest(new BillingResult(0, ""), Collections.singletonList(purchase(4)));
        assertEquals(activity.getString(R.string.gp6), ShadowToast.getTextOfLatestToast());
        // Result code 1 with no purchases shows its own toast.
        client.deliverPurchasesForTest(new BillingResult(1, ""), null);
        assertEquals(activity.getString(R.string.gp7), ShadowToast.getTextOfLatestToast());
        // None of these updates sets the premium flag or closes the screen.
        assertEquals(Boolean.FALSE, BillingRepository.instance.isPremium.getValue());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        SubscribeActivity activity = open();
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theScreenClosesItselfOncePremium() {
        SubscribeActivity activity = open();
        // The screen watches isPremium and finishes itself as soon as it turns true.
        BillingRepository.instance.isPremium.setValue(Boolean.TRUE);
        assertTrue(activity.isFinishing());
    }
}
