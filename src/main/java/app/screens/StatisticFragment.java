package app.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.m_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;

import app.billing.ResultDispatcher;
import app.quiz.callbacks.StatsViewModel;
import app.runtime.ClassReferences;
import app.viewmodel.ViewModelLazies;
import august.mendeleev.quiz.R;

import java.util.LinkedHashMap;

public final class StatisticFragment extends m_2 {
    public static final int DEFAULT_ID;
    public final b0_2 viewModel;
    public LinkedHashMap viewCache;

    static {
        DEFAULT_ID = 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
	public final void O(View view, Bundle savedInstanceState) {
        // The view model comes from the lazy created in the constructor.
        StatsViewModel viewModelCasted = (StatsViewModel) viewModel.a();

        LiveData statsData = viewModelCasted.statsData;
        l0_2 lifecycleOwner = Y;
        // The observer is tied to the view's lifecycle, which exists only between onCreateView and
        // onDestroyView; outside that window this throws.
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        ResultDispatcher observer =
                new ResultDispatcher(this, 5);
        statsData.e(lifecycleOwner, observer);
    }

    @Override
	public final void H() {
        N = true;
        // Clears cached views so none outlive the destroyed view.
        viewCache.clear();
    }

    public StatisticFragment() {
        super();
        viewCache = new LinkedHashMap();

        // The layout resource is set in the constructor, before any view is created.
        c0 = R.layout.fragment_statistic_1;
        Class statsVMClass = StatsViewModel.class;
        ViewModelStoreGetter vmStoreGetter = new ViewModelStoreGetter(this);
        ViewModelFactoryGetter factoryGetter = new ViewModelFactoryGetter(this);

        // Built lazily from suppliers for the view-model store and factory, which are read only
        // when first needed.
        viewModel = (b0_2) ViewModelLazies.create(this, ClassReferences.getClassReference(statsVMClass), vmStoreGetter, factoryGetter);
    }

    /**
     * Returns a cached view, else looks under root P and caches only non-null hits; a null P or an
     * absent id yields null and is retried next call.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = P;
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
