/*
 * Callback handed to the unlock dialog by HardLevelClickAction. It stores the electronegativity
 * game's hard level as a chapter flag for the island's category, updates the hard button's icon
 * with the received value and clears the shared busy flag.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import elements.GameCatalog;
import app.game.model.GameModel;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

public final class HardLevelSelectedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final kotlin.jvm.internal.Ref.BooleanRef busyFlag;
   public final IslandActivity activity;
   public final CompositeHandler progressStore;

   public HardLevelSelectedAction(CompositeHandler progressStore, IslandActivity activity, kotlin.jvm.internal.Ref.BooleanRef busyFlag) {
      super(1);
      this.progressStore = progressStore;
      this.activity = activity;
      this.busyFlag = busyFlag;
   }

   @Override
   public final Object invoke(Object value) {
      // Any Number is accepted; only its int value is used, as the icon argument.
      int result = ((Number)value).intValue();
      CompositeHandler store = this.progressStore;
      int category = this.activity.catParam;
      GameCatalog gameTypes = GameCatalog.INSTANCE;
      // The parameter variable is reused to hold the game model, after the incoming value was
      // already read into result.
      value = GameCatalog.electronNegativity;
      store.setChapterFlag(category, ((GameModel)value).id, ((GameModel)value).hardDiff.level);
      IslandActivity islandActivity = this.activity;
      AppCompatImageView button = (AppCompatImageView)islandActivity.findCachedView(R.id.yesNoHardBtn);
      // The last argument is 1 here, where NormalLevelSelectedAction passes 0 for its own button.
      IslandActivity.setDifficultyIcon(islandActivity, button, result, 1);
      // Cleared last, after the flag is stored, so HardLevelClickAction's next tap launches
      // YesNoActivity.
      this.busyFlag.element = false;
      return kotlin.Unit.INSTANCE;
   }
}
