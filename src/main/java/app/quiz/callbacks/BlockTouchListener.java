package app.quiz.callbacks;

import android.view.MotionEvent;
import android.view.View;

import august.mendeleev.quiz.ui.SearchInTableActivity;

/**
 * One shared listener that consumes every touch, so the view it is set on swallows all input.
 */
public final class BlockTouchListener implements View.OnTouchListener {
    public static final BlockTouchListener instance = new BlockTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = SearchInTableActivity.DEFAULT_INDEX;
        return true;
    }
}
