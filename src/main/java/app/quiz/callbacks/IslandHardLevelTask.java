package app.quiz.callbacks;

import app.functions.NoArgFunction;
import app.game.Games;
import app.lambdas.LambdaBase;
import app.lambdas.LevelState;
import app.results.VoidResult;
import app.ui.CompositeHandler;
import app.util.Intents;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.TestingActivity;

import java.util.Arrays;

/**
 * Tap handler for the hard testing level.
 */
public final class IslandHardLevelTask extends LambdaBase implements NoArgFunction {
    public final IslandActivity activity;
    public final LevelState gate;
    public final LevelState hardGate;
    public final CompositeHandler prefs;

    public IslandHardLevelTask(LevelState levelState, IslandActivity islandActivity, LevelState levelState2, CompositeHandler compositeHandler) {
        super(0);
        this.gate = levelState;
        this.activity = islandActivity;
        this.hardGate = levelState2;
        this.prefs = compositeHandler;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // While the gate is locked, the hard-level unlock dialog is shown with hardGate's locked
        // state. On success, IslandHardStartTask clears the gate.
        if (this.gate.locked) {
            IslandActivity islandActivity = this.activity;
            IslandActivity.showUnlockDialog(islandActivity, Games.testing, R.string.level_hard, this.hardGate.locked, new IslandHardStartTask(this.prefs, islandActivity, this.gate));
        } else {
            IslandActivity islandActivity2 = this.activity;
            // Level 2 with 25 in the slot the test launch fills with its question count.
            islandActivity2.launcher.launch(Intents.create(islandActivity2, TestingActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity2, 2, 25), 3)));
        }
        return VoidResult.INSTANCE;
    }
}
