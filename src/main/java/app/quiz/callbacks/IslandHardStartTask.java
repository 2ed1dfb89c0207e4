package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import app.functions.SingleArgFunction;
import app.game.Games;
import app.game.model.GameModel;
import app.lambdas.LambdaBase;
import app.lambdas.LevelState;
import app.playcore.splitinstall.NullChecks;
import app.results.VoidResult;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

/**
 * Runs after the hard-level unlock dialog succeeds. Records the unlock for the testing game's hard
 * difficulty in this chapter, updates testHardBtn and opens the gate.
 */
public final class IslandHardStartTask extends LambdaBase implements SingleArgFunction {
    public final IslandActivity activity;
    public final LevelState gate;
    public final CompositeHandler prefs;

    public IslandHardStartTask(CompositeHandler compositeHandler, IslandActivity islandActivity, LevelState levelState) {
        super(1);
        this.prefs = compositeHandler;
        this.activity = islandActivity;
        this.gate = levelState;
    }

    @Override // app.functions.SingleArgFunction
    public final Object invoke(Object obj) {
        // The int argument is forwarded unchanged to setDifficultyIcon.
        int intValue = ((Number) obj).intValue();
        CompositeHandler compositeHandler = this.prefs;
        int catParam = this.activity.catParam;
        Games games = Games.INSTANCE;
        GameModel gameModel = Games.testing;
        compositeHandler.setChapterFlag(catParam, gameModel.id, gameModel.hardDiff.id);
        IslandActivity islandActivity = this.activity;
        AppCompatImageView appCompatImageView = (AppCompatImageView) islandActivity.findCachedView(R.id.testHardBtn);
        NullChecks.checkExpression(appCompatImageView, "testHardBtn");
        IslandActivity.setDifficultyIcon(islandActivity, appCompatImageView, intValue, 1);
        // This gate is the one IslandHardLevelTask checks, so its next tap launches the game.
        this.gate.locked = false;
        return VoidResult.INSTANCE;
    }
}
