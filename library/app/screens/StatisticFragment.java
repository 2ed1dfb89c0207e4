// androidx.fragment internals R8 had inlined into StatisticFragment: Fragment.getViewLifecycleOwner()
// (its null check), onDestroyView's mCalled flag and Fragment(int)'s mContentLayoutId. Moved here
// verbatim; the app calls getViewLifecycleOwner(), super.onDestroyView() and super(layout). Not built.
package app.screens;

final class StatisticFragment {
    void onViewCreated() {
        l0_2 lifecycleOwner = Y;
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
    }

    void H() {
        N = true;
    }

    StatisticFragment() {
        c0 = R.layout.fragment_statistic_1;
    }
}
