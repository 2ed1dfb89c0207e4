package app.quiz.callbacks;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.functions.NoArgFunction;
import app.lambdas.FunctionBase;
import app.values.UnitValue;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.YesNoActivity;

/**
 * Button action for no. It selects transitionNo on the activity's motion layout, which is looked
 * up twice from the cache.
 */
public final class NoTransitionAction extends FunctionBase implements NoArgFunction {
    public final YesNoActivity activity;

    public NoTransitionAction(YesNoActivity yesNoActivity) {
        super(0);
        this.activity = yesNoActivity;
    }

    @Override
    public final Object invoke() {
        ((MotionLayout) this.activity.findCachedView(R.id.motionLayout)).setTransition(R.id.transitionNo);
        ((MotionLayout) this.activity.findCachedView(R.id.motionLayout)).J();
        return UnitValue.INSTANCE;
    }
}
