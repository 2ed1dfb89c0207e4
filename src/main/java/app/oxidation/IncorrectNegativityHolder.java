/*
 * Shows a wrong electronegativity answer. correct1 shows the correct element's value from
 * ElementDescriptions.negativities, incorrectSub shows the picked element's value, and incorrect1
 * shows the picked element's name. A null entry for either element is replaced by the
 * no_en_negativity string. Tapping an answer opens that element via openElement.
 */
package app.oxidation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import callbacks.ClickListenerAdapter;
import elements.ElementColors;
import elements.ElementDescriptions;

public final class IncorrectNegativityHolder extends ElementViewHolder {

    public IncorrectNegativityHolder(ViewGroup parent) {
        super(parent, august.mendeleev.quiz.R.layout.item_incorrect_negativity);
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.symbol)).setText(this.symbols[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.elName)).setText(this.names[correctIndex]);
        TextView correctView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1);
        String negativity = ElementDescriptions.negativities.get(correctIndex);
        // Elements without a stored value come back as null, and the placeholder string is shown
        // in their place.
        if (negativity == null) {
            negativity = view.getContext().getString(august.mendeleev.quiz.R.string.no_en_negativity);
        }
        correctView.setText(negativity);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrectSub)).setText(ElementDescriptions.negativities.get(incorrectIndex) != null ? ElementDescriptions.negativities.get(incorrectIndex) : view.getContext().getString(august.mendeleev.quiz.R.string.no_en_negativity));
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1)).setText(this.names[incorrectIndex]);
        AppCompatImageView stripe = (AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.line);
        // The stripe color follows the correct element only.
        stripe.setBackgroundColor(ElementColors.colors.get(correctIndex).intValue());
        // Arity-zero lambda capturing correctIndex; invoke returns Unit for Function0.
        final class CorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectNegativityHolder.this.openElement(correctIndex);
                return kotlin.Unit.INSTANCE;
            }

            CorrectClick() {
                super(0);
            }
        }
        CorrectClick correctClick = new CorrectClick();
        correctView.setOnClickListener(new ClickListenerAdapter(correctClick));
        // The listener goes on incorrect1, the picked element's name, not on the value shown in
        // incorrectSub.
        TextView incorrectView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1);
        // Mirror of CorrectClick bound to incorrectIndex.
        final class IncorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectNegativityHolder.this.openElement(incorrectIndex);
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
