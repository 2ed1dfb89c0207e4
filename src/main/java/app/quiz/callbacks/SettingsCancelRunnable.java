/*
 * Switches the download dialog's header to the canceling title, and does nothing when there is no
 * dialog or window.
 */
package app.quiz.callbacks;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SettingsActivity;

public final class SettingsCancelRunnable implements Runnable {
    public final SettingsActivity activity;

    public SettingsCancelRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog dialog = activity.dialog;
        // The observer sets dialog to null when a download is canceled or installed, so a queued
        // run can find none.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ((TextView) window.findViewById(R.id.dialogHeader)).setText(activity.getString(R.string.download_language_title_canceling));
            }
        }
    }
}
