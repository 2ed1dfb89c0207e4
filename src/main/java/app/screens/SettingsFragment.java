/*
 * Settings screen built from root_preferences. It relabels the first language entry as "follow
 * system" and attaches LanguageChangeListener to the "lang" list, using the language read when the
 * screen was built. It attaches the email, market and about actions to their items as click
 * listeners and shows a fixed version summary.
 */
package app.screens;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.LinkedHashMap;

import app.billing.TaskCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.provider.Singletons;
import august.mendeleev.quiz.R;

public final class SettingsFragment extends PreferenceFragmentCompat {
    public LinkedHashMap viewCache;

    @Override
	public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        // Read once per build. The listener compares every later choice against this value, so it
        // stays the same until the screen is recreated.
        final String language = Singletons.getRepository().getLanguage();

        ListPreference listPref = (ListPreference) findPreferenceNonNull("lang");
        CharSequence[] items = listPref.getEntries();
        // Overwrites index 0, so the "lang" list must have at least one entry. The edited array is
        // set back so the list shows the new label.
        items[0] = getString(R.string.follow_system);
        listPref.setEntries(items);
        listPref.setOnPreferenceChangeListener(new LanguageChangeListener(this, language));

        setClickAction(findPreferenceNonNull("error"), new FeedbackEmailAction(this));
        setClickAction(findPreferenceNonNull("market"), new MarketAction(this));
        setClickAction(findPreferenceNonNull("about"), new AboutAppAction(this));
        findPreferenceNonNull("version").setSummary("0.3.4");
    }

    public final void setClickAction(Preference preference, Function0<Unit> action) {
        // Each click runs the given action through TaskCallbacks.
        preference.setOnPreferenceClickListener(new TaskCallbacks(action, 5));
    }

    @Override
	public final void onDestroyView() {
        super.onDestroyView();
        // Views cached for the destroyed view hierarchy are dropped so they are never mixed with
        // views from a new one.
        viewCache.clear();
    }

    public SettingsFragment() {
        viewCache = new LinkedHashMap();
    }

    /**
     * Every key looked up here is expected in root_preferences; the result passes through
     * Intrinsics.checkNotNull before it is returned.
     */
    public final Preference findPreferenceNonNull(String key) {
        Preference preference = findPreference(key);
        Intrinsics.checkNotNull(preference);
        return preference;
    }
}
