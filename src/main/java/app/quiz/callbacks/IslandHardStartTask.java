/*
 * Runs when the hard-level unlock dialog completes. It stores an unlock flag for the radioactivity
 * game's hard difficulty in the activity's current category, updates the hard button's icon using
 * the int the dialog passes, and clears the gate shared with IslandHardLevelTask.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function1;
import elements.GameCatalog;
import app.game.model.GameModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

public final class IslandHardStartTask extends Lambda implements Function1 {
    public final IslandActivity activity;
    public final BooleanRef gate;
    public final CompositeHandler prefs;

    public IslandHardStartTask(CompositeHandler compositeHandler, IslandActivity islandActivity, BooleanRef levelState) {
        super(1);
        this.prefs = compositeHandler;
        this.activity = islandActivity;
        this.gate = levelState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The dialog passes a Number, and its int value goes unchanged to setDifficultyIcon.
        int intValue = ((Number) obj).intValue();
        CompositeHandler compositeHandler = this.prefs;
        int catParam = this.activity.catParam;
        GameCatalog games = GameCatalog.INSTANCE;
        GameModel gameModel = GameCatalog.atomRadioactivity;
        // The flag is keyed by category, game id and hard difficulty id, so unlocking in one
        // category leaves the others locked.
        compositeHandler.setChapterFlag(catParam, gameModel.id, gameModel.hardDiff.id);
        IslandActivity islandActivity = this.activity;
        AppCompatImageView appCompatImageView = (AppCompatImageView) islandActivity.findCachedView(R.id.testHardBtn);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "testHardBtn");
        // The final 1 is the hard variant; IslandStartNormalTask passes 0 for the normal button.
        IslandActivity.setDifficultyIcon(islandActivity, appCompatImageView, intValue, 1);
        // Both tasks share the same BooleanRef, so clearing it here makes the next tap start the
        // game.
        this.gate.element = false;
        return Unit.INSTANCE;
    }
}
