/*
 * Application subclass that applies the user's saved language before any other setup. It then
 * creates the shared Repository, theme, analytics and Realm once per process, and exposes the
 * analytics instance and the repository through static fields.
 */
package august.mendeleev.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import application.BaseApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import locale.LocaleContextUtils;

import data.Repository;

import startup.AppInstaller;

import app.quiz.tables.Theme;

public final class App extends BaseApplication {
    public static FirebaseAnalytics firebaseAnalytics;
    public static Repository repository;

    @Override
    public final void attachBaseContext(Context base) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(base);
        // The "lang" preference defaults to an empty string, and the null check keeps
        // createLocaleContext from ever receiving null.
        String language = preferences.getString("lang", "");
        if (language == null) {
            language = "";
        }
        super.attachBaseContext(LocaleContextUtils.createLocaleContext(base, language));
        AppInstaller.install(this);
    }

    @Override
    public final void onCreate() {
        // repository is assigned before super.onCreate so it is already set while the superclass
        // setup runs.
        repository = new Repository(this);
        super.onCreate();
        Theme.switcher.apply();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Realm.init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static final FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }
}
