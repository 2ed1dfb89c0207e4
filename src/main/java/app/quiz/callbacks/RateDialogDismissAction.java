/*
 * Dismiss handler of the rating dialog: logs an analytics event, sets the saved launch count and
 * the win count for rating back to zero, then closes the dialog.
 */
package app.quiz.callbacks;

import app.provider.Singletons;

public final class RateDialogDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final androidx.appcompat.app.AlertDialog dialog;

   public RateDialogDismissAction(androidx.appcompat.app.AlertDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      Singletons.getAnalytics().logEvent("RateData_1_1", null);
      Singletons.getRepository().saveLaunchCount(0);
      Singletons.getRepository().setWinNumForRate(0);
      this.dialog.dismiss();
      return kotlin.Unit.INSTANCE;
   }
}
