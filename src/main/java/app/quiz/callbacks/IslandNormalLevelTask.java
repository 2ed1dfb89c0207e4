/*
 * Handles a tap on the normal level of the radioactivity game. While gate is set, it shows the
 * unlock dialog with its flag fixed to false and an IslandStartNormalTask callback. Otherwise it
 * launches TestingActivity with parameters built for level 1 and value 20.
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

public final class IslandNormalLevelTask extends Lambda implements Function0 {
    public final IslandActivity activity;
    public final BooleanRef gate;
    public final CompositeHandler prefs;

    public IslandNormalLevelTask(BooleanRef levelState, IslandActivity islandActivity, CompositeHandler compositeHandler) {
        super(0);
        this.gate = levelState;
        this.activity = islandActivity;
        this.prefs = compositeHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.gate.element) {
            IslandActivity islandActivity = this.activity;
            // Unlike the hard level, the dialog flag here is always false, not read from a second
            // BooleanRef.
            IslandActivity.showUnlockDialog(islandActivity, GameCatalog.atomRadioactivity, R.string.level_normal, false, new IslandStartNormalTask(this.prefs, islandActivity, this.gate));
        } else {
            IslandActivity islandActivity2 = this.activity;
            // Only the first three built parameters are passed; missing ones are padded with null.
            islandActivity2.launcher.launch(Extensions.createIntent(islandActivity2, TestingActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity2, 1, 20), 3)));
        }
        return Unit.INSTANCE;
    }
}
