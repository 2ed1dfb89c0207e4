/*
 * Statistics screen inflated from fragment_statistic_1. It gets a StatsViewModel through the host
 * activity's store and factory, then observes the model's statsData with a ResultDispatcher tied
 * to the view's lifecycle. getCachedView keeps found views in viewCache, which is emptied each
 * time the view is destroyed.
 */
package app.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.billing.ResultDispatcher;
import app.quiz.callbacks.StatsViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import august.mendeleev.quiz.R;

import java.util.LinkedHashMap;

public final class StatisticFragment extends Fragment {
    public final Lazy viewModel;
    public LinkedHashMap viewCache;

    @SuppressLint("SetTextI18n")
    @Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The first read of the lazy creates the model, or fetches the existing one from the
        // activity's store. That model outlives this fragment's view.
        StatsViewModel statsViewModel = (StatsViewModel) viewModel.getValue();

        LiveData statsData = statsViewModel.statsData;
        // Using the view's lifecycle stops updates at onDestroyView, and each new view gets a new
        // observer rather than an extra one.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ResultDispatcher observer =
                new ResultDispatcher(this, 5);
        statsData.observe(lifecycleOwner, observer);
    }

    @Override
	public final void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the old hierarchy; clearing them makes getCachedView look them up
        // again in the next view.
        viewCache.clear();
    }

    public StatisticFragment() {
        super(R.layout.fragment_statistic_1);
        viewCache = new LinkedHashMap();

        Class statsVMClass = StatsViewModel.class;
        ViewModelStoreGetter vmStoreGetter = new ViewModelStoreGetter(this);
        ViewModelFactoryGetter factoryGetter = new ViewModelFactoryGetter(this);

        // Only builds the lazy. The store and factory getters call requireActivity, which would
        // throw before the fragment is attached, so they run on the first getValue.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(statsVMClass), vmStoreGetter, factoryGetter);
    }

    /**
     * Returns a cached view, else looks under the root view and caches only non-null hits; no root or an
     * absent id yields null and is retried next call.
     */
    public final View getCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
