/*
 * Gates a game behind the view model's isEnabled check. When the check is false the subscription
 * screen opens; otherwise the restore-order game starts through the island activity's launcher.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.Extensions;
import kotlin.Unit;
import august.mendeleev.quiz.ui.GameRestoreOrderActivity;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;

import java.util.Arrays;

public final class SubscribeCheckAction2 extends Lambda implements Function0 {
    public final IslandActivity activity;

    public SubscribeCheckAction2(IslandActivity islandActivity) {
        super(0);
        this.activity = islandActivity;
    }

    @Override
    public final Object invoke() {
        if (!this.activity.getViewModel().isEnabled()) {
            SubscribeActivity.launcher.start(this.activity);
        } else {
            IslandActivity islandActivity = this.activity;
            // buildGameParams receives 3 and -3 rather than a catalog difficulty id, and
            // Arrays.copyOf keeps exactly three entries.
            islandActivity.launcher.launch(Extensions.createIntent(islandActivity, GameRestoreOrderActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(islandActivity, 3, -3), 3)));
        }
        return Unit.INSTANCE;
    }
}
