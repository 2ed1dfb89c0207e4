package app.screens;

import androidx.fragment.app.m_2;
import androidx.lifecycle.d0_2;

import app.functions.ValueProducer;
import app.runtime.LambdaBase;

public final class ViewModelStoreGetter extends LambdaBase implements ValueProducer {
    public final m_2 fragment;

    @Override
	public final Object get() {
        // Read again on every get(); this class keeps no copy.
        d0_2 viewModelStore = fragment.X().i();
        return viewModelStore;
    }

    public ViewModelStoreGetter(m_2 fragment) {
        super(0);
        this.fragment = fragment;
    }
}
