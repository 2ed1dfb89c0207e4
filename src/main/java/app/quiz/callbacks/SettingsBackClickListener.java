/*
 * Forwards a click to the settings activity's back handling, as if system back were pressed.
 */
package app.quiz.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import august.mendeleev.quiz.ui.SettingsActivity;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
