/*
 * Shows a wrong element-category answer. The header holds the correct element's symbol and name.
 * Two text views hold the category labels of the correct and the picked element, and a stripe
 * takes the correct element's color. categoryLabel turns each element's category letter from
 * ElementColors.categories into a localized string, and tapping either label opens that element
 * through openElement.
 */
package app.oxidation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import callbacks.ClickListenerAdapter;
import elements.ElementColors;

public final class IncorrectCategoryHolder extends ElementViewHolder {

    /**
     * Maps the category letter stored for the element index to one of eleven read_cat strings; for
     * example, a stored "C" yields read_cat3. Any value outside the listed letters gets the
     * literal text "Error(" instead of a resource string.
     */
    public final String categoryLabel(Context context, int index) {
        String label;
        switch (ElementColors.categories.get(index)) {
            case "A":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat1);
                break;
            case "B":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat2);
                break;
            case "C":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat3);
                break;
            case "D":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat4);
                break;
            case "E":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat5);
                break;
            case "G":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat6);
                break;
            case "H":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat7);
                break;
            case "I":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat8);
                break;
            case "J":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat9);
                break;
            case "K":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat10);
                break;
            case "L":
                label = context.getString(august.mendeleev.quiz.R.string.read_cat11);
                break;
            default:
                label = "Error(";
                break;
        }
        return label;
    }

    public IncorrectCategoryHolder(ViewGroup parent) {
        super(parent, august.mendeleev.quiz.R.layout.item_incorrect_category);
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.symbol)).setText(this.symbols[correctIndex]);
        ((TextView) view.findViewById(august.mendeleev.quiz.R.id.elName)).setText(this.names[correctIndex]);
        TextView correctView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.correct1);
        // One Context serves both label lookups, so both labels come from the same resources.
        Context context = view.getContext();
        correctView.setText(categoryLabel(context, correctIndex));
        TextView incorrectView = (TextView) view.findViewById(august.mendeleev.quiz.R.id.incorrect1);
        incorrectView.setText(categoryLabel(context, incorrectIndex));
        AppCompatImageView stripe = (AppCompatImageView) view.findViewById(august.mendeleev.quiz.R.id.line);
        // The stripe always uses the correct element's color, never the picked one.
        stripe.setBackgroundColor(ElementColors.colors.get(correctIndex).intValue());
        // Local arity-zero lambda, set by super(0). invoke captures correctIndex so the tap opens
        // the right element, and it returns Unit as Function0 requires.
        final class CorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectCategoryHolder.this.openElement(correctIndex);
                return kotlin.Unit.INSTANCE;
            }

            CorrectClick() {
                super(0);
            }
        }
        CorrectClick correctClick = new CorrectClick();
        // The lambda is wrapped in ClickListenerAdapter so it can be installed as the View's click
        // listener.
        correctView.setOnClickListener(new ClickListenerAdapter(correctClick));
        // Same shape as CorrectClick but bound to incorrectIndex, so tapping the wrong answer
        // opens the element that was picked.
        final class IncorrectClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                IncorrectCategoryHolder.this.openElement(incorrectIndex);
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
