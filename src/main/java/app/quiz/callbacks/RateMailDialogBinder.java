/*
 * Turns an already inflated rating dialog view into its mail variant and attaches the click
 * handlers. Yes goes to RateYesAction and No goes to RateNoAction. Both get the same dialog, so
 * either button closes it.
 */
package app.quiz.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.views.ItemLayouts;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;

public final class RateMailDialogBinder extends Lambda implements Function0 {
    public final View view;
    public final IslandActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public RateMailDialogBinder(View view, IslandActivity islandActivity, androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.view = view;
        this.activity = islandActivity;
        this.dialog = dialog;
    }

    /**
     * Only the title and the yes label are replaced; the no button keeps the text from its layout.
     */
    @Override
    public final Object invoke() {
        ((TextView) this.view.findViewById(R.id.rateTitle)).setText(R.string.table_like_mail);
        ((Button) this.view.findViewById(R.id.rateYes)).setText(R.string.table_like_mail_yes);
        // These checks throw if the layout lacks rateYes or rateNo, before any handler is attached
        // to that button.
        Button yesButton = (Button) this.view.findViewById(R.id.rateYes);
        Intrinsics.checkNotNullExpressionValue(yesButton, "v.rateYes");
        ItemLayouts.setOnClick(yesButton, new RateYesAction(this.activity, this.dialog));
        Button noButton = (Button) this.view.findViewById(R.id.rateNo);
        Intrinsics.checkNotNullExpressionValue(noButton, "v.rateNo");
        ItemLayouts.setOnClick(noButton, new RateNoAction(this.dialog));
        return Unit.INSTANCE;
    }
}
