/*
 * Handles the level that needs a subscription. If the view model reports it as not enabled, the
 * subscription screen opens. Otherwise TestingActivity starts with parameters for level 3 and
 * value -3.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.util.Extensions;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;
import august.mendeleev.quiz.ui.TestingActivity;

import java.util.Arrays;

public final class IslandSubscribeTask extends Lambda implements Function0 {
    public final IslandActivity activity;

    public IslandSubscribeTask(IslandActivity islandActivity) {
        super(0);
        this.activity = islandActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int defaultLevel = IslandActivity.DEFAULT_LEVEL;
        // Only an enabled state leads to the game; any other state sends the user to
        // SubscribeActivity.
        if (!this.activity.getViewModel().isEnabled()) {
            SubscribeActivity.launcher.start(this.activity);
        } else {
            IslandActivity islandActivity = this.activity;
            islandActivity.launcher.launch(Extensions.createIntent(islandActivity, TestingActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity, 3, -3), 3)));
        }
        return Unit.INSTANCE;
    }
}
