package app.quiz.callbacks;

import android.view.MotionEvent;
import android.view.View;


/**
 * PASS_TOUCH (mode 0) returns false, so the touch passes on to normal handling. BLOCK_TOUCH
 * and any other mode return true, consuming it.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public static final SearchTouchListener PASS_TOUCH = new SearchTouchListener(0);
    public static final SearchTouchListener BLOCK_TOUCH = new SearchTouchListener(1);
    public final int mode;

    public SearchTouchListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return true;
        }
    }
}
