/*
 * Turns MotionLayout transition progress into a countdown for the search-in-table game. Progress
 * from 0 to 1 maps to the seconds left, which are shown through the activity's time format. At
 * zero, an unfinished game is ended with a timed-out answer.
 */
package app.quiz.callbacks;

import android.graphics.Color;
import android.widget.TextView;

import kotlin.math.MathKt;
import app.viewmodels.GameViewModel;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SearchInTableActivity;

public final class CountdownTransition extends androidx.constraintlayout.motion.widget.TransitionAdapter {
    public final SearchInTableActivity activity;
    public final int totalSeconds;

    public CountdownTransition(int totalSeconds, SearchInTableActivity searchInTableActivity) {
        this.totalSeconds = totalSeconds;
        this.activity = searchInTableActivity;
    }

    @Override // androidx.constraintlayout.motion.widget.TransitionAdapter
    public final void onTransitionChange(androidx.constraintlayout.motion.widget.MotionLayout motionLayout, int startId, int endId, float progress) {
        int totalSeconds = this.totalSeconds;
        // For example, with totalSeconds 30, progress 0.5 leaves 15 and progress 0.9 leaves 3. The
        // value is multiplied by 1000 to be formatted as milliseconds.
        int remaining = totalSeconds - MathKt.roundToInt(totalSeconds * progress);
        ((TextView) this.activity.findViewCachedById(R.id.timeTv)).setText(this.activity.timeFormat.format(Integer.valueOf(remaining * 1000)));
        // The last five seconds are shown in red, but not once the game is
        // finished.
        if (remaining < 6) {
            if (!activity.finished) {
                ((TextView) activity.findViewCachedById(R.id.timeTv)).setTextColor(Color.RED);
            }
        }
        // The finished check keeps a timeout from being recorded for a game that has already
        // ended.
        if (remaining == 0) {
            if (!activity.finished) {
                GameViewModel viewModel = activity.getViewModel();
                viewModel.finishQuestion();
                // -100 marks an unanswered question and is added before finishGame runs.
                viewModel.userElementNumbers.add(-100);
                this.activity.finishGame();
            }
        }
    }
}
