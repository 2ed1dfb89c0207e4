/*
 * Shows a wrong atomic-mass answer. The header shows the correct element, and correct1 shows its
 * mass from ElementLists.masses. The picked element's name and its struck-through mass fill the
 * wrong-answer slot. Taps on the two mask images, not on the texts, open the correct or the picked
 * element via openElement.
 */
package app.oxidation;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import callbacks.ClickListenerAdapter;
import elements.ElementColors;
import elements.ElementLists;

public final class IncorrectMassHolder extends ElementViewHolder {

    public IncorrectMassHolder(ViewGroup viewGroup) {
        super(viewGroup, august.mendeleev.quiz.R.layout.item_incorrect_mass);
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.symbol)).setText(this.symbols[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.elName)).setText(this.names[correctIndex]);
        // A negative incorrectIndex falls back to the correct element, so the wrong-answer slot is
        // never left without text. The picked mass is struck through, the picked name beside it.
        TextView correctView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1);
        correctView.setText(ElementLists.masses.get(correctIndex));
        // Example: incorrectIndex -1 gives picked == correctIndex, so the wrong slot repeats the
        // correct element's name and mass.
        int picked = incorrectIndex >= 0 ? incorrectIndex : correctIndex;
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1)).setText(this.names[picked]);
        TextView pickedMassView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrectSub);
        // strike-through
        pickedMassView.setPaintFlags(pickedMassView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pickedMassView.setText(ElementLists.masses.get(picked));
        AppCompatImageView stripe = (AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.line);
        stripe.setBackgroundColor(ElementColors.colors.get(correctIndex).intValue());
        // In this holder the mask images take the clicks; the text views get no listener.
        AppCompatImageView correctMask = (AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.correctMask);
        // Arity-zero lambda capturing correctIndex; invoke returns Unit to satisfy Function0.
        final class CorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectMassHolder.this.openElement(correctIndex);
                return kotlin.Unit.INSTANCE;
            }

            CorrectClick() {
                super(0);
            }
        }
        CorrectClick correctClick = new CorrectClick();
        correctMask.setOnClickListener(new ClickListenerAdapter(correctClick));
        AppCompatImageView incorrectMask = (AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.incorrectMask);
        final class IncorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                // Captures incorrectIndex as passed in, not the adjusted picked value.
                IncorrectMassHolder.this.openElement(incorrectIndex);
                return kotlin.Unit.INSTANCE;
            }

            IncorrectClick() {
                super(0);
            }
        }
        IncorrectClick incorrectClick = new IncorrectClick();
        incorrectMask.setOnClickListener(new ClickListenerAdapter(incorrectClick));
    }
}
