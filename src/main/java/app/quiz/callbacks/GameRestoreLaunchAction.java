/*
 * Opens GameRestoreOrderActivity through the island activity's result launcher, passing the
 * parameters built for the energy-levels game at its easy difficulty with 0 as the second
 * argument.
 */
package app.quiz.callbacks;

import java.util.Arrays;

import elements.GameCatalog;
import august.mendeleev.quiz.ui.GameRestoreOrderActivity;
import august.mendeleev.quiz.ui.IslandActivity;

public final class GameRestoreLaunchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final IslandActivity activity;

   public GameRestoreLaunchAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      IslandActivity islandActivity = this.activity;
      // Arrays.copyOf with length 3 keeps the first three parameter pairs, padding with nulls if
      // fewer come back.
      islandActivity.launcher.launch(app.util.Extensions.createIntent(islandActivity, GameRestoreOrderActivity.class, Arrays.copyOf(IslandActivity.buildGameParams(this.activity, 0, GameCatalog.elementEnergyLevels.easyDiff), 3)));
      return kotlin.Unit.INSTANCE;
   }
}
