/*
 * Runs when the search button is tapped. If the island view model's isEnabled returns false, the
 * subscription screen opens instead. Otherwise SearchInTableActivity starts through the island's
 * result launcher with the island's category and difficulty -3. invoke always returns Unit.
 */
package app.quiz.callbacks;

import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SearchInTableActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.Extensions;
import kotlin.Pair;
import kotlin.Unit;

public final class IslandSearchButtonAction extends Lambda implements Function0 {
    public final IslandActivity island;

    public IslandSearchButtonAction(IslandActivity islandActivity) {
        super(0);
        this.island = islandActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IslandActivity islandActivity = this.island;
        int i = IslandActivity.DEFAULT_LEVEL;
        if (!islandActivity.getViewModel().isEnabled()) {
            SubscribeActivity.launcher.start(this.island);
        } else {
            IslandActivity islandActivity3 = this.island;
            // The difficulty -3 sets this mode apart from the normal (4) and hard (5) levels that
            // the other island buttons launch.
            islandActivity3.launcher.launch(Extensions.createIntent(islandActivity3, SearchInTableActivity.class, new Pair[]{new Pair("GAME_CATEGORY", Integer.valueOf(islandActivity3.catParam)), new Pair("GAME_DIFFICULT", -3)}));
        }
        return Unit.INSTANCE;
    }
}
