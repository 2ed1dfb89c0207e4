/*
 * Shows a wrong solubility-group answer for one entry of ElementGroups. The row's name comes from
 * nameOf. Each answer shows one of four localized group labels with a color swatch, and label and
 * swatch are picked by the same zero-based group index. This holder sets no click handlers.
 */
package app.oxidation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import august.mendeleev.quiz.R;
import app.quiz.elements.ElementGroups;

public final class IncorrectSolubilityHolder extends ElementViewHolder {

    /**
     * Four labels and four colors share one index, so both arrays must keep the same length and
     * order.
     */
    public final String[] groupLabels;
    public final int[] groupColors;

    public IncorrectSolubilityHolder(ViewGroup parent) {
        super(parent, R.layout.item_incorrect_solubility);
        groupLabels = new String[]{
                parent.getContext().getString(R.string.rastvor_group1),
                parent.getContext().getString(R.string.rastvor_group2),
                parent.getContext().getString(R.string.rastvor_group3),
                parent.getContext().getString(R.string.rastvor_group4)
        };
        groupColors = new int[]{
                -14302872, -14046,
                -57314, -16732431
        };
    }

    @Override
    public void bind(final View view, final int correctIndex, final int incorrectIndex) {
        // One-based id: correctIndex 0 reads solubilityGroups[1] and nameOf(1).
        final int groupId = correctIndex + 1;

        // Stored groups are one-based; an entry of 3 selects groupLabels[2] and groupColors[2].
        final int correctGroup = ElementGroups.solubilityGroups[groupId] - 1;
        // The sign of incorrectIndex is dropped: 2 gives abs(3) - 1 = 2, and -4 gives abs(-3) - 1
        // = 2 as well.
        final int incorrectGroup = Math.abs(incorrectIndex + 1) - 1;

        ((TextView) view.findViewById(R.id.name)).setText(ElementGroups.INSTANCE.nameOf(groupId));
        ((TextView) view.findViewById(R.id.correct1)).setText(groupLabels[correctGroup]);
        ((TextView) view.findViewById(R.id.incorrect1)).setText(groupLabels[incorrectGroup]);
        ((AppCompatImageView) view.findViewById(R.id.correctSub)).setBackgroundColor(groupColors[correctGroup]);
        ((AppCompatImageView) view.findViewById(R.id.incorrectSub)).setBackgroundColor(groupColors[incorrectGroup]);
    }
}
