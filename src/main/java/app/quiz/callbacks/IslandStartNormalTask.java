/*
 * Runs when the normal-level unlock dialog completes. It stores the unlock flag for the
 * radioactivity game's middle difficulty in the current category, updates the normal button's icon
 * using the dialog's int, and clears the gate so IslandNormalLevelTask launches the game on the
 * next tap.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function1;
import elements.GameCatalog;
import app.game.model.GameModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

public final class IslandStartNormalTask extends Lambda implements Function1 {
    public final IslandActivity activity;
    public final BooleanRef gate;
    public final CompositeHandler prefs;

    public IslandStartNormalTask(CompositeHandler compositeHandler, IslandActivity islandActivity, BooleanRef levelState) {
        super(1);
        this.prefs = compositeHandler;
        this.activity = islandActivity;
        this.gate = levelState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        CompositeHandler compositeHandler = this.prefs;
        int catParam = this.activity.catParam;
        GameCatalog games = GameCatalog.INSTANCE;
        GameModel gameModel = GameCatalog.atomRadioactivity;
        // The flag uses middleDiff's id, so this dialog unlocks the middle difficulty even though
        // the button is the normal one.
        compositeHandler.setChapterFlag(catParam, gameModel.id, gameModel.middleDiff.id);
        IslandActivity islandActivity = this.activity;
        AppCompatImageView appCompatImageView = (AppCompatImageView) islandActivity.findCachedView(R.id.testNormalBtn);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "testNormalBtn");
        // The final 0 is the normal variant; the hard task passes 1.
        IslandActivity.setDifficultyIcon(islandActivity, appCompatImageView, intValue, 0);
        // Clearing the shared BooleanRef stops IslandNormalLevelTask from showing the unlock
        // dialog again.
        this.gate.element = false;
        return Unit.INSTANCE;
    }
}
