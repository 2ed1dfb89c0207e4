/*
 * Shows a wrong element-name answer. The header shows the correct element's symbol and name.
 * correct1 and incorrect1 show the correct and picked names from the inherited names array, and
 * the stripe uses the correct element's color. Each answer text gets an arity-zero click lambda
 * that opens its element through openElement.
 */
package app.oxidation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import callbacks.ClickListenerAdapter;
import elements.ElementColors;

public final class IncorrectNameHolder extends ElementViewHolder {

    public IncorrectNameHolder(ViewGroup parent) {
        super(parent, august.mendeleev.quiz.R.layout.item_incorrect_name);
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.symbol)).setText(this.symbols[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.elName)).setText(this.names[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1)).setText(this.names[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1)).setText(this.names[incorrectIndex]);
        // incorrectIndex is used directly above, with no fallback, so it must be a valid index
        // into names.
        AppCompatImageView stripe = (AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.line);
        stripe.setBackgroundColor(ElementColors.colors.get(correctIndex).intValue());
        // The same view whose text was set above, looked up again to receive the click handler.
        TextView correctView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1);
        // Captures correctIndex; invoke returns Unit as Function0 requires.
        final class CorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectNameHolder.this.openElement(correctIndex);
                return kotlin.Unit.INSTANCE;
            }

            CorrectClick() {
                super(0);
            }
        }
        CorrectClick correctClick = new CorrectClick();
        correctView.setOnClickListener(new ClickListenerAdapter(correctClick));
        TextView incorrectView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1);
        // Mirror of CorrectClick that opens the picked element instead.
        final class IncorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectNameHolder.this.openElement(incorrectIndex);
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
