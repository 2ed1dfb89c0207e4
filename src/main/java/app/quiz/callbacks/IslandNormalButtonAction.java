/*
 * Runs when the normal search level button is tapped. While levelState is set, it shows the unlock
 * dialog for the normal level with a SearchNormalLevelAction, which clears that same flag once the
 * unlock happens. After that, taps start SearchInTableActivity through the island's result
 * launcher with the island's category and difficulty 4.
 */
package app.quiz.callbacks;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SearchInTableActivity;

import kotlin.jvm.functions.Function0;
import elements.GameCatalog;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.util.Extensions;
import app.ui.CompositeHandler;
import kotlin.Pair;
import kotlin.Unit;

public final class IslandNormalButtonAction extends Lambda implements Function0 {
    public final BooleanRef levelState;
    public final IslandActivity island;
    public final CompositeHandler statsLogger;

    public IslandNormalButtonAction(BooleanRef levelState, IslandActivity islandActivity, CompositeHandler compositeHandler) {
        super(0);
        this.levelState = levelState;
        this.island = islandActivity;
        this.statsLogger = compositeHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BooleanRef levelState = this.levelState;
        if (levelState.element) {
            IslandActivity islandActivity = this.island;
            // Unlike the hard button, this passes a constant false as the dialog's flag argument.
            IslandActivity.showUnlockDialog(islandActivity, GameCatalog.atomName, R.string.level_normal, false, new SearchNormalLevelAction(this.statsLogger, this.island, levelState));
        } else {
            IslandActivity islandActivity3 = this.island;
            islandActivity3.launcher.launch(Extensions.createIntent(islandActivity3, SearchInTableActivity.class, new Pair[]{new Pair("GAME_CATEGORY", Integer.valueOf(islandActivity3.catParam)), new Pair("GAME_DIFFICULT", 4)}));
        }
        return Unit.INSTANCE;
    }
}
