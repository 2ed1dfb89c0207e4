/*
 * Starts the launcher screen named by the manifest on a 360 by 640 dp xhdpi screen. It checks that
 * the screen draws, that its three buttons open their screens and that each launch adds one to the
 * stored launch count. It also checks the play-time toast and the premium flag after the screen's
 * lifecycle ends. Native graphics mode makes drawing produce real pixels, and each test first
 * resets Singletons' repository so that it belongs to this test's app.
 */
package august.mendeleev.quiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import app.billing.BaseViewModel;
import app.provider.Singletons;
import august.mendeleev.quiz.ui.AboutAppActivity;
import august.mendeleev.quiz.ui.ArchipelagosActivity;
import august.mendeleev.quiz.ui.SettingsActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /** Starts the screen that the manifest's launcher intent names. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> launch() throws Exception {
        App app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is read from the launcher intent, so a change of start screen needs no change
        // here. The cast is unchecked and takes the named class to be an Activity.
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        // Runs work posted during setup before the test reads the screen or the repository.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    @Before
    public void freshRepository() throws Exception {
        FreshRepository.reset();
    }

    /** The start: `mvn -B test -Dtest=MainActivityTest#launcherScreenIsDrawn` writes its picture. */
    @Test
    public void launcherScreenIsDrawn() throws Exception {
        View root = launch().get().getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so drawing onto it renders the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launcher.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A pixel value of 0 is fully transparent black, which the centre keeps only when nothing
        // drew there.
        assertNotEquals(0, bitmap.getPixel(root.getWidth() / 2, root.getHeight() / 2));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Activity home = launch().get();
        int[] buttons = {R.id.playBtn, R.id.settingsBtn, R.id.infoBtn};
        Class<?>[] screens = {ArchipelagosActivity.class, SettingsActivity.class, AboutAppActivity.class};
        // buttons and screens are paired by index.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachLaunchCountsOnce() throws Exception {
        launch();
        int first = Singletons.getRepository().prefs.getInt("launchNumForRate", 0);
        launch();
        // The count is read after the first launch instead of assuming a start value, so the check
        // holds whatever the first launch leaves.
        assertEquals(first + 1, Singletons.getRepository().prefs.getInt("launchNumForRate", 0));
    }

    @Test
    public void longPressOnTheLogoShowsThePlayTime() throws Exception {
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s, shown as 01:02:05.
        Singletons.getRepository().setPlayTime(3725000);
        launch().get().findViewById(R.id.tv_periodic_logo).performLongClick();
        assertEquals("Время, проведённое в игре: 01:02:05", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAppStaysUnpaidAfterTheBillingConnectionOpensAndEnds() throws Exception {
        ActivityController<Activity> controller = launch();
        BaseViewModel viewModel = new ViewModelProvider((androidx.activity.ComponentActivity) controller.get()).get(BaseViewModel.class);
        controller.pause().stop().destroy();
        // isPremium may be null or false; only TRUE fails the check.
        assertNotEquals(Boolean.TRUE, viewModel.repository.isPremium.getValue());
    }
}
