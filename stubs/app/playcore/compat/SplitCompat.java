// Stand-in for Play's SplitCompat: there is no Play Store here and every language's resources ship
// inside the app, so no split is ever downloaded and there is nothing to load.
package app.playcore.compat;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class SplitCompat {
    public static final AtomicReference<SplitCompat> instanceRef = new AtomicReference<>();
    public final SplitInstaller installer = new SplitInstaller();
    public final Set<String> loadedSplits = new HashSet<>();

    public static boolean install(Context context) {
        return installInternal(context, false);
    }

    public static boolean installInternal(Context context, boolean verify) {
        instanceRef.compareAndSet(null, new SplitCompat());
        return true;
    }
}
