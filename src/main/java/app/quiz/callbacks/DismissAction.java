/*
 * Wraps a dialog in a no-argument Kotlin function so that a click handler can close it; each
 * invoke dismisses the dialog and returns Unit.
 */
package app.quiz.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissAction extends Lambda implements Function0 {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissAction(androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
