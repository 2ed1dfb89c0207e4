/*
 * Click listener that closes YesNoActivity by finishing it, setting no result of its own.
 */
package app.quiz.callbacks;

import android.view.View;

import august.mendeleev.quiz.ui.YesNoActivity;

public final class YesNoCloseListener implements View.OnClickListener {
   public final YesNoActivity activity;

   public YesNoCloseListener(YesNoActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      YesNoActivity yesNoActivity = this.activity;
      yesNoActivity.finish();
   }
}
