/*
 * Checks the language setting's lists: entries and values have the same length, and the first
 * value, val0, maps to no locale. Every other value must be a tag that
 * LocaleContextUtils.localeForTag turns into a locale.
 */
package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import locale.LocaleContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageListTest {

    @Test
    public void everyListedLanguageIsOneLocaleContextUtilsKnows() {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        String[] values = res.getStringArray(R.array.language_values);
        assertEquals(res.getStringArray(R.array.language_entries).length, values.length);
        assertEquals("val0", values[0]);
        assertNull(LocaleContextUtils.localeForTag(values[0]));
        for (int i = 1; i < values.length; i++) {
            assertNotNull(values[i], LocaleContextUtils.localeForTag(values[i]));
        }
        // The list holds 73 values, the first included, so adding or removing a language means
        // changing this count.
        assertEquals(73, values.length);
    }
}
