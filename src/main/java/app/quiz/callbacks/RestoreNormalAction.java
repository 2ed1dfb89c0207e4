/*
 * Finishes unlocking the normal level. Given an int, it sets the chapter flag for the current
 * category, the element energy levels game and its middle difficulty. It then redraws the normal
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

public final class RestoreNormalAction extends Lambda implements Function1 {
    public final CompositeHandler handler;
    public final IslandActivity activity;
    public final BooleanRef lockState;

    public RestoreNormalAction(CompositeHandler compositeHandler, IslandActivity islandActivity, BooleanRef levelState) {
        super(1);
        this.handler = compositeHandler;
        this.activity = islandActivity;
        this.lockState = levelState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming value must be a Number, or the cast throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        int catParam = this.activity.catParam;
        GameModel category = GameCatalog.elementEnergyLevels;
        this.handler.setChapterFlag(catParam, category.id, category.middleDiff.id);
        // This is the same icon call as the hard path, but on restoreNormalBtn and with a last
        // argument of 0 instead of 1.
        IslandActivity.setDifficultyIcon(this.activity, (AppCompatImageView) this.activity.findCachedView(R.id.restoreNormalBtn), intValue, 0);
        // NormalLevelAction shares this BooleanRef, so it stops showing the unlock dialog from now
        // on.
        this.lockState.element = false;
        return Unit.INSTANCE;
    }
}
