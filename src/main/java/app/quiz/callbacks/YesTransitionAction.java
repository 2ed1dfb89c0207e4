/*
 * Plays the "yes" animation on the yes/no screen's motion layout by selecting transitionYes and
 * running it to its end state.
 */
package app.quiz.callbacks;

import androidx.constraintlayout.motion.widget.MotionLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class YesTransitionAction extends Lambda implements Function0 {
    public final YesNoActivity activity;

    public YesTransitionAction(YesNoActivity yesNoActivity) {
        super(0);
        this.activity = yesNoActivity;
    }

    /**
     * setTransition must come before transitionToEnd, because transitionToEnd runs whichever
     * transition is currently set.
     */
    @Override
    public final Object invoke() {
        ((MotionLayout) this.activity.findCachedView(R.id.motionLayout)).setTransition(R.id.transitionYes);
        ((MotionLayout) this.activity.findCachedView(R.id.motionLayout)).transitionToEnd();
        return Unit.INSTANCE;
    }
}
