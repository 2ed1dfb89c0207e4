package app.quiz.callbacks;

import app.functions.NoArgFunction;
import app.lambdas.FunctionBase;
import app.provider.Singletons;
import app.values.UnitValue;
import august.mendeleev.quiz.ui.IslandActivity;

/**
 * Positive answer of the rate dialog. It logs the event, sends a report, marks the app as rated
 * and closes the dialog.
 */
public final class RateYesAction extends FunctionBase implements NoArgFunction {
    public final IslandActivity activity;
    public final androidx.appcompat.app.d_2 dialog;

    public RateYesAction(IslandActivity islandActivity, androidx.appcompat.app.d_2 dialog) {
        super(0);
        this.activity = islandActivity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Singletons.getAnalytics().logEvent("RateData_1_2", null);
        IslandActivity.sendReport(this.activity);
        Singletons.getRepository().setRated();
        this.dialog.dismiss();
        return UnitValue.INSTANCE;
    }
}
