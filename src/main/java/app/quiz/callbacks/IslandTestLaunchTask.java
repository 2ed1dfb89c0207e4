/*
 * Launches TestingActivity for the easy level of the radioactivity game, building parameters from
 * level 0 and the game's easyDiff.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import elements.GameCatalog;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.util.Extensions;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.TestingActivity;

import java.util.Arrays;

public final class IslandTestLaunchTask extends Lambda implements Function0 {
    public final IslandActivity activity;

    public IslandTestLaunchTask(IslandActivity islandActivity) {
        super(0);
        this.activity = islandActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IslandActivity islandActivity = this.activity;
        // Arrays.copyOf keeps exactly three parameters for createIntent and pads with null if
        // fewer were built.
        islandActivity.launcher.launch(Extensions.createIntent(islandActivity, TestingActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity, 0, GameCatalog.atomRadioactivity.easyDiff), 3)));
        return Unit.INSTANCE;
    }
}
