/*
 * Builds an explicit Intent for a screen class and attaches the given pairs to it as a Bundle of
 * extras.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;
import utils.ActivityWindowUtils;

/** Intents for the screens, with their extras. */
public final class Extensions {
    public static Intent createIntent(Context context, Class<?> activity, Pair[] extras) {
        Intent intent = new Intent(context, activity);
        ActivityWindowUtils.putExtras(intent, extras);
        return intent;
    }
}
