/*
 * Runs after the normal search level is unlocked from the island's dialog. It stores the chapter
 * flag for the island's category, the catalog's game and that game's middle difficulty, then
 * updates the normal button's icon from the number it receives. Finally it sets levelState to
 * false, and IslandNormalButtonAction reads that flag to launch the game instead of showing the
 * dialog again.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function1;
import app.game.model.GameModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import elements.GameCatalog;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SearchNormalLevelAction extends Lambda implements Function1 {
    public final IslandActivity island;
    public final BooleanRef levelState;
    public final CompositeHandler statsLogger;

    public SearchNormalLevelAction(CompositeHandler statsLogger, IslandActivity island, BooleanRef levelState) {
        super(1);
        this.statsLogger = statsLogger;
        this.island = island;
        this.levelState = levelState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object firstStarUnlock) {
        // A non-Number argument makes this cast throw ClassCastException.
        int intValue = ((Number) firstStarUnlock).intValue();
        CompositeHandler compositeHandler = this.statsLogger;
        int i = this.island.catParam;
        GameCatalog levels = GameCatalog.INSTANCE;
        GameModel gameModel = GameCatalog.atomName;
        compositeHandler.setChapterFlag(i, gameModel.id, gameModel.middleDiff.id);
        IslandActivity islandActivity$ = this.island;
        IslandActivity islandActivity2 = islandActivity$;
        AppCompatImageView appCompatImageView = (AppCompatImageView) islandActivity2.findCachedView(R.id.searchNormalBtn);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "searchNormalBtn");
        IslandActivity.setDifficultyIcon(islandActivity2, appCompatImageView, intValue, 0);
        // levelState is the same BooleanRef the button action holds, so the button sees this write
        // on its next invoke.
        this.levelState.element = false;
        return Unit.INSTANCE;
    }
}
