/*
 * Base for the quiz activities. It applies the saved app language, makes installed split modules
 * usable, and sets the screen transition animations. The language is read from default preferences
 * when the context is attached, and it is also captured from the repository at construction.
 * onResume compares the captured value with the current one and recreates the activity when they
 * differ. Transitions come from intent extras: the enter pair is applied when content is set and
 * the exit pair when the activity finishes.
 */
package app.quiz.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;

import august.mendeleev.quiz.R;

import app.playcore.compat.SplitCompat;
import app.playcore.compat.SplitInstaller;
import kotlin.jvm.internal.Intrinsics;
import app.provider.Singletons;
import androidx.appcompat.app.AppCompatActivity;
import locale.LocaleContextUtils;

import java.util.HashSet;

public class BaseQuizActivity extends AppCompatActivity {
    public final String initialLanguage = Singletons.getRepository().getLanguage();

    public BaseQuizActivity() {
        super();
    }

    @Override
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(base);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "PreferenceManager.getDef\u2026ltSharedPreferences(this)");
        // A missing key and a stored null both end up as the empty string before the locale
        // context is built.
        String language = sharedPreferences.getString("lang", "");
        if (language == null) {
            language = "";
        }
        super.attachBaseContext(LocaleContextUtils.createLocaleContext(base, language));
        // Makes the already installed splits available to this activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SplitCompat splitCompat = SplitCompat.instanceRef.get();
            // When no SplitCompat instance exists yet, one is installed on the application context
            // first, and then installInternal runs for this activity.
            if (splitCompat == null) {
                if (getApplicationContext() != null) {
                    SplitCompat.install(getApplicationContext());
                }
                SplitCompat.installInternal(this, false);
            } else {
                SplitInstaller installer = splitCompat.installer;
                HashSet<String> splitNames;
                // The set of loaded split names is copied under its own lock, so it can be
                // iterated without holding that lock while files load.
                synchronized (splitCompat.loadedSplits) {
                    splitNames = new HashSet<>(splitCompat.loadedSplits);
                }
                synchronized (installer) {
                    StrictMode.ThreadPolicy policy = null;
                    try {
                        policy = StrictMode.getThreadPolicy();
                        // Loading split files reads and writes disk on the calling thread, so
                        // StrictMode is relaxed here and the previous policy is restored in the
                        // finally block. If fetching the policy fails, policy stays null and
                        // nothing is restored.
                        StrictMode.allowThreadDiskReads();
                        StrictMode.allowThreadDiskWrites();
                    } catch (Exception e) {
                        Log.i("SplitCompat", "Unable to set up strict mode.", e);
                    }
                    try {
                        HashSet splitFiles = new HashSet<>();
                        for (String splitName : splitNames) {
                            splitFiles.add(installer.fileLocator.locate(splitName));
                        }
                        installer.load(this, splitFiles);
                    } catch (Exception e) {
                        Log.e("SplitCompat", "Error installing additional splits", e);
                    } finally {
                        if (policy != null) {
                            StrictMode.setThreadPolicy(policy);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The extras ACTIVITY_ANIM_ENTER_F and ACTIVITY_ANIM_EXIT_F let the launcher choose the
        // closing transition; without them the default resume-enter and exit animations are used.
        overridePendingTransition(getIntent().getIntExtra("ACTIVITY_ANIM_ENTER_F", R.anim.activity_enter_anim_on_resume), getIntent().getIntExtra("ACTIVITY_ANIM_EXIT_F", R.anim.activity_exit_anim));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Intrinsics.areEqual(this.initialLanguage, Singletons.getRepository().getLanguage())) {
            recreate();
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        overridePendingTransition(getIntent().getIntExtra("ACTIVITY_ANIM_ENTER_S", R.anim.activity_enter_anim), getIntent().getIntExtra("ACTIVITY_ANIM_EXIT_S", R.anim.activity_exit_anim_on_start));
    }
}
