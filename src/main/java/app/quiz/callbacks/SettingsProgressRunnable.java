package app.quiz.callbacks;

import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SettingsActivity;

/**
 * Shows the install title and byte progress in the download dialog. Posted for status 4 with the
 * total and downloaded bytes.
 */
public final class SettingsProgressRunnable implements Runnable {
    public final SettingsActivity activity;
    public final long downloaded;
    public final float progress;

    public SettingsProgressRunnable(SettingsActivity settingsActivity, float progress, long downloaded) {
        this.activity = settingsActivity;
        this.progress = progress;
        this.downloaded = downloaded;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsActivity settingsActivity = this.activity;
        float progress = this.progress;
        long downloaded = this.downloaded;
        int zeroIndex = SettingsActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Dialog dialog = settingsActivity.dialog;
        // Skipped if the dialog was dismissed before this ran.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ((TextView) window.findViewById(R.id.dialogHeader)).setText(settingsActivity.getString(R.string.download_language_title_install));
                ProgressBar progressBar = (ProgressBar) window.findViewById(R.id.progress);
                // progress holds the total, used as the bar's maximum. Both values are truncated
                // to int, as ProgressBar takes ints.
                progressBar.setMax((int) progress);
                progressBar.setProgress((int) downloaded);
            }
        }
    }
}
