/*
 * Runs after the hard search level is unlocked from the island's dialog. It records the chapter
 * flag for the island's category, the catalog's game and that game's hard difficulty. It then
 * redraws the hard button's icon from the number it receives and clears the shared levelState, so
 * from then on the button launches the game directly.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function1;
import app.game.model.GameModel;
import elements.GameCatalog;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import kotlin.Unit;

public final class SearchHardLevelAction extends Lambda implements Function1 {
    public final CompositeHandler statsLogger;
    public final IslandActivity island;
    public final BooleanRef levelState;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object firstStarUnlock) {
        // The argument arrives as an Object and must be a Number; its int value is passed on to
        // setDifficultyIcon.
        int intValue = ((Number) firstStarUnlock).intValue();
        CompositeHandler compositeHandler = this.statsLogger;
        int i = this.island.catParam;
        GameCatalog levels = GameCatalog.INSTANCE;
        GameModel gameModel = GameCatalog.atomName;
        compositeHandler.setChapterFlag(i, gameModel.id, gameModel.hardDiff.id);
        IslandActivity islandActivity$ = this.island;
        IslandActivity islandActivity2 = islandActivity$;
        AppCompatImageView appCompatImageView = (AppCompatImageView) islandActivity2.findCachedView(R.id.searchHardBtn);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "searchHardBtn");
        // The last argument is 1 here, where the normal-level callback passes 0.
        IslandActivity.setDifficultyIcon(islandActivity2, appCompatImageView, intValue, 1);
        this.levelState.element = false;
        return Unit.INSTANCE;
    }

    public SearchHardLevelAction(CompositeHandler statsLogger, IslandActivity island, BooleanRef levelState) {
        super(1);
        this.statsLogger = statsLogger;
        this.island = island;
        this.levelState = levelState;
    }
}
