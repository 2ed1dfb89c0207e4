/*
 * Chooses between the subscription screen and the game. When the island view model reports not
 * enabled it starts SubscribeActivity; otherwise it launches YesNoActivity with the island's
 * category and a fixed GAME_DIFFICULT of -3.
 */
package app.quiz.callbacks;

import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class SubscribeCheckAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final IslandActivity activity;

   public SubscribeCheckAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      IslandActivity islandActivity;
      int defaultLevel = IslandActivity.DEFAULT_LEVEL;
      if (!this.activity.getViewModel().isEnabled()) {
         islandActivity = this.activity;
         SubscribeActivity.launcher.start(islandActivity);
      } else {
         islandActivity = this.activity;
         // Unlike the level actions, the difficulty here is a constant rather than a getPrice
         // result.
         islandActivity.launcher.launch(app.util.Extensions.createIntent(islandActivity, YesNoActivity.class, new kotlin.Pair[]{new kotlin.Pair<>("GAME_CATEGORY", islandActivity.catParam), new kotlin.Pair<>("GAME_DIFFICULT", -3)}));
      }

      return kotlin.Unit.INSTANCE;
   }
}
