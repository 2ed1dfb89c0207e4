/*
 * Serves GameRestoreOrderActivity in two roles: result callback for the screen it launches, and
 * observer of a seconds counter shown in the time view. A result is logged as a win or a loss,
 * then either starts a new game or closes the activity with the outcome.
 */
package app.quiz.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.TextView;

import elements.GameCatalog;
import app.provider.GameResults;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.GameRestoreOrderActivity;

public final class GameRestoreResultHandler implements androidx.lifecycle.Observer, androidx.activity.result.ActivityResultCallback {
   public final GameRestoreOrderActivity activity;

   public GameRestoreResultHandler(GameRestoreOrderActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object result) {
      GameRestoreOrderActivity restoreActivity = this.activity;
      androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
      Intent data = activityResult.getData();
      boolean won;
      // A missing data intent and a missing GAME_STATE extra both count as a loss.
      if (data != null && data.getBooleanExtra("GAME_STATE", false)) {
         won = true;
      } else {
         won = false;
      }

      // Logged before the branch, so the outcome is recorded on both paths.
      GameResults.logResult(GameCatalog.elementEnergyLevels.id, 11, restoreActivity.getViewModel().getDifficulty(), won);
      if (activityResult.getResultCode() == Activity.RESULT_OK) {
         // On RESULT_OK a new game starts at the difficulty already held by the view model.
         restoreActivity.getViewModel().startGame(restoreActivity.getViewModel().getDifficulty());
      } else {
         Intent intent = new Intent();
         intent = intent.putExtra("GAME_STATE", won);
         // The caller always receives RESULT_OK here; the win or loss travels only in the
         // GAME_STATE extra.
         restoreActivity.setResult(Activity.RESULT_OK, intent);
         restoreActivity.finish();
      }

   }

   @Override
   public final void onChanged(Object value) {
      GameRestoreOrderActivity restoreActivity = this.activity;
      Integer seconds = (Integer)value;
      TextView timeView = (TextView)restoreActivity.findCachedView(R.id.timeTv);
      // The observed value is in seconds, shown in any time zone as
      // mm:ss.
      CharSequence time = String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
      // For 125 seconds this gives 02:05, since 125 / 60 is 2 and 125 % 60 is 5.
      timeView.setText(time);
   }
}
