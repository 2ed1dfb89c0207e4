/*
 * Handles accepting the rating prompt. It logs RateData_1_2, asks the island activity to send a
 * report, calls markRated on the repository and finally dismisses the dialog.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.provider.Singletons;
import kotlin.Unit;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateYesAction extends Lambda implements Function0 {
    public final IslandActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public RateYesAction(IslandActivity islandActivity, androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.activity = islandActivity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Singletons.getAnalytics().logEvent("RateData_1_2", null);
        // The report starts while the dialog is still open. markRated follows it, so both rating
        // answers end in the same repository state.
        IslandActivity.sendReport(this.activity);
        Singletons.getRepository().markRated();
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
