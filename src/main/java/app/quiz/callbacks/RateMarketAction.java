package app.quiz.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.provider.Singletons;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateMarketAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final IslandActivity activity;

   public RateMarketAction(IslandActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Each rating choice logs its own event name. This one is the store button in the inline
      // rate view.
      Singletons.getAnalytics().logEvent("RateData_0_0", null);
      Context context = this.activity;
      try {
         context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=august.mendeleev.quiz")));
      } catch (ActivityNotFoundException e) {
         // No app here opens the store link; the prompt is still closed.
      }
      // The app is marked as rated right after the store page is asked for, whether or not a
      // rating is left.
      Singletons.getRepository().markRated();
      IslandActivity.removeRateView(this.activity);
      return kotlin.Unit.INSTANCE;
   }
}
