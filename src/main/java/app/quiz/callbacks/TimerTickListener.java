/*
 * Follows the timer motion and turns its progress into a 35-second countdown in the time view,
 * reddens the text near the end, and at zero records a time-out and opens the results unless the
 * run is already finished.
 */
package app.quiz.callbacks;

import android.graphics.Color;
import android.widget.TextView;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.TestingActivity;

public final class TimerTickListener extends androidx.constraintlayout.motion.widget.TransitionAdapter {
   public final TestingActivity activity;

   public TimerTickListener(TestingActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onTransitionChange(androidx.constraintlayout.motion.widget.MotionLayout motionLayout, int startId, int endId, float progress) {
      // Progress runs from 0 to 1; at 0.5 the product 17.5 rounds to 18, leaving 17 seconds.
      int elapsed = kotlin.math.MathKt.roundToInt(progress * (float)35);
      int secondsLeft = 35 - elapsed;
      TextView timeView = (TextView)this.activity.findCachedView(R.id.timeTv);
      String time = this.activity.timeFormat.format(secondsLeft * 1000);
      timeView.setText(time);
      // Text turns red for the last five seconds, 5 down to 0, unless the
      // run is finished.
      if (secondsLeft < 6) {
         TestingActivity testingActivity = this.activity;
         if (!testingActivity.finished) {
            ((TextView)testingActivity.findCachedView(R.id.timeTv)).setTextColor(Color.RED);
         }
      }

      // The time-out adds a last timestamp and a -100 entry to the user's element numbers before
      // the results open; the finished check keeps a completed run from getting them.
      if (secondsLeft == 0) {
         TestingActivity testingActivity = this.activity;
         if (!testingActivity.finished) {
            testingActivity.answerTimeCodes.add(System.currentTimeMillis());
            this.activity.getViewModel().userElementNumbers.add(-100);
            this.activity.openResults();
         }
      }

   }
}
