package app.quiz.callbacks;

import app.provider.Singletons;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateMailDismissAction extends e7.f_2 implements d7.a_2 {
   public final IslandActivity activity;

   public RateMailDismissAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      // Declining the mail prompt still marks the app as rated.
      Singletons.getAnalytics().logEvent("RateData_0_3", null);
      Singletons.getRepository().markRated();
      IslandActivity.removeRateView(this.activity);
      return v6.h_2.a;
   }
}
