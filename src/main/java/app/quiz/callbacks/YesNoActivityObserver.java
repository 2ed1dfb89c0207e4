/*
 * Serves the yes/no quiz screen in two roles: the result callback of a launched screen, and the
 * observer of the lives count. A returned result is always logged. RESULT_OK then restarts the
 * round in place, while any other code passes the game state back and finishes. The lives observer
 * fades the heart icons and ends the game at zero.
 */
package app.quiz.callbacks;

import android.app.Activity;
import android.graphics.Color;
import android.content.Intent;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import elements.GameCatalog;
import app.provider.GameResults;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class YesNoActivityObserver implements ActivityResultCallback<ActivityResult>, Observer {
    public final YesNoActivity activity;

    public YesNoActivityObserver(YesNoActivity yesNoActivity) {
        this.activity = yesNoActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        YesNoActivity activity = this.activity;
        Intent data = result.getData();
        // GAME_STATE stays false when no data came back, or when the extra is missing or false.
        boolean gameState = true;
        if (data == null || !data.getBooleanExtra("GAME_STATE", false)) {
            gameState = false;
        }
        // The result is logged once for both outcomes, before the branch, under the electron
        // negativity game id.
        GameResults.logResult(GameCatalog.electronNegativity.id, activity.gameCategory, activity.difficulty, gameState);
        if (result.getResultCode() == Activity.RESULT_OK) {
            // play again: reset the score and restart the round
            activity.correctCount = 0;
            activity.answerTimeCodes.clear();
            ((AppCompatTextView) activity.findCachedView(R.id.timeTv)).setTextColor(Color.WHITE);
            // setup receives the question count for the current difficulty, the category and the
            // max element; the timer restarts only after the model is set up.
            activity.getViewModel().setup(activity.resolveCount(activity.difficulty), activity.gameCategory, activity.getMaxElement());
            activity.startTimer();
        } else {
            // The state goes back to the caller under the same GAME_STATE key.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("GAME_STATE", gameState));
            activity.finish();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        YesNoActivity activity = this.activity;
        Integer lives = (Integer) obj;
        ViewPropertyAnimator animator;
        // Cases: 3 shows all hearts; 2 fades heart3 out and heart2 in; 1 fades heart2; 0 fades
        // heart1 and ends the game; null or any other value changes nothing.
        if (lives != null && lives.intValue() == 3) {
            ((ImageView) activity.findCachedView(R.id.heart1)).setAlpha(1.0F);
            ((ImageView) activity.findCachedView(R.id.heart2)).setAlpha(1.0F);
            animator = ((ImageView) activity.findCachedView(R.id.heart3)).animate().alpha(1.0F);
        } else if (lives != null && lives.intValue() == 2) {
            ((ImageView) activity.findCachedView(R.id.heart3)).animate().alpha(0.0F).start();
            animator = ((ImageView) activity.findCachedView(R.id.heart2)).animate().alpha(1.0F);
        } else if (lives != null && lives.intValue() == 1) {
            // At 1 only heart2 is animated; heart1 and heart3 keep their current alpha.
            animator = ((ImageView) activity.findCachedView(R.id.heart2)).animate().alpha(0.0F);
        } else {
            if (lives != null && lives.intValue() == 0) {
                ((ImageView) activity.findCachedView(R.id.heart1)).animate().alpha(0.0F).start();
                activity.launchGameEnd();
            }
            return;
        }
        animator.start();
    }
}
