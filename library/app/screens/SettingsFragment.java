// Library code (androidx.preference) that R8 inlined into SettingsFragment.i0 (onCreatePreferences):
// PreferenceFragmentCompat.setPreferencesFromResource(R.xml.root_preferences, rootKey), written
// against the shrunk names of the preference AAR. The app now calls setPreferencesFromResource.
// Kept here as it was; not built.
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.b_2;
import androidx.preference.e_2;
import app.preferences.PreferenceXmlInflater;
import august.mendeleev.quiz.R;

public final class SettingsFragment extends b_2 {
    @Override
	public final void i0(String rootKey) {
        e_2 preferenceManager = g0;

        if (preferenceManager == null)
            throw new RuntimeException("This should be called after super.onCreate.");

        Context context = Z();
        // preferenceManager.e is true only while the tree is inflated and attached; it goes back
        // to false once any pending editor has been applied.
        preferenceManager.e = true;
        PreferenceXmlInflater xmlParser = new PreferenceXmlInflater(context, preferenceManager);

        XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
        Preference rootPref;

        try {
            // The finally block closes the XML parser even when inflation throws.
            rootPref = xmlParser.inflate(parser);
        } finally {
            parser.close();
        }

        // The root element of root_preferences must inflate to a PreferenceScreen, or this cast
        // throws ClassCastException.
        PreferenceScreen rootScreen = (PreferenceScreen) rootPref;
        Preference rootPreference = rootScreen;
        rootPreference.s(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        // The editor is applied only when preferenceManager.d holds one;
        // SharedPreferences.Editor.apply writes in the background and does not block this call.
        if (editor != null)
            editor.apply();

        preferenceManager.e = false;
        final PreferenceScreen preferenceScreen;

        if (rootKey != null) {
            // With a rootKey, the nested preference with that key becomes the shown screen; a
            // missing key gives null, which fails instanceof, so both a missing key and a
            // non-screen preference throw IllegalArgumentException.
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
        // Only a different screen replaces the one in currentManager.g, after calling v() on the
        // old one; passing the screen already stored changes nothing and posts nothing.
        if (preferenceScreen != currentScreen) {
            if (currentScreen != null)
                currentScreen.v();
            currentManager.g = preferenceScreen;
            screenChanged = true;
        }

        if (screenChanged && preferenceScreen != null) {
            i0 = true;
            // Message 1 goes out only when j0 is true and none is already queued on l0, so
            // repeated calls leave at most one pending.
            if (j0 && !l0.hasMessages(1))
                l0.obtainMessage(1).sendToTarget();
        }
    }
}
