/*
 * Opens SearchInTableActivity through the island activity's result launcher, with the current
 * category under GAME_CATEGORY and a fixed 3 under GAME_DIFFICULT.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.Extensions;
import kotlin.Unit;
import kotlin.Pair;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SearchInTableActivity;

public final class OpenSearchAction extends Lambda implements Function0 {
    public final IslandActivity activity;

    public OpenSearchAction(IslandActivity islandActivity) {
        super(0);
        this.activity = islandActivity;
    }

    @Override
    public final Object invoke() {
        IslandActivity islandActivity = this.activity;
        // catParam is read at tap time, not at construction. Launching through the launcher routes
        // the result back to the island activity's registered callback.
        islandActivity.launcher.launch(Extensions.createIntent(islandActivity, SearchInTableActivity.class,
                new Pair[]{new Pair<>("GAME_CATEGORY", islandActivity.catParam), new Pair<>("GAME_DIFFICULT", 3)}));
        return Unit.INSTANCE;
    }
}
