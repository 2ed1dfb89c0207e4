/*
 * Serves the search-in-table screen in two roles. As an activity result callback, it logs each
 * returned round, then either prepares another round or closes the screen, passing the outcome
 * back. As a LiveData observer, it ends the game when the observed flag becomes true.
 */
package app.quiz.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import elements.GameCatalog;
import kotlin.jvm.internal.Intrinsics;
import app.provider.GameResults;
import august.mendeleev.quiz.ui.SearchInTableActivity;

public final class SearchResultHandler implements Observer, ActivityResultCallback {
    public final SearchInTableActivity activity;

    public SearchResultHandler(SearchInTableActivity searchInTableActivity) {
        this.activity = searchInTableActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        SearchInTableActivity searchInTableActivity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(searchInTableActivity, "this$0");
        Intent data = result.getData();
        boolean gameState = false;
        // A missing intent or missing GAME_STATE extra counts as a loss.
        if (data != null && data.getBooleanExtra("GAME_STATE", false)) {
            gameState = true;
        }
        // The outcome is logged under the atomName game's id before the result code is checked, so
        // every returned round is recorded.
        GameResults.logResult(GameCatalog.atomName.id, searchInTableActivity.gameCategory, searchInTableActivity.gameDifficulty, gameState);
        // RESULT_OK starts a fresh round with columns chosen for the current difficulty. Any other
        // code, including back or cancel, ends this screen.
        if (result.getResultCode() == Activity.RESULT_OK) {
            searchInTableActivity.prepareElements();
            searchInTableActivity.initPreparing(searchInTableActivity.resolveColumns(searchInTableActivity.gameDifficulty));
        } else {
            // This screen always reports RESULT_OK to its own caller and carries the real outcome
            // in GAME_STATE.
            searchInTableActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("GAME_STATE", gameState));
            searchInTableActivity.finish();
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SearchInTableActivity searchInTableActivity = this.activity;
        Boolean gameFinished = (Boolean) obj;
        Intrinsics.checkNotNullParameter(searchInTableActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(gameFinished, "it");
        // A false value does nothing, and a null value fails the not-null check above.
        if (gameFinished.booleanValue()) {
            searchInTableActivity.finishGame();
        }
    }
}
