/*
 * Robolectric tests for the settings screen. Before each test the repository is reset, a
 * SettingsActivity is built and the looper is idled. After each test the controller is paused,
 * stopped and destroyed. Preferences are found by key in the SettingsFragment hosted in the
 * settings container. The tests cover the language choice and its download dialog, the feedback
 * mail and store rating intents, the about screen, toolbar back, and the element range slider. The
 * dialog stages are advanced one InstallManager step at a time.
 */
package august.mendeleev.quiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.material.slider.RangeSlider;

import java.time.Duration;

import app.provider.Singletons;
import app.quiz.elements.QuestionPicker;
import app.screens.SettingsFragment;
import app.ui.DownloadDialog;
import august.mendeleev.quiz.ui.AboutAppActivity;
import august.mendeleev.quiz.ui.SettingsActivity;
import splitinstall.InstallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * One step of looper time moves the language download dialog forward by one stage.
     */
    private static final Duration STEP = Duration.ofMillis(InstallManager.STEP_MS);

    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    @Before
    public void openSettings() throws Exception {
        // Resets the repository before the activity exists, so it starts from default preferences
        // such as an empty language.
        FreshRepository.reset();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        // Runs the work posted during setup, so the fragment's preferences are ready to use.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void closeSettings() {
        controller.pause().stop().destroy();
    }

    private SettingsFragment fragment() {
        // Goes through controller.get() and not the field, because a language change recreates the
        // activity and the controller then holds the new instance.
        return (SettingsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    private Preference pref(String key) {
        return fragment().findPreference(key);
    }

    private static String text(DownloadDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedLanguageIsSavedAndTheNextScreenUsesIt() {
        ListPreference lang = (ListPreference) pref("lang");
        assertEquals("Follow the system", lang.getEntries()[0].toString());
        // callChangeListener runs the preference's listener as if the user had picked the value.
        lang.callChangeListener("val_de");
        assertEquals("val_de", Singletons.getRepository().getLanguage());

        AboutAppActivity next = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // An activity built after the change starts with the saved German locale.
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void downloadDialogGoesThroughToInstalledAndTheScreenComesBackInTheLanguage() {
        pref("lang").callChangeListener("val_fr");
        DownloadDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());

        // First step: the progress text reaches 100.0%.
        shadowOf(getMainLooper()).idleFor(STEP);
        assertEquals("100.0%", text(dialog, R.id.progressText));
        // Second step: the header switches to the install title.
        shadowOf(getMainLooper()).idleFor(STEP);
        assertEquals(activity.getString(R.string.download_language_title_install), text(dialog, R.id.dialogHeader));
        // Third step: the dialog closes and the activity is recreated in the new language.
        shadowOf(getMainLooper()).idleFor(STEP);

        assertFalse(dialog.isShowing());
        assertNull(activity.dialog);
        // The controller now holds a new activity instance, while `activity` still points at the
        // old one.
        assertNotSame(activity, controller.get());
        assertEquals("fr", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void cancelPutsThePreviousLanguageBackAndClosesTheDialog() {
        pref("lang").callChangeListener("val_fr");
        DownloadDialog dialog = activity.dialog;
        // Runs the posted work so the dialog is live before Cancel is clicked.
        shadowOf(getMainLooper()).idle();

        dialog.findViewById(R.id.cancelBtn).performClick();
        // Cancel puts the previous language back at once, which is the empty default left by the
        // reset.
        assertEquals("", Singletons.getRepository().getLanguage());
        shadowOf(getMainLooper()).idle();
        // The header shows the canceling title while the dialog winds down.
        assertEquals(activity.getString(R.string.download_language_title_canceling), text(dialog, R.id.dialogHeader));
        // Three steps are enough for the cancel to finish.
        shadowOf(getMainLooper()).idleFor(STEP.multipliedBy(3));

        assertFalse(dialog.isShowing());
        assertNull(activity.dialog);
        // Cancelling does not recreate the activity.
        assertSame(activity, controller.get());
    }

    @Test
    public void feedbackSendsAMailAndRateOpensTheStore() throws Exception {
        // Registers a fake mail app that handles both the mailto SENDTO filter and SEND of
        // message/rfc822, so the package manager resolves feedback to it.
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        sendTo.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, sendTo);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("message/rfc822");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, send);

        pref("error").performClick();
        // The feedback intent is a SEND aimed at the single mail app found.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.example.mail", mail.getPackage());

        pref("market").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rating opens the store listing through a market URI with the app's package.
        assertEquals("market://details?id=august.mendeleev.quiz", store.getDataString());
    }

    @Test
    public void feedbackWithNoDefaultMailAppAndRateWithNoStoreDoNotCrash() throws Exception {
        RatePromptTest.severalMailAppsAndNoDefault(activity);
        // With activity checks on, Robolectric throws for any intent that no activity resolves, as
        // the store link does here.
        shadowOf(activity.getApplication()).checkActivities(true);
        pref("error").performClick();
        // With no default mail app, the feedback intent is not pinned to any package.
        assertNull(shadowOf(activity).getNextStartedActivity().getPackage());
        pref("market").performClick();
        // The failing store launch is handled, and nothing is recorded as started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedbackWithoutAMailAppSaysSo() {
        pref("error").performClick();
        // With no mail app registered, a toast reports it instead of starting anything.
        assertEquals("No e-mail app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensTheAboutScreenAndTheVersionIsShown() {
        assertEquals("0.3.4", pref("version").getSummary().toString());
        pref("about").performClick();
        assertEquals(AboutAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarBackClosesSettings() {
        Toolbar toolbar = activity.findViewById(R.id.settToolbar);
        // The toolbar's navigation button is an ImageButton child, so clicking every such child
        // presses back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sliderStoresItsEndsApartAndGamesDrawInsideThem() {
        // The slider is looked up inside the preference list, where its view is bound.
        RangeSlider slider = fragment().getListView().findViewById(R.id.seekbar);
        slider.setValues(30f, 40f);
        assertEquals(5, Singletons.getRepository().getUserElementsMin());
        // Moving the ends to 30 and 40 stores a minimum of 5 and a maximum of 40.
        assertEquals(40, Singletons.getRepository().getUserElementsMax());

        for (int i = 0; i < 200; i++) {
            // Two hundred draws over 127 elements must all fall inside the stored 5..40 range.
            int number = QuestionPicker.randomIndex(127);
            assertTrue("drew " + number, number >= 5 && number <= 40);
        }
    }
}
