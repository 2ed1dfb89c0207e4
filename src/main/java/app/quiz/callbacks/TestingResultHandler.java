/*
 * Serves TestingActivity as the result callback for the screen it launches and as the observer of
 * the lives count. A result is logged as a win or a loss; RESULT_OK resets the run and starts a
 * new game behind a tip dialog, while any other code closes the activity with the outcome. Lives
 * drive three heart images, and zero lives opens the results.
 */
package app.quiz.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import elements.GameCatalog;
import app.provider.GameResults;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.TestingActivity;

public final class TestingResultHandler implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, androidx.lifecycle.Observer {
   public final TestingActivity activity;

   public TestingResultHandler(TestingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(androidx.activity.result.ActivityResult result) {
      TestingActivity testingActivity = this.activity;
      Intent data = result.getData();
      boolean won;
      // No data intent or no GAME_STATE extra counts as a loss.
      if (data != null && data.getBooleanExtra("GAME_STATE", false)) {
         won = true;
      } else {
         won = false;
      }

      GameResults.logResult(GameCatalog.atomRadioactivity.id, testingActivity.category, testingActivity.difficulty, won);
      if (result.getResultCode() == Activity.RESULT_OK) {
         // Timestamps, correct count and finished flag are reset before startGame, so the new run
         // does not inherit the old one's values.
         testingActivity.answerTimeCodes.clear();
         testingActivity.correctCount = 0;
         testingActivity.finished = false;
         // The question count comes from resolveCount for the current difficulty.
         testingActivity.getViewModel().startGame(testingActivity.resolveCount(testingActivity.difficulty), testingActivity.category, testingActivity.getMaxElement());
         // The timer start, and with it the new run's first timestamp, is handed to the tip dialog
         // instead of running here.
         testingActivity.showTipDialog(new TimerStartAction(testingActivity));
      } else {
         Intent intent = new Intent();
         intent = intent.putExtra("GAME_STATE", won);
         testingActivity.setResult(Activity.RESULT_OK, intent);
         testingActivity.finish();
      }

   }

   @Override
   public final void onChanged(Object value) {
      TestingActivity testingActivity = this.activity;
      Integer lives = (Integer)value;
      ViewPropertyAnimator animator;
      // With 3 lives heart1 and heart2 are set visible at once and heart3 fades in.
      if (lives != null && lives == 3) {
         ((ImageView)testingActivity.findCachedView(R.id.heart1)).setAlpha(1.0F);
         ((ImageView)testingActivity.findCachedView(R.id.heart2)).setAlpha(1.0F);
         animator = ((ImageView)testingActivity.findCachedView(R.id.heart3)).animate().alpha(1.0F);
      } else {
         // With 2 lives heart3 fades out and heart2 fades in; with 1 life heart2 fades out.
         if (lives != null && lives == 2) {
            ((ImageView)testingActivity.findCachedView(R.id.heart3)).animate().alpha(0.0F).start();
            animator = ((ImageView)testingActivity.findCachedView(R.id.heart2)).animate().alpha(1.0F);
         } else {
            if (lives != null && lives == 1) {
               animator = ((ImageView)testingActivity.findCachedView(R.id.heart2)).animate().alpha(0.0F);
            } else {
               // Null, or any value other than 0 to 3, changes nothing.
               if (lives == null || lives != 0) {
                  return;
               }

               ((ImageView)testingActivity.findCachedView(R.id.heart1)).animate().alpha(0.0F).start();
               // At zero lives the last heart fades and the results open.
               testingActivity.openResults();
               return;
            }
         }
      }

      animator.start();
   }
}
