package app.quiz.callbacks;

import app.functions.NoArgFunction;
import app.lambdas.FunctionBase;
import app.values.UnitValue;

/**
 * Only closes the given dialog and returns Unit, like the other actions.
 */
public final class DismissAction extends FunctionBase implements NoArgFunction {
    public final androidx.appcompat.app.d_2 dialog;

    public DismissAction(androidx.appcompat.app.d_2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return UnitValue.INSTANCE;
    }
}
