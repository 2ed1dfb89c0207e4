/*
 * Launches YesNoActivity for the easy level through the island activity's result launcher, passing
 * the island's category and a GAME_DIFFICULT value from getPrice(activity, 0, 15).
 */
package app.quiz.callbacks;

import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class YesNoEasyLaunchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final IslandActivity activity;

   public YesNoEasyLaunchAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      IslandActivity islandActivity = this.activity;
      // Unlike the normal and hard actions there is no busy-flag check, so every call launches
      // directly.
      islandActivity.launcher.launch(app.util.Extensions.createIntent(islandActivity, YesNoActivity.class, new kotlin.Pair[]{new kotlin.Pair<>("GAME_CATEGORY", islandActivity.catParam), new kotlin.Pair<>("GAME_DIFFICULT", IslandActivity.getPrice(this.activity, 0, 15))}));
      return kotlin.Unit.INSTANCE;
   }
}
