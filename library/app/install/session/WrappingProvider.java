/*
 * A provider that fetches a SessionStore from the wrapped provider on each get and wraps it. Kind
 * 0 gives a SessionStoreView, and any other kind gives a SessionStoreAccess.
 */
package app.install.session;

import app.playcore.splitinstall.Provider;

public final class WrappingProvider implements Provider {
    @Override
    public final Object get() { switch (kind) {
        case 0: return new SessionStoreView((SessionStore) provider.get());
        default: return new SessionStoreAccess((SessionStore) provider.get()); }
    }

    public WrappingProvider(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    public final Provider provider;
    public final int kind;
}
