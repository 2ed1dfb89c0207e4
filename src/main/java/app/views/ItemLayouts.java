package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import callbacks.ClickListenerAdapter;
import kotlin.jvm.functions.Function0;

/** View helpers. */
public final class ItemLayouts {
    /** Runs the action when the view is clicked. */
    public static void setOnClick(View view, Function0 action) {
        view.setOnClickListener(new ClickListenerAdapter(action));
    }

    /** Inflates a row layout for a list, laid out in the parent but not added to it. */
    public static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
