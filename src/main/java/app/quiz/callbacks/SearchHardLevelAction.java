package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import app.functional.OneArgFunction;
import app.game.model.GameModel;
import app.game.levels.Levels;
import app.game.state.LambdaBase;
import app.game.state.LevelState;
import app.playcore.splitinstall.NullChecks;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import kotlin.Unit;

/**
 * Runs after the hard search level is unlocked. It records the chapter flag, redraws the button
 * icon and clears availability.
 */
public final class SearchHardLevelAction extends LambdaBase implements OneArgFunction {
    public final CompositeHandler statsLogger;
    public final IslandActivity island;
    public final LevelState levelState;

    @Override // app.functional.OneArgFunction
    public final Object invoke(Object firstStarUnlock) {
        // The argument must be a Number. Its int value goes straight to setDifficultyIcon.
        int intValue = ((Number) firstStarUnlock).intValue();
        CompositeHandler compositeHandler = this.statsLogger;
        int i = this.island.catParam;
        Levels levels = Levels.INSTANCE;
        GameModel gameModel = Levels.DEFAULT_MODEL;
        // The flag is keyed by island category, default model id and the hard difficulty id.
        compositeHandler.setChapterFlag(i, gameModel.id, gameModel.hardDiff.id);
        IslandActivity islandActivity$ = this.island;
        IslandActivity islandActivity2 = islandActivity$;
        AppCompatImageView appCompatImageView = (AppCompatImageView) islandActivity2.findCachedView(R.id.searchHardBtn);
        NullChecks.checkNotNullExpressionValue(appCompatImageView, "searchHardBtn");
        IslandActivity.setDifficultyIcon(islandActivity2, appCompatImageView, intValue, 1);
        // With available false, the next tap on the hard button launches the game with difficulty
        // 5.
        this.levelState.available = false;
        return Unit.INSTANCE;
    }

    public SearchHardLevelAction(CompositeHandler statsLogger, IslandActivity island, LevelState levelState) {
        super(1);
        this.statsLogger = statsLogger;
        this.island = island;
        this.levelState = levelState;
    }
}
