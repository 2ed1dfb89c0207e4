/*
 * No handler of the mail rating prompt: logs an event, marks the app rated without sending a
 * report, and removes the prompt view.
 */
package app.quiz.callbacks;

import app.provider.Singletons;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateMailDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final IslandActivity activity;

   public RateMailDismissAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Singletons.getAnalytics().logEvent("RateData_0_3", null);
      Singletons.getRepository().markRated();
      IslandActivity.removeRateView(this.activity);
      return kotlin.Unit.INSTANCE;
   }
}
