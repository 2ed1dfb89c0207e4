package callbacks;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A click listener that runs the action it wraps. */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final Function0 action;

    public ClickListenerAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
