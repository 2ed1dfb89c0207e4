/*
 * Shows a wrong stable-or-radioactive answer. The header shows the correct element. correct1 gets
 * the radioactive or the stable string according to ElementColors.isRadioactive, and incorrect1
 * gets the other of the two. It inflates the name layout and reuses its symbol, elName, correct1,
 * incorrect1 and line ids. Taps on both answers open the correct element.
 */
package app.oxidation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import callbacks.ClickListenerAdapter;
import elements.ElementColors;

public final class IncorrectStabilityHolder extends ElementViewHolder {

    public IncorrectStabilityHolder(ViewGroup parent) {
        super(parent, august.mendeleev.quiz.R.layout.item_incorrect_name);
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.symbol)).setText(this.symbols[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.elName)).setText(this.names[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1)).setText(ElementColors.INSTANCE.isRadioactive(correctIndex) ? august.mendeleev.quiz.R.string.radioactive : august.mendeleev.quiz.R.string.stable);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1)).setText(ElementColors.INSTANCE.isRadioactive(correctIndex) ? august.mendeleev.quiz.R.string.stable : august.mendeleev.quiz.R.string.radioactive);
        ((AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.line)).setBackgroundColor(ElementColors.colors.get(correctIndex).intValue());
        TextView correctView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1);
        // Arity-zero lambda capturing correctIndex; invoke returns Unit for Function0.
        final class CorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectStabilityHolder.this.openElement(correctIndex);
                return kotlin.Unit.INSTANCE;
            }

            CorrectClick() {
                super(0);
            }
        }
        CorrectClick correctClick = new CorrectClick();
        correctView.setOnClickListener(new ClickListenerAdapter(correctClick));
        TextView incorrectView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1);
        // both answers belong to the same element
        final class IncorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectStabilityHolder.this.openElement(correctIndex);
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
