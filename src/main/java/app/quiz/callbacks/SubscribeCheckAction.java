package app.quiz.callbacks;

import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class SubscribeCheckAction extends e7.f_2 implements d7.a_2 {
   public final IslandActivity activity;

   public SubscribeCheckAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      IslandActivity islandActivity;
      int defaultLevel = IslandActivity.DEFAULT_LEVEL;
      // Without a subscription, the subscribe screen opens instead. With one, the game starts at
      // difficulty -3 rather than a getPrice value.
      if (!this.activity.getViewModel().hasSubscription()) {
         islandActivity = this.activity;
         SubscribeActivity.launcher.start(islandActivity);
      } else {
         islandActivity = this.activity;
         islandActivity.launcher.a(f2.a_2.c(islandActivity, YesNoActivity.class, new v6.d_2[]{new v6.d_2<>("GAME_CATEGORY", islandActivity.catParam), new v6.d_2<>("GAME_DIFFICULT", -3)}));
      }

      return v6.h_2.a;
   }
}
