package app.views;

import android.view.View;

import callbacks.ClickListenerAdapter;
import kotlin.jvm.functions.Function0;

/** View helpers. */
public final class ItemLayouts {
    /** Runs the action when the view is clicked. */
    public static void setOnClick(View view, Function0 action) {
        view.setOnClickListener(new ClickListenerAdapter(action));
    }
}
