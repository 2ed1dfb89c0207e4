package app.logging;

import android.util.Log;

/** The app's debug log (the billing code also names it app.log.DebugLogger). */
public final class DebugLog {
    public static void log(String message) {
        Log.d("DebugLog", message);
    }
}
