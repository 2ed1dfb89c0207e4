/*
 * Shows a wrong answer about an element's number. The header shows the correct element's symbol
 * and name. Both answer texts show one-based positions computed from the indices, so index 0
 * displays "1". Tapping either number opens the matching element through openElement.
 */
package app.oxidation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import callbacks.ClickListenerAdapter;
import elements.ElementColors;

public final class IncorrectNumberHolder extends ElementViewHolder {

    public IncorrectNumberHolder(ViewGroup parent) {
        super(parent, august.mendeleev.quiz.R.layout.item_incorrect_number);
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.symbol)).setText(this.symbols[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.elName)).setText(this.names[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1)).setText(String.valueOf(correctIndex + 1));
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1)).setText(String.valueOf(incorrectIndex + 1));
        AppCompatImageView stripe = (AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.line);
        // The stripe takes the correct element's color.
        stripe.setBackgroundColor(ElementColors.colors.get(correctIndex).intValue());
        TextView correctView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1);
        // Arity-zero lambda capturing correctIndex; invoke returns Unit for Function0.
        final class CorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectNumberHolder.this.openElement(correctIndex);
                return kotlin.Unit.INSTANCE;
            }

            CorrectClick() {
                super(0);
            }
        }
        CorrectClick correctClick = new CorrectClick();
        correctView.setOnClickListener(new ClickListenerAdapter(correctClick));
        TextView incorrectView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1);
        // Mirror of CorrectClick that opens the element at incorrectIndex.
        final class IncorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectNumberHolder.this.openElement(incorrectIndex);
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
