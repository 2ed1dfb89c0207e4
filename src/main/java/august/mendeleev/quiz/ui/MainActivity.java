/*
 * Home screen that opens the billing connection when created and ends it when destroyed, through a
 * BaseViewModel obtained lazily from this activity's ViewModelProvider. onCreate also shows the
 * version, wires the play, settings and info buttons to their activities, increments a stored
 * launch counter and starts the decorative animation once the layout is attached. An AnimatorSet
 * is paused and resumed with the activity, and system bars are hidden whenever the window gains
 * focus.
 */
package august.mendeleev.quiz.ui;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import august.mendeleev.quiz.R;

import app.billing.BaseViewModel;

import app.quiz.callbacks.AnimationStarter;
import app.quiz.callbacks.BaseQuizActivity;
import app.quiz.callbacks.ShowTimeLongClickListener;

import com.android.billingclient.api.BillingClientImpl;

import connection.ServiceConnectionListener;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import logging.BillingLogger;

import navigation.ActivityLauncher;

import app.provider.Singletons;

import data.Repository;

import utils.ActivityWindowUtils;
import callbacks.ClickListenerAdapter;

public final class MainActivity extends BaseQuizActivity {
    /**
     * Created in the constructor, paused in onPause and resumed in onResume, so it does not
     * advance while the screen is in the background.
     */
    public final AnimatorSet animatorSet;
    public final Lazy viewModelLazy$1;

    public LinkedHashMap viewCache;

    @Override
    public final void onDestroy() {
        // The view model is normally already created by onCreate, and getValue returns that same
        // instance.
        BaseViewModel baseViewModel = (BaseViewModel) viewModelLazy$1.getValue();
        // Ends the billing client connection.
        BillingClientImpl billingClient = baseViewModel.repository.billingClient;
        try {
            billingClient.d.c();
            // Both fields change together under the connection's lock, so code reading them while
            // holding the same lock sees them updated as a pair.
            if (billingClient.g != null) {
                ServiceConnectionListener connection = billingClient.g;
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.disconnected = true;
                }
            }
            // unbindService is called only when both references are non-null, and the connection
            // field is then cleared so repeating this path does not unbind twice.
            if (billingClient.g != null && billingClient.f != null) {
                BillingLogger.verbose("BillingClient", "Unbinding from service.");
                billingClient.e.unbindService(billingClient.g);
                billingClient.g = null;
            }
            billingClient.f = null;
            ExecutorService executor = billingClient.s;
            if (executor != null) {
                // shutdownNow tries to interrupt running tasks and discards queued ones; the field
                // is cleared so this executor is not reused.
                executor.shutdownNow();
                billingClient.s = null;
            }
        } catch (Exception exception) {
            BillingLogger.warnWithError("BillingClient", "There was an exception while ending connection!", exception);
        } finally {
            // The finally block sets this field whether or not a step above threw.
            billingClient.a = 3;
        }
        baseViewModel.logEvent("endConnection", "end");
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        animatorSet.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        animatorSet.resume();
    }



    /**
     * Same lookup cache as the other screens: findViewById runs only on a miss, and null results
     * are never stored.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null)
                map.put(id, view);
        }
        return view;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            ActivityWindowUtils.hideSystemBars(this);
    }

    public MainActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        animatorSet = new AnimatorSet();
        final class BillingClientInitializer extends Lambda implements Function0 {
            public BillingClientInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModel viewModel = new ViewModelProvider(MainActivity.this).get(BaseViewModel.class);
                return (BaseViewModel) viewModel;
            }
        }
        viewModelLazy$1 = LazyKt.lazy(new BillingClientInitializer());
    }




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityWindowUtils.setupWindow(this);

        // Touching the lazy here creates the view model, so onDestroy later ends the connection on
        // the same instance.
        BaseViewModel viewModel = (BaseViewModel) viewModelLazy$1.getValue();
        viewModel.repository.initialize();
        viewModel.logEvent("startConnection", "start");
        TextView versionView = (TextView) this.findCachedView(R.id.appVersion);
        versionView.setText("0.3.4");

        TextView logoView = (TextView) this.findCachedView(R.id.tv_periodic_logo);
        logoView.setOnLongClickListener(new ShowTimeLongClickListener(this));

        AppCompatImageButton playButton = (AppCompatImageButton) findCachedView(R.id.playBtn);

        final class PlayAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ActivityLauncher.start(MainActivity.this, ArchipelagosActivity.class, new Pair[0]);
                return Unit.INSTANCE;
            }
            public PlayAction() {
                super(0);
            }
        }

        final class SettingsAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ActivityLauncher.start(MainActivity.this, SettingsActivity.class, new Pair[0]);
                return Unit.INSTANCE;
            }

            public SettingsAction() {
                super(0);
            }
        }

        final class InfoAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ActivityLauncher.start(MainActivity.this, AboutAppActivity.class, new Pair[0]);
                return Unit.INSTANCE;
            }
            public InfoAction() {
                super(0);
            }
        }

        PlayAction playAction = new PlayAction();
        // Each button gets its own local action class wrapped in ClickListenerAdapter; tapping
        // starts the named activity with no extras, passed as an empty Pair array.
        playButton.setOnClickListener(new ClickListenerAdapter(playAction));
        AppCompatImageButton settingsButton = (AppCompatImageButton) this.findCachedView(R.id.settingsBtn);
        SettingsAction settingsAction = new SettingsAction();
        settingsButton.setOnClickListener(new ClickListenerAdapter(settingsAction));
        AppCompatImageButton infoButton = (AppCompatImageButton) this.findCachedView(R.id.infoBtn);
        InfoAction infoAction = new InfoAction();
        infoButton.setOnClickListener(new ClickListenerAdapter(infoAction));
        Repository repository = Singletons.getRepository();
        // Reads "launchNumForRate" (0 when unset) and saves it plus one, so the first launch
        // stores 1 and each later onCreate, including recreation after a configuration change,
        // adds another 1.
        repository.saveLaunchCount(repository.prefs.getInt("launchNumForRate", 0) + 1);
        ArrayList animations = new ArrayList<>();

        AppCompatImageView decor1 = (AppCompatImageView) this.findCachedView(R.id.decor1);
        // post queues the starter on decor1 so it runs on the UI thread after onCreate returns,
        // once the view is attached; the animations list is passed in empty.
        decor1.post(new AnimationStarter(this, animations, 0));
    }
}
