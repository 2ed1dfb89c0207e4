/*
 * Settings screen that hosts SettingsFragment under a toolbar and listens for install progress
 * from a shared InstallManager. The manager comes from a process-wide InstallComponent, built on
 * first use under a class lock, and is fetched lazily the first time getInstallManager runs. The
 * same SettingsDownloadObserver is registered in onResume and removed in onPause, so it is
 * registered only between those two callbacks.
 */
package august.mendeleev.quiz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import app.ui.DownloadDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import august.mendeleev.quiz.R;

import app.quiz.callbacks.BaseQuizActivity;
import app.quiz.callbacks.SettingsBackClickListener;
import app.quiz.callbacks.SettingsDownloadObserver;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.screens.SettingsFragment;

import splitinstall.ContextModule;
import splitinstall.InstallComponent;
import splitinstall.InstallManager;
import splitinstall.InstallManagerHolder;

public final class SettingsActivity extends BaseQuizActivity {
    public final Lazy installManagerLazy;

    @SuppressLint({"SetTextI18n"})
    public final SettingsDownloadObserver downloadObserver;

    public int installSessionId;
    public DownloadDialog dialog;

    public LinkedHashMap viewCache;

    // Only the toolbar is looked up here, so it is always cached under its own id.
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        Integer key = R.id.settToolbar;
        View view = (View) map.get(key);
        if (view == null) {
            view = this.findViewById(R.id.settToolbar);
            if (view != null) {
                map.put(key, view);
            }
        }
        return view;
    }

    /**
     * The first call, normally in onResume, runs the initializer below, and later calls return the
     * same manager.
     */
    public final InstallManager getInstallManager() {
        return (InstallManager) this.installManagerLazy.getValue();
    }

    public SettingsActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        final class InstallManagerInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Context context = SettingsActivity.this;
                InstallComponent component;
                // The shared component is built once from the application context.
                synchronized (InstallManagerHolder.class) {
                    if (InstallManagerHolder.instance == null) {
                        Context applicationContext;
                        // Uses the application context so the long-lived component does not hold
                        // this activity, and falls back to the activity context only when
                        // getApplicationContext returns null.
                        ContextModule module = new ContextModule((applicationContext = context.getApplicationContext()) != null
                                ? applicationContext : context);
                        InstallManagerHolder.instance = new InstallComponent(module);
                    }
                    component = InstallManagerHolder.instance;
                }
                // This lazy asks managerProvider only once per activity instance.
                return component.managerProvider.get();
            }

            public InstallManagerInitializer() {
                super(0);
            }
        }
        this.installManagerLazy = LazyKt.lazy(new InstallManagerInitializer());
        this.downloadObserver = new SettingsDownloadObserver(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        Toolbar settToolbar = (Toolbar) this.findCachedView(R.id.settToolbar);
        settToolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps whatever fragment is in R.id.settings for a new SettingsFragment, and
        // commit schedules the transaction rather than running it at once.
        transaction.replace(R.id.settings, new SettingsFragment());
        transaction.commit();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.getInstallManager().unregisterListener(this.downloadObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getInstallManager().registerListener(this.downloadObserver);
    }
}
