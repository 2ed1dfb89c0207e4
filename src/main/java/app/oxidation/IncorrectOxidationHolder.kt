/*
 * Binds a row that sets one element's oxidation states beside those of a second element. The
 * symbol, name and color line come from main. Each states text is built by parsing a
 * comma-separated entry, and tapping it opens the element it describes.
 */
package app.oxidation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import august.mendeleev.quiz.R
import elements.ElementColors
import elements.OxidationStates
import callbacks.ClickListenerAdapter

class IncorrectOxidationHolder(
    viewGroup: ViewGroup
) : ElementViewHolder(viewGroup, R.layout.item_incorrect_oxidation) {

    private fun formatOxidationStates(main: Int): String {

        // Each comma-separated position holds a magnitude, "0", or "-" when no state is present.
        val oxStates = OxidationStates.states[main].split(",").toTypedArray()

        val oxStatesList = mutableListOf<String>().apply {

            var sign = "-"

            // Positions 0–4 get a "-" prefix and positions from 5 on get "+"; "0" is added bare
            // and "-" is skipped. For example, "2,-,-,-,-,-,3" gives "-2; +3".
            oxStates.forEachIndexed { index, oxState ->

                if (index == 5) sign = "+"

                if (oxState == "0") add("0")

                else if (oxState != "-") add("$sign${oxStates[index]}")
            }
        }

        // An entry with no listed states shows a single "-".
        return if (oxStatesList.isNotEmpty()) oxStatesList.joinToString("; ") else "-"
    }

    override fun bind(view: View, main: Int, alt: Int) {
        val elName = names

        view.findViewById<TextView>(R.id.symbol).text = symbols[main]
        view.findViewById<TextView>(R.id.elName).text = elName[main]

        view.findViewById<TextView>(R.id.correct1).text = "${formatOxidationStates(main)}"

        view.findViewById<TextView>(R.id.incorrect1).text = "${formatOxidationStates(alt)}"

        view.findViewById<AppCompatImageView>(R.id.line).setBackgroundColor(ElementColors.colors[main])

        // Each states text opens the element whose states it shows: main for the correct text, alt
        // for the incorrect one.
        view.findViewById<TextView>(R.id.correct1).setOnClickListener(ClickListenerAdapter { openElement(main) })
        view.findViewById<TextView>(R.id.incorrect1).setOnClickListener(ClickListenerAdapter { openElement(alt) })
    }
}
