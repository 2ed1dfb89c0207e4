package app.quiz.callbacks;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SearchInTableActivity;

import app.functional.NoArgFunction;
import app.game.levels.Levels;
import app.game.state.LambdaBase;
import app.game.state.LevelState;
import app.navigation.Navigator;
import app.ui.CompositeHandler;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Tap handler for the hard search button.
 */
public final class IslandHardButtonAction extends LambdaBase implements NoArgFunction {
    public final LevelState levelState;
    public final IslandActivity island;
    /**
     * Only its available flag is read, and it is passed on to the unlock dialog.
     */
    public final LevelState unlockedState;
    public final CompositeHandler statsLogger;

    public IslandHardButtonAction(LevelState levelState, IslandActivity islandActivity, LevelState levelState2, CompositeHandler compositeHandler) {
        super(0);
        this.levelState = levelState;
        this.island = islandActivity;
        this.unlockedState = levelState2;
        this.statsLogger = compositeHandler;
    }

    @Override // app.functional.NoArgFunction
    public final Object invoke() {
        LevelState levelState = this.levelState;
        // While available is true, the unlock dialog is shown. Once SearchHardLevelAction clears
        // it, taps launch the search with difficulty 5.
        if (levelState.available) {
            IslandActivity islandActivity = this.island;
            IslandActivity.showUnlockDialog(islandActivity, Levels.DEFAULT_MODEL, R.string.level_hard, this.unlockedState.available, new SearchHardLevelAction(this.statsLogger, this.island, levelState));
        } else {
            IslandActivity islandActivity3 = this.island;
            islandActivity3.launcher.launch(Navigator.createIntent(islandActivity3, SearchInTableActivity.class, new Pair[]{new Pair("GAME_CATEGORY", Integer.valueOf(islandActivity3.catParam)), new Pair("GAME_DIFFICULT", 5)}));
        }
        return Unit.INSTANCE;
    }
}
