/*
 * Handles a tap on the hard level button. While the shared busy flag is set it shows the unlock
 * dialog for the electronegativity game's hard level; otherwise it launches YesNoActivity through
 * the island's result launcher with the category and a difficulty from getPrice.
 */
package app.quiz.callbacks;

import elements.GameCatalog;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class HardLevelClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * Shared mutable flag; HardLevelSelectedAction clears it, which switches this action's next tap
    * to the launch branch.
    */
   public final kotlin.jvm.internal.Ref.BooleanRef busyFlag;
   public final IslandActivity activity;
   /**
    * Read at tap time, not at construction, and handed to the unlock dialog as its fourth
    * argument.
    */
   public final kotlin.jvm.internal.Ref.BooleanRef hardBusyFlag;
   public final CompositeHandler progressStore;

   public HardLevelClickAction(kotlin.jvm.internal.Ref.BooleanRef busyFlag, IslandActivity activity, kotlin.jvm.internal.Ref.BooleanRef hardBusyFlag, CompositeHandler progressStore) {
      super(0);
      this.busyFlag = busyFlag;
      this.activity = activity;
      this.hardBusyFlag = hardBusyFlag;
      this.progressStore = progressStore;
   }

   @Override
   public final Object invoke() {
      kotlin.jvm.internal.Ref.BooleanRef flag = this.busyFlag;
      if (flag.element) {
         IslandActivity islandActivity = this.activity;
         // The dialog's callback holds the same flag reference, so the change it makes is seen
         // here on the next tap.
         IslandActivity.showUnlockDialog(islandActivity, GameCatalog.electronNegativity, R.string.level_hard, this.hardBusyFlag.element, new HardLevelSelectedAction(this.progressStore, islandActivity, flag));
      } else {
         IslandActivity islandActivity = this.activity;
         // getPrice(activity, 2, 25) supplies GAME_DIFFICULT; the normal and easy actions pass 1,
         // 20 and 0, 15.
         islandActivity.launcher.launch(app.util.Extensions.createIntent(islandActivity, YesNoActivity.class, new kotlin.Pair[]{new kotlin.Pair<>("GAME_CATEGORY", islandActivity.catParam), new kotlin.Pair<>("GAME_DIFFICULT", IslandActivity.getPrice(this.activity, 2, 25))}));
      }

      return kotlin.Unit.INSTANCE;
   }
}
