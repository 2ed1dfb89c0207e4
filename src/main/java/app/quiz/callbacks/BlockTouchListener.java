/*
 * Consumes every touch by returning true, so a view that has this listener never reacts to taps.
 * The single shared instance holds no state.
 */
package app.quiz.callbacks;

import android.view.MotionEvent;
import android.view.View;


public final class BlockTouchListener implements View.OnTouchListener {
    public static final BlockTouchListener instance = new BlockTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
