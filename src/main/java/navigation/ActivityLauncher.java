package navigation;

import android.content.Context;

import app.util.Extensions;
import kotlin.Pair;

/** Starts a screen with the given extras. */
public final class ActivityLauncher {
    public static void start(Context context, Class<?> activity, Pair[] extras) {
        context.startActivity(Extensions.createIntent(context, activity, extras));
    }
}
