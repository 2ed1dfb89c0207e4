/*
 * Finishes unlocking the hard level. Given an int, it sets the chapter flag for the current
 * category, the element energy levels game and its hard difficulty. It then redraws the hard
 * button icon and clears the shared lock flag.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function1;
import elements.GameCatalog;
import app.game.model.GameModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.ui.CompositeHandler;
import kotlin.Unit;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RestoreHardAction extends Lambda implements Function1 {
    public final CompositeHandler handler;
    public final IslandActivity activity;
    public final BooleanRef lockState;

    public RestoreHardAction(CompositeHandler compositeHandler, IslandActivity islandActivity, BooleanRef levelState) {
        super(1);
        this.handler = compositeHandler;
        this.activity = islandActivity;
        this.lockState = levelState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number, or the cast throws ClassCastException; catParam is
        // likewise read at call time.
        int intValue = ((Number) obj).intValue();
        int catParam = this.activity.catParam;
        GameModel category = GameCatalog.elementEnergyLevels;
        this.handler.setChapterFlag(catParam, category.id, category.hardDiff.id);
        IslandActivity.setDifficultyIcon(this.activity, (AppCompatImageView) this.activity.findCachedView(R.id.restoreHardBtn), intValue, 1);
        // HardLevelAction holds this same BooleanRef, so after this line its next tap launches the
        // game instead of the dialog.
        this.lockState.element = false;
        return Unit.INSTANCE;
    }
}
