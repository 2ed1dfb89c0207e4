/*
 * Opens the home screen and follows the billing connection it creates. With no store service the
 * client exists but is not ready, and tearing the screen down through pause, stop and destroy ends
 * the connection.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.billing.BillingRepository;
import august.mendeleev.quiz.ui.MainActivity;

import com.android.billingclient.api.BillingClientImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingConnectionTest {

    @Test
    public void homeOpensTheBillingConnectionAndEndsItOnDestroy() {
        // Clears the shared instance so the home screen builds a new client instead of reusing one
        // left by an earlier test.
        BillingRepository.instance = null;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        BillingClientImpl client = BillingRepository.instance.billingClient;
        // The client is created before connecting; with no store service it stays not ready.
        assertFalse(client.isReady());
        assertTrue(client.d.receiver.registered);
        home.pause().stop().destroy();
        assertEquals(3, client.a);
        assertFalse(client.d.receiver.registered);
    }
}
