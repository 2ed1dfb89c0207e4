// Stand-in for Play's SplitCompat installer: there is no Play Store here and every language's
// resources ship inside the app, so there are no downloaded splits to load.
package startup;

import android.content.Context;

public final class AppInstaller {
    public static boolean install(Context context) {
        return true;
    }
}
