/*
 * Shows a wrong chemical-symbol answer. elName shows the correct element's name, and correct1 and
 * incorrect1 show the correct and picked symbols. The stripe takes the correct element's color.
 * Each symbol text gets an arity-zero click lambda that opens its element through openElement.
 */
package app.oxidation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import callbacks.ClickListenerAdapter;
import elements.ElementColors;

public final class IncorrectSymbolHolder extends ElementViewHolder {

    public IncorrectSymbolHolder(ViewGroup parent) {
        super(parent, august.mendeleev.quiz.R.layout.item_incorrect_symbol);
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.elName)).setText(this.names[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1)).setText(this.symbols[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1)).setText(this.symbols[incorrectIndex]);
        AppCompatImageView stripe = (AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.line);
        stripe.setBackgroundColor(ElementColors.colors.get(correctIndex).intValue());
        TextView correctView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1);
        // Captures correctIndex; invoke returns Unit as Function0 requires.
        final class CorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectSymbolHolder.this.openElement(correctIndex);
                return kotlin.Unit.INSTANCE;
            }

            CorrectClick() {
                super(0);
            }
        }
        CorrectClick correctClick = new CorrectClick();
        correctView.setOnClickListener(new ClickListenerAdapter(correctClick));
        TextView incorrectView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1);
        // Mirror of CorrectClick that opens the picked element.
        final class IncorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectSymbolHolder.this.openElement(incorrectIndex);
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
