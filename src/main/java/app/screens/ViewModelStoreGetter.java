package app.screens;

import androidx.fragment.app.m_2;
import androidx.lifecycle.d0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final m_2 fragment;

    @Override
	public final Object invoke() {
        // Read again on every get(); this class keeps no copy.
        d0_2 viewModelStore = fragment.X().i();
        return viewModelStore;
    }

    public ViewModelStoreGetter(m_2 fragment) {
        super(0);
        this.fragment = fragment;
    }
}
