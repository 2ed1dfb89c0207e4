package app.screens;

import androidx.fragment.app.m_2;

import app.functions.ValueProducer;
import app.runtime.LambdaBase;

public final class ViewModelFactoryGetter extends LambdaBase implements ValueProducer {
    public final m_2 fragment;

    @Override
	public final Object get() {
        // Fetched on each get() call rather than at construction.
        return fragment.X().k();
    }

    public ViewModelFactoryGetter(m_2 fragment) {
        super(0);
        this.fragment = fragment;
    }
}
