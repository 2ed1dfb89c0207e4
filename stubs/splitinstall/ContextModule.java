// Stand-in for Play's split-install dependency module that holds the context
// (SplitInstallManagerFactory internals), under the name the app's inlined code uses.
package splitinstall;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
