package navigation;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;
import utils.ActivityWindowUtils;

/** Starts a screen with the given extras. */
public final class ActivityLauncher {
    public static void start(Context context, Class<?> activity, Pair[] extras) {
        Intent intent = new Intent(context, activity);
        ActivityWindowUtils.putExtras(intent, extras);
        context.startActivity(intent);
    }
}
