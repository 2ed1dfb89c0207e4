package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.b_2;
import androidx.preference.e_2;

import java.util.LinkedHashMap;

import app.billing.TaskCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.preferences.PreferenceXmlInflater;
import app.provider.Singletons;
import august.mendeleev.quiz.R;

public final class SettingsFragment extends b_2 {
    public static final int DEFAULT_ID;
    public LinkedHashMap viewCache;

    static {
        DEFAULT_ID = 0;
    }

    @Override
	public final void i0(String rootKey) {
        e_2 preferenceManager = g0;

        // Fails fast when the preference manager is not yet set, since inflation and the screen
        // swap below both need it.
        if (preferenceManager == null)
            throw new RuntimeException("This should be called after super.onCreate.");

        Context context = Z();
        // The flag e stays true only while the XML is inflated and attached, and is reset once
        // pending edits are applied; keep the two steps paired.
        preferenceManager.e = true;
        PreferenceXmlInflater xmlParser = new PreferenceXmlInflater(context, preferenceManager);

        XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
        Preference rootPref;

        try {
            rootPref = xmlParser.inflate(parser);
        } finally {
            // The parser is closed even when inflation throws.
            parser.close();
        }

        PreferenceScreen rootScreen = (PreferenceScreen) rootPref;
        Preference rootPreference = rootScreen;
        rootPreference.s(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        // Commits any edits written while attaching the hierarchy, asynchronously through apply().
        if (editor != null)
            editor.apply();

        preferenceManager.e = false;
        final PreferenceScreen preferenceScreen;

        // With a root key only that nested screen is shown; a key that is missing or not a
        // PreferenceScreen throws.
        if (rootKey != null) {
            Preference keyedPreference = rootScreen.H(rootKey);
            if (!(keyedPreference instanceof PreferenceScreen))
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            preferenceScreen = (PreferenceScreen) keyedPreference;
        } else {
            preferenceScreen = rootScreen;
        }
        e_2 currentManager = g0;
        PreferenceGroup currentScreen = currentManager.g;
        boolean screenChanged = false;
        // The old screen is detached and replaced only when it differs, so setting the same screen
        // again changes nothing.
        if (preferenceScreen != currentScreen) {
            if (currentScreen != null)
                currentScreen.v();
            currentManager.g = preferenceScreen;
            screenChanged = true;
        }

        if (screenChanged && preferenceScreen != null) {
            i0 = true;
            // Message 1 is posted only when the flag j0 is set and none is already queued, so
            // repeated changes do not stack messages.
            if (j0 && !l0.hasMessages(1))
                l0.obtainMessage(1).sendToTarget();
        }
        final String language = Singletons.getRepository().getLanguage();

        ListPreference listPref = (ListPreference) findPreferenceNonNull("lang");
        // The first entry label is replaced in place with the localized follow-system text, then
        // the array is set back on the list.
        CharSequence[] items = listPref.e0;
        items[0] = y(R.string.follow_system);
        listPref.J(items);
        Preference languageKey = findPreferenceNonNull("lang");
        ((ListPreference) languageKey).p = new ErrorReporter(this, language);

        setClickAction(findPreferenceNonNull("error"), new FeedbackEmailAction(this));
        setClickAction(findPreferenceNonNull("market"), new MarketAction(this));
        setClickAction(findPreferenceNonNull("about"), new AboutAppAction(this));
        // The version summary is hard-coded and must match the version written into the feedback
        // email.
        findPreferenceNonNull("version").D("0.3.4");
    }

    public final void setClickAction(Preference preference, Function0<Unit> action) {
        preference.q = new TaskCallbacks(action, 5);
    }

    @Override
	public final void H() {
        super.H();
        // Cached views are dropped along with the destroyed view hierarchy.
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
        Preference preference = b(key);
        Intrinsics.checkNotNull(preference);
        return preference;
    }
}
