package app.quiz.callbacks;

import app.functions.NoArgFunction;
import app.game.Games;
import app.lambdas.LambdaBase;
import app.results.VoidResult;
import app.util.Intents;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.TestingActivity;

import java.util.Arrays;

/**
 * Launches TestingActivity at level 0 with the testing game's own question count. The activity's
 * launcher receives the result.
 */
public final class IslandTestLaunchTask extends LambdaBase implements NoArgFunction {
    public final IslandActivity activity;

    public IslandTestLaunchTask(IslandActivity islandActivity) {
        super(0);
        this.activity = islandActivity;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        IslandActivity islandActivity = this.activity;
        // copyOf always passes exactly three entries, cutting a longer array or padding a shorter
        // one with nulls.
        islandActivity.launcher.launch(Intents.create(islandActivity, TestingActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity, 0, Games.testing.questionCount), 3)));
        return VoidResult.INSTANCE;
    }
}
