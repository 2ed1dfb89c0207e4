/*
 * Handles a tap on the normal level of the element energy levels game. A locked level opens the
 * unlock dialog with the normal-level title, a false flag and a RestoreNormalAction callback. An
 * unlocked level starts GameRestoreOrderActivity through the island activity's result launcher.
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

public final class NormalLevelAction extends Lambda implements Function0 {
    public final BooleanRef lockState;
    public final IslandActivity activity;
    public final CompositeHandler handler;

    public NormalLevelAction(BooleanRef levelState, IslandActivity islandActivity, CompositeHandler compositeHandler) {
        super(0);
        this.lockState = levelState;
        this.activity = islandActivity;
        this.handler = compositeHandler;
    }

    @Override
    public final Object invoke() {
        // The flag is read when the tap happens, not at construction, so an unlock that finished
        // in the meantime is already visible here.
        BooleanRef levelState = this.lockState;
        if (levelState.element) {
            IslandActivity islandActivity = this.activity;
            // RestoreNormalAction gets this same BooleanRef, so a finished unlock clears the lock
            // checked above.
            IslandActivity.showUnlockDialog(islandActivity, GameCatalog.elementEnergyLevels, R.string.level_normal, false, new RestoreNormalAction(this.handler, islandActivity, levelState));
        } else {
            IslandActivity islandActivity = this.activity;
            // buildGameParams receives 1 and the middle difficulty id, and Arrays.copyOf keeps
            // exactly three entries, trimming extras or padding with null.
            islandActivity.launcher.launch(Extensions.createIntent(islandActivity, GameRestoreOrderActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity, 1, GameCatalog.elementEnergyLevels.middleDiff.id), 3)));
        }
        return Unit.INSTANCE;
    }
}
