/*
 * Reacts to finished swipe animations on the yes/no card. Reaching the no or yes swipe state
 * records the answer time, submits false or true to the view model, and then plays the matching
 * next-card transition.
 */
package app.quiz.callbacks;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import kotlin.jvm.internal.Intrinsics;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class SwipeTransitionListener extends TransitionAdapter {
    public final YesNoActivity activity;

    public SwipeTransitionListener(YesNoActivity yesNoActivity) {
        this.activity = yesNoActivity;
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        Intrinsics.checkNotNullParameter(motionLayout, "motionLayout");
        // Any other completed state is ignored; only these two states submit an answer.
        if (currentId == R.id.noSwipe) {
            // One timestamp is added per answer, taken when the swipe animation completes.
            this.activity.answerTimeCodes.add(Long.valueOf(System.currentTimeMillis()));
            this.activity.getViewModel().submit(false);
            motionLayout.setTransition(R.id.nextCardAfterNo);
            motionLayout.transitionToEnd();
        } else if (currentId == R.id.yesSwipe) {
            this.activity.answerTimeCodes.add(Long.valueOf(System.currentTimeMillis()));
            this.activity.getViewModel().submit(true);
            motionLayout.setTransition(R.id.nextCardAfterYes);
            motionLayout.transitionToEnd();
        }
    }
}
