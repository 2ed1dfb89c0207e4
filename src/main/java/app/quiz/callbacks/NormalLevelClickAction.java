/*
 * Handles a tap on the normal level button. While the shared busy flag is set it shows the unlock
 * dialog for the electronegativity game's normal level; otherwise it launches YesNoActivity
 * through the island's result launcher with the category and a difficulty from getPrice.
 */
package app.quiz.callbacks;

import elements.GameCatalog;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class NormalLevelClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * Shared with NormalLevelSelectedAction, which clears it; that single reference decides which
    * branch later taps take.
    */
   public final kotlin.jvm.internal.Ref.BooleanRef busyFlag;
   public final IslandActivity activity;
   public final CompositeHandler progressStore;

   public NormalLevelClickAction(kotlin.jvm.internal.Ref.BooleanRef busyFlag, IslandActivity activity, CompositeHandler progressStore) {
      super(0);
      this.busyFlag = busyFlag;
      this.activity = activity;
      this.progressStore = progressStore;
   }

   @Override
   public final Object invoke() {
      kotlin.jvm.internal.Ref.BooleanRef flag = this.busyFlag;
      if (flag.element) {
         IslandActivity islandActivity = this.activity;
         // Unlike the hard variant, false is always passed as the fourth dialog argument.
         IslandActivity.showUnlockDialog(islandActivity, GameCatalog.electronNegativity, R.string.level_normal, false, new NormalLevelSelectedAction(this.progressStore, islandActivity, flag));
      } else {
         IslandActivity islandActivity = this.activity;
         // getPrice(activity, 1, 20) here, against 2, 25 for hard and 0, 15 for easy.
         islandActivity.launcher.launch(app.util.Extensions.createIntent(islandActivity, YesNoActivity.class, new kotlin.Pair[]{new kotlin.Pair<>("GAME_CATEGORY", islandActivity.catParam), new kotlin.Pair<>("GAME_DIFFICULT", IslandActivity.getPrice(this.activity, 1, 20))}));
      }

      return kotlin.Unit.INSTANCE;
   }
}
