/*
 * Shows a wrong answer about an element's table position. Both answer texts hold the group string
 * from ElementLists.groups for the correct and the picked element, with marker characters replaced
 * by localized text in groupFormula. The header shows the correct element's symbol and name, and
 * the stripe shows its color. Tapping either answer opens that element via openElement.
 */
package app.oxidation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import august.mendeleev.quiz.R;
import callbacks.ClickListenerAdapter;
import elements.ElementColors;
import elements.ElementLists;

public final class IncorrectPeriodHolder extends ElementViewHolder {

    /**
     * Case-sensitive replacement: every "+" becomes the element_group_a string and every "="
     * becomes element_group_b. A group string with neither character comes back unchanged. For
     * example, "3+" becomes "3" followed by the element_group_a text.
     */
    public final String groupFormula(Context ctx, int index) {
        String groupName = ElementLists.groups.get(index);
        // "+" is replaced before "=", so any "=" inside the element_group_a text is also replaced
        // in the second step.
        groupName = kotlin.text.StringsKt.replace(groupName, "+", ctx.getString(R.string.element_group_a), false);
        groupName = kotlin.text.StringsKt.replace(groupName, "=", ctx.getString(R.string.element_group_b), false);
        return groupName;
    }

    public IncorrectPeriodHolder(ViewGroup parent) {
        super(parent, R.layout.item_incorrect_period);
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        ((TextView) view.findViewById(R.id.symbol)).setText(this.symbols[correctIndex]);
        ((TextView) view.findViewById(R.id.elName)).setText(this.names[correctIndex]);
        TextView correctView = (TextView) view.findViewById(R.id.correct1);
        Context context = view.getContext();
        correctView.setText(groupFormula(context, correctIndex));
        TextView incorrectView = (TextView) view.findViewById(R.id.incorrect1);
        incorrectView.setText(groupFormula(context, incorrectIndex));
        AppCompatImageView stripe = (AppCompatImageView) view.findViewById(R.id.line);
        // The stripe uses the correct element's color.
        stripe.setBackgroundColor(ElementColors.colors.get(correctIndex).intValue());
        // Arity-zero lambda capturing correctIndex; invoke returns Unit for Function0.
        final class CorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectPeriodHolder.this.openElement(correctIndex);
                return kotlin.Unit.INSTANCE;
            }

            CorrectClick() {
                super(0);
            }
        }
        CorrectClick correctClick = new CorrectClick();
        correctView.setOnClickListener(new ClickListenerAdapter(correctClick));
        // Mirror of CorrectClick bound to incorrectIndex.
        final class IncorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectPeriodHolder.this.openElement(incorrectIndex);
                return kotlin.Unit.INSTANCE;
            }

            IncorrectClick() {
                super(0);
            }
        }
        IncorrectClick incorrectClick = new IncorrectClick();
        incorrectView.setOnClickListener(new ClickListenerAdapter(incorrectClick));
    }
}
