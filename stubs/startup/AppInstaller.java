// Stand-in for Play's SplitCompat installer, under the name App calls: see SplitCompat.
package startup;

import android.content.Context;

import app.playcore.compat.SplitCompat;

public final class AppInstaller {
    public static boolean install(Context context) {
        return SplitCompat.install(context);
    }
}
