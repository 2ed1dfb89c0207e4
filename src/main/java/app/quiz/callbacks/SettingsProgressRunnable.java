/*
 * Posted by SettingsDownloadObserver while a download installs. It switches the dialog header to
 * the install title and sets the progress bar from the byte counts, skipping all of it when there
 * is no dialog or window.
 */
package app.quiz.callbacks;

import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SettingsActivity;

public final class SettingsProgressRunnable implements Runnable {
    public final SettingsActivity activity;
    /**
     * The observer passes the two byte counts as a long and a float.
     */
    public final long downloadedBytes;
    public final float totalBytes;

    public SettingsProgressRunnable(SettingsActivity settingsActivity, float totalBytes, long downloadedBytes) {
        this.activity = settingsActivity;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.dialog;
        // The dialog may already have been dismissed and cleared by the time this queued runnable
        // runs.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ((TextView) window.findViewById(R.id.dialogHeader)).setText(activity.getString(R.string.download_language_title_install));
                ProgressBar progressBar = (ProgressBar) window.findViewById(R.id.progress);
                // totalBytes is the bar's maximum. Both values are truncated
                // to int, as ProgressBar takes ints.
                progressBar.setMax((int) totalBytes);
                // For example, 3,000,000 of 12,000,000 bytes fills a quarter of the bar.
                progressBar.setProgress((int) downloadedBytes);
            }
        }
    }
}
