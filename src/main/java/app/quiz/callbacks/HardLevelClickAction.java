package app.quiz.callbacks;

import app.game.GameTypes;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class HardLevelClickAction extends e7.f_2 implements d7.a_2 {
   public final e7.g_2 busyFlag;
   public final IslandActivity activity;
   public final e7.g_2 hardBusyFlag;
   public final CompositeHandler progressStore;

   public HardLevelClickAction(e7.g_2 busyFlag, IslandActivity activity, e7.g_2 hardBusyFlag, CompositeHandler progressStore) {
      super(0);
      this.busyFlag = busyFlag;
      this.activity = activity;
      this.hardBusyFlag = hardBusyFlag;
      this.progressStore = progressStore;
   }

   @Override
   public final Object b() {
      e7.g_2 flag = this.busyFlag;
      // The locked path also passes hardBusyFlag's state to the dialog, and
      // HardLevelSelectedAction clears busyFlag. The unlocked path uses getPrice(activity, 2, 25).
      if (flag.l) {
         IslandActivity islandActivity = this.activity;
         IslandActivity.showUnlockDialog(islandActivity, GameTypes.yesNo, R.string.level_hard, this.hardBusyFlag.l, new HardLevelSelectedAction(this.progressStore, islandActivity, flag));
      } else {
         IslandActivity islandActivity = this.activity;
         islandActivity.launcher.a(f2.a_2.c(islandActivity, YesNoActivity.class, new v6.d_2[]{new v6.d_2<>("GAME_CATEGORY", islandActivity.catParam), new v6.d_2<>("GAME_DIFFICULT", IslandActivity.getPrice(this.activity, 2, 25))}));
      }

      return v6.h_2.a;
   }
}
