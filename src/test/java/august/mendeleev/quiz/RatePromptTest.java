/*
 * Opens the island after a chosen number of launches and answers its inline rate prompt. Yes or No
 * to the first question leads to a store or a mail question, which uses the same two buttons. The
 * tests check which intent or toast each path produces and what the preferences keep:
 * rateViewIsShowed stops the prompt for good, while the later answer resets launchNumForRate and
 * WIN_NUM_FOR_RATE. Preferences are cleared before each test because Singletons keeps one
 * repository.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.provider.Singletons;
import august.mendeleev.quiz.ui.IslandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The island's rate prompt: shown from the fifth launch; its answers and what they remember. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /** The repository outlives a test's app (Singletons keeps the first one): start it empty. */
    @Before
    public void clearRepository() {
        app.provider.Singletons.getRepository().prefs.edit().clear().commit();
    }

    private static IslandActivity openAfterLaunches(int launches) {
        // Saves the count first, so the island sees it when it is built.
        Singletons.getRepository().saveLaunchCount(launches);
        return IslandActivityTest.open(0);
    }

    private static String title(IslandActivity activity) {
        return ((TextView) activity.findViewById(R.id.rateTitle)).getText().toString();
    }

    private static SharedPreferences prefs() {
        return Singletons.getRepository().prefs;
    }

    /** A mail app for the report, and no default one: a mailto link resolves to the system's chooser. */
    static void severalMailAppsAndNoDefault(Activity activity) throws Exception {
        ShadowPackageManager apps = shadowOf(activity.getPackageManager());
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("message/rfc822");
        // The mail app takes ACTION_SEND with message/rfc822, the kind of intent the report sends.
        apps.addActivityIfNotPresent(mailApp);
        apps.addIntentFilterForActivity(mailApp, send);
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ResolverActivity");
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        sendTo.addDataScheme("mailto");
        // The system resolver activity takes SENDTO with mailto, so such a link resolves to the
        // chooser and not to one app.
        apps.addActivityIfNotPresent(chooser);
        apps.addIntentFilterForActivity(chooser, sendTo);
    }

    @Test
    public void appearsOnceTheLaunchCountIsReached() {
        // Four launches are too few and five show the prompt. The rateViewIsShowed flag hides it
        // again even at five.
        assertNull(openAfterLaunches(4).findViewById(R.id.rateYes));
        assertNotNull(openAfterLaunches(5).findViewById(R.id.rateYes));
        prefs().edit().putBoolean("rateViewIsShowed", true).commit();
        assertNull(openAfterLaunches(5).findViewById(R.id.rateYes));
    }

    @Test
    public void likedThenStoreOpensTheStorePageAndIsRemembered() {
        IslandActivity activity = openAfterLaunches(5);
        // Yes to the first question leads to the store question.
        activity.findViewById(R.id.rateYes).performClick();
        assertEquals(activity.getString(R.string.table_like_market), title(activity));
        activity.findViewById(R.id.rateYes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The second Yes opens the store through a market link, keeps the answer and removes the
        // prompt.
        assertEquals("market", store.getData().getScheme());
        assertTrue(prefs().getBoolean("rateViewIsShowed", false));
        assertNull(activity.findViewById(R.id.rateYes));
    }

    @Test
    public void storeWithoutAStoreAppStillRemembersAndClosesThePrompt() {
        IslandActivity activity = openAfterLaunches(5);
        // checkActivities(true) makes starting an activity that nothing resolves throw, as
        // ActivityNotFoundException does on a device without a store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateYes).performClick();
        activity.findViewById(R.id.rateYes).performClick();
        // Even though the start fails, the answer is still kept and the prompt closed.
        assertTrue(prefs().getBoolean("rateViewIsShowed", false));
        assertNull(activity.findViewById(R.id.rateYes));
    }

    @Test
    public void likedThenLaterResetsTheCountersOnly() {
        Singletons.getRepository().setWinNumForRate(2);
        IslandActivity activity = openAfterLaunches(5);
        activity.findViewById(R.id.rateYes).performClick();
        activity.findViewById(R.id.rateNo).performClick();
        // Later clears both counters to 0, the win count included though it was 2, but leaves the
        // prompt free to return.
        assertEquals(0, prefs().getInt("launchNumForRate", -1));
        assertEquals(0, prefs().getInt("WIN_NUM_FOR_RATE", -1));
        assertFalse(prefs().getBoolean("rateViewIsShowed", false));
        assertNull(activity.findViewById(R.id.rateYes));
    }

    @Test
    public void dislikedThenMailSendsTheReportAndIsRemembered() {
        IslandActivity activity = openAfterLaunches(5);
        activity.findViewById(R.id.rateNo).performClick();
        // No to the first question leads to the mail question.
        assertEquals(activity.getString(R.string.table_like_mail), title(activity));
        activity.findViewById(R.id.rateYes).performClick();
        // No mail app here: the report says so.
        assertEquals(activity.getString(R.string.app_mail_not_found), ShadowToast.getTextOfLatestToast());
        // The answer is kept even when no mail app handles the report.
        assertTrue(prefs().getBoolean("rateViewIsShowed", false));
        assertNull(activity.findViewById(R.id.rateYes));
    }

    @Test
    public void reportWithSeveralMailAppsAndNoDefaultLeavesTheChoiceToTheSystem() throws Exception {
        IslandActivity activity = openAfterLaunches(5);
        severalMailAppsAndNoDefault(activity);
        // With activity checks on, the report starts only because the mail app registered above
        // handles it.
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.findViewById(R.id.rateNo).performClick();
        activity.findViewById(R.id.rateYes).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, report.getAction());
        // No package is set on the report, so the system picks among the handlers.
        assertNull(report.getPackage());
    }

    @Test
    public void dislikedThenNoIsRemembered() {
        IslandActivity activity = openAfterLaunches(5);
        activity.findViewById(R.id.rateNo).performClick();
        // No to both questions is also kept for good.
        activity.findViewById(R.id.rateNo).performClick();
        assertTrue(prefs().getBoolean("rateViewIsShowed", false));
        assertNull(activity.findViewById(R.id.rateYes));
    }
}
