package app.screens;

import androidx.fragment.app.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda implements Function0 {
    public final m_2 fragment;

    @Override
	public final Object invoke() {
        // Fetched on each get() call rather than at construction.
        return fragment.X().k();
    }

    public ViewModelFactoryGetter(m_2 fragment) {
        super(0);
        this.fragment = fragment;
    }
}
