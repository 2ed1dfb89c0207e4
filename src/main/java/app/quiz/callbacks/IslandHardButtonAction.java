/*
 * Runs when the hard search level button is tapped. While the shared levelState flag is set, it
 * shows the island's unlock dialog for the hard level. It passes the unlockedState flag and a
 * SearchHardLevelAction, which clears levelState after the unlock, so later taps skip the dialog.
 * Otherwise it starts SearchInTableActivity through the island's result launcher with the island's
 * category and difficulty 5. invoke always returns Unit.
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

public final class IslandHardButtonAction extends Lambda implements Function0 {
    public final BooleanRef levelState;
    public final IslandActivity island;
    public final BooleanRef unlockedState;
    public final CompositeHandler statsLogger;

    /**
     * levelState2 is stored as unlockedState and is only read; levelState is the flag shared with
     * the callback.
     */
    public IslandHardButtonAction(BooleanRef levelState, IslandActivity islandActivity, BooleanRef levelState2, CompositeHandler compositeHandler) {
        super(0);
        this.levelState = levelState;
        this.island = islandActivity;
        this.unlockedState = levelState2;
        this.statsLogger = compositeHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BooleanRef levelState = this.levelState;
        if (levelState.element) {
            IslandActivity islandActivity = this.island;
            IslandActivity.showUnlockDialog(islandActivity, GameCatalog.atomName, R.string.level_hard, this.unlockedState.element, new SearchHardLevelAction(this.statsLogger, this.island, levelState));
        } else {
            IslandActivity islandActivity3 = this.island;
            islandActivity3.launcher.launch(Extensions.createIntent(islandActivity3, SearchInTableActivity.class, new Pair[]{new Pair("GAME_CATEGORY", Integer.valueOf(islandActivity3.catParam)), new Pair("GAME_DIFFICULT", 5)}));
        }
        return Unit.INSTANCE;
    }
}
