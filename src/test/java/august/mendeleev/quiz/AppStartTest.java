/*
 * Checks what App does when it starts under Robolectric: its repository writes to the default
 * preferences, the analytics instance exists, and the element colours are built. The second test
 * checks that a saved language reaches the context that App wraps.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import app.quiz.tables.Theme;
import elements.ElementColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpRepositoryThemeAndAnalytics() {
        App app = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the value is in place before the next line reads the
        // same default preferences through a separate handle.
        App.repository.prefs.edit().putInt("coins", 5).commit();
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(app).getInt("coins", 0));
        assertNotNull(App.getFirebaseAnalytics());
        assertEquals(127, ElementColors.colors.size());
        assertEquals(Theme.Dark.colorOrigin, (int) ElementColors.colors.get(126));
    }

    @Test
    public void savedLanguageIsAppliedToTheAppContext() {
        App base = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(base).edit().putString("lang", "val_de").commit();
        App app = new App();
        // A fresh App is attached to the running app's context, so its locale comes from the
        // stored "val_de", which is expected to give the language code "de".
        app.attachBaseContext(base);
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
