/*
 * Handles a tap on the hard level of the radioactivity game on the island screen. While gate is
 * set, it shows the unlock dialog and passes hardGate's value and an IslandHardStartTask that
 * records the unlock. Otherwise it launches TestingActivity through the activity's launcher, with
 * parameters built for level 2 and value 25.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import elements.GameCatalog;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.Unit;
import app.ui.CompositeHandler;
import app.util.Extensions;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.TestingActivity;

import java.util.Arrays;

public final class IslandHardLevelTask extends Lambda implements Function0 {
    public final IslandActivity activity;
    /**
     * gate is shared with IslandHardStartTask, which clears it once the level is unlocked.
     */
    public final BooleanRef gate;
    public final BooleanRef hardGate;
    public final CompositeHandler prefs;

    public IslandHardLevelTask(BooleanRef levelState, IslandActivity islandActivity, BooleanRef levelState2, CompositeHandler compositeHandler) {
        super(0);
        this.gate = levelState;
        this.activity = islandActivity;
        this.hardGate = levelState2;
        this.prefs = compositeHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.gate.element) {
            IslandActivity islandActivity = this.activity;
            // After the dialog callback clears gate, the next tap launches the game directly.
            IslandActivity.showUnlockDialog(islandActivity, GameCatalog.atomRadioactivity, R.string.level_hard, this.hardGate.element, new IslandHardStartTask(this.prefs, islandActivity, this.gate));
        } else {
            IslandActivity islandActivity2 = this.activity;
            // Arrays.copyOf keeps the first three parameters and pads with null if buildGameParams
            // returns fewer.
            islandActivity2.launcher.launch(Extensions.createIntent(islandActivity2, TestingActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity2, 2, 25), 3)));
        }
        return Unit.INSTANCE;
    }
}
