/*
 * Lists archipelagos from ThemeList.themes in a RecyclerView and opens the chosen one in
 * IslandActivity, passing its category id. A StateViewModel, created lazily on first use, supplies
 * the loading LiveData that both feeds the adapter and is observed to refresh it. Four category
 * ids are gated: when the view model reports not enabled, a tap opens SubscribeActivity instead.
 * System bars are hidden on creation and again whenever the window regains focus.
 */
package august.mendeleev.quiz.ui;

import app.islands.IslandsAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.quiz.R;

import app.billing.ResultDispatcher;
import app.billing.StateViewModel;

import app.quiz.callbacks.BaseQuizActivity;

import app.quiz.elements.ThemeList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.game.model.ArchipelagoData;

import utils.ActivityWindowUtils;
import callbacks.ClickListenerAdapter;

public final class ArchipelagosActivity extends BaseQuizActivity {
    public static final int ZERO_INDEX;
    public final Lazy viewModelLazy$1;

    public LinkedHashMap viewCache;

    static {
        ZERO_INDEX = 0;
    }

    /**
     * Click callback given to IslandsAdapter; it is invoked with the tapped item's category id as
     * a Number and always returns Unit.
     */
    public static final class IslandOpenAction extends Lambda implements Function1 {
        public final ArchipelagosActivity activity;

        public IslandOpenAction(ArchipelagosActivity archipelagosActivity) {
            super(1);
            this.activity = archipelagosActivity;
        }

        @Override
        public final Object invoke(Object value) {
            // Example: id 3 goes straight to IslandActivity with extra catParamId=3, while id 8
            // does so only when getViewModel().isEnabled() is true.
            int categoryId = ((Number) value).intValue();
            Class cls = IslandActivity.class;
            Context context = this.activity;
            Intent intent;
            // These categories are only open to subscribers.
            if (categoryId != 6 && categoryId != 11 && categoryId != 8 && categoryId != 9) {
                Pair[] extras = new Pair[]{new Pair<>("catParamId", categoryId)};
                intent = new Intent(context, cls);
                ActivityWindowUtils.putExtras(intent, extras);
                context.startActivity(intent);
            } else {
                ArchipelagosActivity archipelagosActivity = this.activity;
                int defaultValue = ArchipelagosActivity.ZERO_INDEX;
                // The state is checked at each tap, not cached in this activity.
                if (!archipelagosActivity.getViewModel().isEnabled()) {
                    SubscribeActivity.launcher.start(archipelagosActivity);
                } else {
                    Pair[] extras = new Pair[]{new Pair<>("catParamId", categoryId)};
                    intent = new Intent(context, cls);
                    ActivityWindowUtils.putExtras(intent, extras);
                    context.startActivity(intent);
                }
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Returns the view with this id, calling findViewById only on a cache miss; a null result is
     * not cached, so a missing view is searched again on the next call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }

        return view;
    }

    public final StateViewModel getViewModel() {
        return (StateViewModel) viewModelLazy$1.getValue();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hiding again on regaining focus puts the bars away after focus was taken, for example by
        // a dialog or another app.
        if (hasFocus) {
            ActivityWindowUtils.hideSystemBars(this);
        }

    }

    public ArchipelagosActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        final class BillingClientInitializer extends Lambda implements Function0 {
            public BillingClientInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // A ViewModelProvider scoped to this activity returns the same StateViewModel
                // across configuration changes of this activity.
                ViewModel viewModel = new ViewModelProvider(ArchipelagosActivity.this).get(StateViewModel.class);
                return (StateViewModel) viewModel;
            }
        }
        // Deferring creation to the first getViewModel call, made in onCreate, avoids touching the
        // activity's ViewModelStore before the activity is attached.
        this.viewModelLazy$1 = LazyKt.lazy(new BillingClientInitializer());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWindowUtils.setupWindow(this);
        ActivityWindowUtils.hideSystemBars(this);
        this.setContentView(R.layout.activity_archipelagos);
        View backBtn = findCachedView(R.id.backBtn);
        final class BackAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ArchipelagosActivity.this.onBackPressed();
                return Unit.INSTANCE;
            }

            public BackAction() {
                super(0);
            }
        }
        BackAction backAction = new BackAction();
        // ClickListenerAdapter wraps the Kotlin lambda so it can serve as the view's click
        // listener.
        backBtn.setOnClickListener(new ClickListenerAdapter(backAction));
        List<ArchipelagoData> archipelagos = ThemeList.themes;
        // The adapter and the observer below share loading, so rows are redrawn when a
        // subscription result arrives.
        IslandsAdapter adapter = new IslandsAdapter(archipelagos, getViewModel().loading, new IslandOpenAction(this));
        ((RecyclerView) findCachedView(R.id.archipelagosList)).setAdapter(adapter);
        getViewModel().loading.observe(this, new ResultDispatcher(adapter, 1));
        getViewModel().isEnabled();
    }
}
