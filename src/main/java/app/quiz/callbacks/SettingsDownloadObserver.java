/*
 * Reflects each language-download session state in the settings screen's dialog. Downloading and
 * installing post progress updates, canceling posts a header change, and canceled and installed
 * dismiss and drop the dialog; installed also recreates the activity. UI updates are posted
 * through the toolbar, so they run on the main thread. Any other status is ignored.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.Toolbar;

import app.common.SessionState;
import app.common.StateListener;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DownloadDialog;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SettingsActivity;

public final class SettingsDownloadObserver implements StateListener {
    public final SettingsActivity activity;

    public SettingsDownloadObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // app.common.StateListener
    public final void onStateUpdate(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        SessionState state = (SessionState) obj;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Intrinsics.checkNotNullParameter(state, "state");
        int status = state.status();
        // Statuses are checked in a chain; DOWNLOADING takes the final else branch.
        if (status != SessionState.DOWNLOADING) {
            if (status == SessionState.CANCELED) {
                DownloadDialog dialog = settingsActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Dropping the reference lets the posted runnables skip their work once the dialog
                // is gone.
                settingsActivity.dialog = null;
            } else if (status == SessionState.CANCELING) {
                ((Toolbar) settingsActivity.findCachedView(R.id.settToolbar)).post(new SettingsCancelRunnable(settingsActivity));
            } else if (status != SessionState.INSTALLING) {
                if (status == SessionState.INSTALLED) {
                    DownloadDialog dialog2 = settingsActivity.dialog;
                    // Installed expects a dialog to exist and fails the not-null check if none
                    // does.
                    Intrinsics.checkNotNull(dialog2);
                    dialog2.dismiss();
                    settingsActivity.dialog = null;
                    // Recreating the activity reloads the screen once the new language is
                    // installed.
                    settingsActivity.recreate();
                }
            } else {
                // Installing reuses the same byte counts but shows them as raw progress-bar values
                // through SettingsProgressRunnable.
                float totalBytes = state.totalBytes();
                long downloadedBytes = state.downloadedBytes();
                ((Toolbar) settingsActivity.findCachedView(R.id.settToolbar)).post(new SettingsProgressRunnable(settingsActivity, totalBytes, downloadedBytes));
            }
        } else {
            float totalBytes = state.totalBytes();
            long downloadedBytes = state.downloadedBytes();
            // Percent is rounded to one decimal: 2,500,000 of 10,000,000 bytes gives 0.25 × 1000 =
            // 250, then 250 / 10 = 25.0.
            String percent = String.valueOf(MathKt.roundToInt(downloadedBytes / totalBytes * 1000) / 10.0f);
            ((Toolbar) settingsActivity.findCachedView(R.id.settToolbar)).post(new ProgressDialogUpdater(settingsActivity, percent, totalBytes, downloadedBytes));
        }
    }
}
