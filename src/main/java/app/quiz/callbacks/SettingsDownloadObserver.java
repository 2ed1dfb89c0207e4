package app.quiz.callbacks;

import androidx.appcompat.widget.Toolbar;

import app.common.SessionState;
import app.common.StateListener;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DownloadDialog;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SettingsActivity;

import java.util.List;

/**
 * Reacts to language download updates by updating, retitling or closing the settings download
 * dialog.
 */
public final class SettingsDownloadObserver implements StateListener {
    public final SettingsActivity activity;

    public SettingsDownloadObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // app.common.StateListener
    public final void onStateUpdate(Object obj) {
        String str;
        SettingsActivity settingsActivity = this.activity;
        SessionState state = (SessionState) obj;
        int zeroIndex = SettingsActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Intrinsics.checkNotNullParameter(state, "state");
        // 2 and 4 post progress, 5 closes the dialog and recreates the activity, 7 closes it, and
        // 9 sets the canceling title. Other codes are ignored.
        int intValue = Integer.valueOf(state.status()).intValue();
        String str2 = null;
        if (intValue != 2) {
            if (intValue == 7) {
                DownloadDialog dialog = settingsActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                settingsActivity.dialog = null;
            } else if (intValue == 9) {
                ((Toolbar) settingsActivity.findCachedView(R.id.settToolbar)).post(new SettingsCancelRunnable(settingsActivity));
            } else if (intValue != 4) {
                if (intValue == 5) {
                    DownloadDialog dialog2 = settingsActivity.dialog;
                    // Status 5 requires an open dialog and fails on null, unlike status 7, which
                    // tolerates none.
                    Intrinsics.checkNotNull(dialog2);
                    dialog2.dismiss();
                    settingsActivity.dialog = null;
                    // Recreated only after the dialog is dismissed and cleared.
                    settingsActivity.recreate();
                }
            } else {
                // Dialog changes are posted through the toolbar, so they run on the main thread.
                float totalBytes = state.totalBytes();
                long downloadedBytes = state.downloadedBytes();
                ((Toolbar) settingsActivity.findCachedView(R.id.settToolbar)).post(new SettingsProgressRunnable(settingsActivity, totalBytes, downloadedBytes));
                List<String> languages = state.languages();
                if (!languages.isEmpty()) {
                    str2 = languages.get(0);
                }
                str = str2;
            }
        } else {
            float totalBytes = state.totalBytes();
            long downloadedBytes = state.downloadedBytes();
            // A percentage with one decimal: 512 of 2048 bytes gives round(250)/10 = 25.0.
            String valueOf = String.valueOf(MathKt.roundToInt(downloadedBytes / totalBytes * 1000) / 10.0f);
            ((Toolbar) settingsActivity.findCachedView(R.id.settToolbar)).post(new ProgressDialogUpdater(settingsActivity, valueOf, totalBytes, downloadedBytes));
            List<String> languages = state.languages();
            if (!languages.isEmpty()) {
                str2 = languages.get(0);
            }
            str = str2;
        }
    }
}
