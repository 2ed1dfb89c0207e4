package app.quiz.callbacks;

import android.view.MotionEvent;
import android.view.View;


/**
 * BLOCK_TOUCH (mode 0) returns true and claims every touch, so the view does no further
 * handling. Any other mode returns false and lets normal handling go on.
 */
public final class RestoreOrderTouchListener implements View.OnTouchListener {
    public static final RestoreOrderTouchListener BLOCK_TOUCH = new RestoreOrderTouchListener(0);
    public static final RestoreOrderTouchListener PASS_TOUCH = new RestoreOrderTouchListener(1);
    public final int mode;

    public RestoreOrderTouchListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }
}
