/*
 * Starts the timer for a test run: shows the timer layout and turns the time text white again
 * after any red from a previous run. In infinity mode it starts the activity's own timer from a
 * fresh zero counter; otherwise it plays the timer motion from start to end. Either way it then
 * records the start time.
 */
package app.quiz.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.TestingActivity;

public final class TimerStartAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final TestingActivity activity;

   public TimerStartAction(TestingActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ((MotionLayout)this.activity.findCachedView(R.id.timerMotion)).setVisibility(View.VISIBLE);
      ((TextView)this.activity.findCachedView(R.id.timeTv)).setTextColor(Color.WHITE);
      if (this.activity.isInfinityMode()) {
         TestingActivity testingActivity = this.activity;
         testingActivity.startTimer(new kotlin.jvm.internal.Ref.IntRef());
      } else {
         ((MotionLayout)this.activity.findCachedView(R.id.timerMotion)).setTransition(R.id.startPos, R.id.endPos);
         ((MotionLayout)this.activity.findCachedView(R.id.timerMotion)).transitionToEnd();
      }

      // This stamp comes before the ones AnswerClickHandler and TimerTickListener add on each
      // answer or time-out.
      this.activity.answerTimeCodes.add(System.currentTimeMillis());
      return kotlin.Unit.INSTANCE;
   }
}
