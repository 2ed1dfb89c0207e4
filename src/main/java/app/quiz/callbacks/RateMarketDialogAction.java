/*
 * Rate button of the rating dialog: logs an event, asks the system to open the app's store page,
 * marks the app rated and dismisses the dialog.
 */
package app.quiz.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.provider.Singletons;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateMarketDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final androidx.appcompat.app.AlertDialog dialog;
   public final IslandActivity activity;

   public RateMarketDialogAction(IslandActivity activity, androidx.appcompat.app.AlertDialog dialog) {
      super(0);
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      Singletons.getAnalytics().logEvent("RateData_1_0", null);
      Context context = this.activity;
      try {
         // startActivity throws ActivityNotFoundException when no installed app handles the market
         // URI; catching it lets markRated and dismiss still run.
         context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=august.mendeleev.quiz")));
      } catch (ActivityNotFoundException e) {
         // No app here opens the store link; the prompt is still closed.
      }
      // Set as soon as the page is requested, whether or not it opened or a rating was left.
      Singletons.getRepository().markRated();
      this.dialog.dismiss();
      return kotlin.Unit.INSTANCE;
   }
}
