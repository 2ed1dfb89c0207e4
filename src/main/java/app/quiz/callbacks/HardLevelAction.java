/*
 * Handles a tap on the hard level of the element energy levels game. While the shared lock flag is
 * true it opens the unlock dialog; otherwise it starts GameRestoreOrderActivity through the island
 * activity's result launcher. RestoreHardAction receives the very same BooleanRef, so a finished
 * unlock sets it to false and the next tap goes straight to the game.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import elements.GameCatalog;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.ui.CompositeHandler;
import app.util.Extensions;
import kotlin.Unit;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.GameRestoreOrderActivity;
import august.mendeleev.quiz.ui.IslandActivity;

import java.util.Arrays;

public final class HardLevelAction extends Lambda implements Function0 {
    public final BooleanRef lockState;
    public final IslandActivity activity;
    /**
     * Forwarded as the boolean argument of showUnlockDialog; the normal-level handler passes a
     * literal false in that place.
     */
    public final BooleanRef secondState;
    public final CompositeHandler handler;

    public HardLevelAction(BooleanRef levelState, IslandActivity islandActivity, BooleanRef levelState2, CompositeHandler compositeHandler) {
        super(0);
        this.lockState = levelState;
        this.activity = islandActivity;
        this.secondState = levelState2;
        this.handler = compositeHandler;
    }

    @Override
    public final Object invoke() {
        BooleanRef levelState = this.lockState;
        if (levelState.element) {
            IslandActivity islandActivity = this.activity;
            IslandActivity.showUnlockDialog(islandActivity, GameCatalog.elementEnergyLevels, R.string.level_hard, this.secondState.element, new RestoreHardAction(this.handler, islandActivity, levelState));
        } else {
            IslandActivity islandActivity = this.activity;
            // buildGameParams receives 2 and the hard difficulty id, and Arrays.copyOf keeps
            // exactly three entries, trimming extras or padding with null.
            islandActivity.launcher.launch(Extensions.createIntent(islandActivity, GameRestoreOrderActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity, 2, GameCatalog.elementEnergyLevels.hardDiff.id), 3)));
        }
        return Unit.INSTANCE;
    }
}
