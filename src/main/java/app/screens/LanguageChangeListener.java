package app.screens;

import android.content.res.Resources;

import androidx.preference.Preference;

import java.util.Locale;

import app.billing.DispatchingListener;
import app.provider.Singletons;
import app.quiz.callbacks.LanguageSaveAction;
import app.ui.DownloadDialog;
import august.mendeleev.quiz.ui.SettingsActivity;
import locale.LocaleContextUtils;
import splitinstall.SplitInstallRequest;

/**
 * The "lang" list's change listener, built by SettingsFragment with itself (fragment) and the
 * language the screen was built with (previousLanguage).
 */
public final class LanguageChangeListener implements Preference.OnPreferenceChangeListener {
    public final Object fragment;
    public final Object previousLanguage;

    /**
     * Another language is saved under "lang" and its pack is requested through split install, with
     * the download dialog open. SettingsDownloadObserver shows the session's progress and, once it
     * is installed, closes the dialog and recreates the screen in the new language. Cancel puts the
     * previous language back and cancels the session (LanguageSaveAction). The list itself is left
     * as it is (false) until the screen comes back.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        String language = (String) previousLanguage;
        String chosen = (String) newValue;
        if (chosen.equals(language)) {
            return true;
        }
        SettingsActivity activity = (SettingsActivity) ((SettingsFragment) fragment).requireActivity();
        Singletons.getRepository().prefs.edit().putString("lang", chosen).apply();
        activity.dialog = new DownloadDialog(activity, new LanguageSaveAction(language, activity));
        activity.dialog.show();
        Locale locale = LocaleContextUtils.localeForTag(chosen);
        // "val0", follow the system, asks for the system language's pack.
        if (locale == null) {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        activity.getInstallManager().startInstall(SplitInstallRequest.newBuilder().addLanguage(locale).build())
                .addOnSuccessListener(new DispatchingListener(activity, 0));
        return false;
    }

    public LanguageChangeListener(Object fragment, Object previousLanguage) {
        this.fragment = fragment;
        this.previousLanguage = previousLanguage;
    }
}
