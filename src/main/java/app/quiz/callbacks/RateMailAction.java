/*
 * Yes handler of the mail rating prompt: logs an event, sends a report through the island
 * activity, marks the app rated and removes the prompt view.
 */
package app.quiz.callbacks;

import app.provider.Singletons;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateMailAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final IslandActivity activity;

   public RateMailAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Singletons.getAnalytics().logEvent("RateData_0_2", null);
      IslandActivity.sendReport(this.activity);
      Singletons.getRepository().markRated();
      IslandActivity.removeRateView(this.activity);
      return kotlin.Unit.INSTANCE;
   }
}
