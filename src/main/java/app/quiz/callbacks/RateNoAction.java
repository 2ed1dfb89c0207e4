/*
 * Handles declining the rating prompt. It logs the RateData_1_3 analytics event, calls markRated
 * on the repository and then dismisses the dialog.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.provider.Singletons;
import kotlin.Unit;

public final class RateNoAction extends Lambda implements Function0 {
    public final androidx.appcompat.app.AlertDialog dialog;

    public RateNoAction(androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Singletons.getAnalytics().logEvent("RateData_1_3", null);
        Singletons.getRepository().markRated();
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
