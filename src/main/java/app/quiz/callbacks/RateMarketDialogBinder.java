/*
 * A no-argument Kotlin function that, when invoked, retitles the shared rate dialog layout for the
 * store prompt and attaches click actions to its two buttons, each holding the dialog so it can
 * close it.
 */
package app.quiz.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.views.ItemLayouts;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

/**
 * Dialog variant of RateMarketBinder. Yes opens the store and no resets the counters, and both
 * actions dismiss the same dialog.
 */
public final class RateMarketDialogBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final View view;
   public final IslandActivity activity;
   public final androidx.appcompat.app.AlertDialog dialog;

   public RateMarketDialogBinder(View view, IslandActivity activity, androidx.appcompat.app.AlertDialog dialog) {
      // The 0 passed to Lambda is the arity, matching Function0.
      super(0);
      this.view = view;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      ((TextView)this.view.findViewById(R.id.rateTitle)).setText(R.string.table_like_market);
      ((Button)this.view.findViewById(R.id.rateYes)).setText(R.string.table_like_mail_yes);
      // The yes label reuses the mail prompt's string, so only the title and the actions differ
      // from RateMailDialogBinder.
      Button button = (Button)this.view.findViewById(R.id.rateYes);
      ItemLayouts.setOnClick(button, new RateMarketDialogAction(this.activity, this.dialog));
      // The same local is reused for the no button.
      button = (Button)this.view.findViewById(R.id.rateNo);
      ItemLayouts.setOnClick(button, new RateDialogDismissAction(this.dialog));
      // Function0 must return an object, so Unit stands for no result.
      return kotlin.Unit.INSTANCE;
   }
}
