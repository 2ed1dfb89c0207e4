// Stand-in for the Play billing library's internal logger and response-bundle reader (the code
// also names it app.billing.log.BillingLogger and billingsupport.BillingLogger).
package logging;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    public static final int DEFAULT_COUNT = Runtime.getRuntime().availableProcessors();

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithError(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The store's RESPONSE_CODE in a response bundle; a missing one means OK (0). */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        warn(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The store's DEBUG_MESSAGE in a response bundle, or "". */
    public static String getDebugMessage(Bundle bundle, String tag) {
        if (bundle == null) {
            warn(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}
