/*
 * Turns the rating prompt view into its store variant: sets the store title, reuses the mail
 * variant's yes text, then wires yes to RateMarketAction and no to RateLaterAction.
 */
package app.quiz.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.views.ItemLayouts;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateMarketBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final View view;
   public final IslandActivity activity;

   public RateMarketBinder(View view, IslandActivity activity) {
      super(0);
      this.view = view;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ((TextView)this.view.findViewById(R.id.rateTitle)).setText(R.string.table_like_market);
      ((Button)this.view.findViewById(R.id.rateYes)).setText(R.string.table_like_mail_yes);
      Button button = (Button)this.view.findViewById(R.id.rateYes);
      ItemLayouts.setOnClick(button, new RateMarketAction(this.activity));
      button = (Button)this.view.findViewById(R.id.rateNo);
      // Declining here resets the counters instead of marking the app rated, unlike the no button
      // of the mail variant.
      ItemLayouts.setOnClick(button, new RateLaterAction(this.activity));
      return kotlin.Unit.INSTANCE;
   }
}
