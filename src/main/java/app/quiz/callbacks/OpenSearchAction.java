package app.quiz.callbacks;

import app.functions.NoArgFunction;
import app.lambdas.FunctionBase;
import app.util.Extensions;
import app.values.UnitValue;
import app.values.ValuePair;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SearchInTableActivity;

/**
 * Opens table search for the current category with difficulty 3. It goes through the same launcher
 * as the games, so its result returns the same way.
 */
public final class OpenSearchAction extends FunctionBase implements NoArgFunction {
    public final IslandActivity activity;

    public OpenSearchAction(IslandActivity islandActivity) {
        super(0);
        this.activity = islandActivity;
    }

    @Override
    public final Object invoke() {
        IslandActivity islandActivity = this.activity;
        islandActivity.launcher.launch(Extensions.createIntent(islandActivity, SearchInTableActivity.class,
                new ValuePair[]{new ValuePair<>("GAME_CATEGORY", islandActivity.catParam), new ValuePair<>("GAME_DIFFICULT", 3)}));
        return UnitValue.INSTANCE;
    }
}
