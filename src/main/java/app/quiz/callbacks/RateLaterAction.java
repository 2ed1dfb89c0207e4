/*
 * Decline handler of the in-screen rating prompt: logs an event, zeroes the win and launch
 * counters without marking the app rated, and removes the prompt view.
 */
package app.quiz.callbacks;

import app.provider.Singletons;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateLaterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final IslandActivity activity;

   public RateLaterAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Singletons.getAnalytics().logEvent("RateData_0_1", null);
      Singletons.getRepository().setWinNumForRate(0);
      Singletons.getRepository().saveLaunchCount(0);
      IslandActivity.removeRateView(this.activity);
      return kotlin.Unit.INSTANCE;
   }
}
