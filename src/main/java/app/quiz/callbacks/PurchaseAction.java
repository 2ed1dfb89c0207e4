/*
 * Runs the buy step of a price dialog and picks one of three outcomes from flags fixed at
 * construction. An already bought item, or a short balance, only shows a custom toast at the
 * bottom. Otherwise it charges the price, refreshes the toolbar balance, closes the dialog and
 * hands the chosen value to the callback. The bought check comes first, so it wins when both flags
 * are true.
 */
package app.quiz.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.provider.Singletons;
import data.Repository;
import kotlin.Unit;
import kotlin.Pair;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.custom.IslandToolbar;

import java.util.Arrays;

public final class PurchaseAction extends Lambda implements Function0 {
    public final boolean bought;
    public final IslandActivity activity;
    public final boolean notEnough;
    /**
     * Cost in coins; it is subtracted from the repository balance only in the purchase branch.
     */
    public final int price;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Function1<Integer, Unit> callback;
    /**
     * Only the second component is used, as the value passed to the callback.
     */
    public final Pair<Integer, Integer> selection;

    public PurchaseAction(boolean bought, IslandActivity islandActivity, boolean notEnough, int price, androidx.appcompat.app.AlertDialog dialog, Function1<? super Integer, Unit> callback, Pair<Integer, Integer> selection) {
        super(0);
        this.bought = bought;
        this.activity = islandActivity;
        this.notEnough = notEnough;
        this.price = price;
        this.dialog = dialog;
        this.callback = (Function1<Integer, Unit>) callback;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        int i = R.layout.toast_buy_normal;
        if (this.bought) {
            IslandActivity islandActivity = this.activity;
            Intrinsics.checkNotNullParameter(islandActivity, "c");
            View inflate = LayoutInflater.from(islandActivity).inflate(i, (ViewGroup) null, false);
            Toast toast2 = new Toast(islandActivity);
            // Gravity 80 is Gravity.BOTTOM and duration 1 is Toast.LENGTH_LONG; the no-money toast
            // below uses the same settings.
            toast2.setGravity(80, 0, 0);
            toast2.setDuration(1);
            toast2.setView(inflate);
            toast2.show();
        } else if (this.notEnough) {
            Context companion = this.activity;
            // coins still missing for this purchase
            int j = this.price - Singletons.getRepository().getBalance();
            Intrinsics.checkNotNullParameter(companion, "c");
            View inflate2 = LayoutInflater.from(companion).inflate(R.layout.toast_no_money, (ViewGroup) null, false);
            ((TextView) inflate2.findViewById(R.id.tvToast)).setText(companion.getString(R.string.no_money, new Object[]{Integer.valueOf(j)}));
            TextView textView = (TextView) inflate2.findViewById(R.id.tvMoney);
            // For example, a price of 50 with a balance of 30 gives 20, shown in the no_money
            // message and as "20A" in the money label.
            String format = String.format("%dA", Arrays.copyOf(new Object[]{Integer.valueOf(j)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            Toast toast3 = new Toast(companion);
            toast3.setGravity(80, 0, 0);
            toast3.setDuration(1);
            toast3.setView(inflate2);
            toast3.show();
        } else {
            // The balance is not checked again here; the caller's notEnough flag alone decides
            // whether this branch runs.
            Repository repository = Singletons.getRepository();
            repository.setBalance(repository.getBalance() - this.price);
            // The refresh comes after the new balance is stored, so the toolbar shows the reduced
            // amount; it is skipped when the view is not found.
            IslandToolbar islandToolbar = (IslandToolbar) this.activity.findCachedView(R.id.islandToolbar);
            if (islandToolbar != null) {
                islandToolbar.refreshBalance();
            }
            // The dialog is dismissed before the callback runs, and the callback receives the
            // selection's second value.
            this.dialog.dismiss();
            this.callback.invoke(this.selection.getSecond());
        }
        return Unit.INSTANCE;
    }
}
