/*
 * Callback handed to the unlock dialog by NormalLevelClickAction. It stores the electronegativity
 * game's middle level as a chapter flag for the island's category, updates the normal button's
 * icon with the received value and clears the shared busy flag.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import elements.GameCatalog;
import app.game.model.GameModel;
import app.ui.CompositeHandler;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

public final class NormalLevelSelectedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final kotlin.jvm.internal.Ref.BooleanRef busyFlag;
   public final IslandActivity activity;
   public final CompositeHandler progressStore;

   public NormalLevelSelectedAction(CompositeHandler progressStore, IslandActivity activity, kotlin.jvm.internal.Ref.BooleanRef busyFlag) {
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
      store.setChapterFlag(category, ((GameModel)value).id, ((GameModel)value).middleDiff.level);
      IslandActivity islandActivity = this.activity;
      AppCompatImageView button = (AppCompatImageView)islandActivity.findCachedView(R.id.yesNoNormalBtn);
      // The last argument is 0 here, where HardLevelSelectedAction passes 1 for its own button.
      IslandActivity.setDifficultyIcon(islandActivity, button, result, 0);
      // Cleared last, so NormalLevelClickAction's next tap launches YesNoActivity.
      this.busyFlag.element = false;
      return kotlin.Unit.INSTANCE;
   }
}
