/*
 * Runnable that copies one progress snapshot into the settings activity's progress dialog: the bar
 * maximum, the bar position and a percent label.
 */
package app.quiz.callbacks;

import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SettingsActivity;

public final class ProgressDialogUpdater implements Runnable {
   /**
    * Arrives already formatted as text; run only appends the percent sign.
    */
   public final String percents;
   public final SettingsActivity settingsActivity;
   public final long sizeCompleted;
   public final float totalSize;

   public ProgressDialogUpdater(SettingsActivity settingsActivity, String percents, float totalSize, long sizeCompleted) {
      this.settingsActivity = settingsActivity;
      this.percents = percents;
      this.totalSize = totalSize;
      this.sizeCompleted = sizeCompleted;
   }

   @Override
   public final void run() {
      // Nothing happens if there is no dialog or the dialog has no window.
      Dialog dialog = settingsActivity.dialog;
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            ProgressBar progressBar = (ProgressBar) window.findViewById(R.id.progress);
            // Both sizes are cast to int: the float total is truncated, so 1500.9 becomes 1500,
            // and the long completed size keeps only its low 32 bits.
            progressBar.setMax((int) totalSize);
            progressBar.setProgress((int) sizeCompleted);
            ((TextView) window.findViewById(R.id.progressText)).setText(percents + '%');
         }
      }
   }
}
