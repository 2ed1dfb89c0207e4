package app.quiz.callbacks;

import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

/**
 * Starts the yes/no game for the current category with getPrice(activity, 0, 15). The normal and
 * hard buttons pass (1, 20) and (2, 25).
 */
public final class YesNoEasyLaunchAction extends e7.f_2 implements d7.a_2 {
   public final IslandActivity activity;

   public YesNoEasyLaunchAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      IslandActivity islandActivity = this.activity;
      islandActivity.launcher.a(f2.a_2.c(islandActivity, YesNoActivity.class, new v6.d_2[]{new v6.d_2<>("GAME_CATEGORY", islandActivity.catParam), new v6.d_2<>("GAME_DIFFICULT", IslandActivity.getPrice(this.activity, 0, 15))}));
      return v6.h_2.a;
   }
}
