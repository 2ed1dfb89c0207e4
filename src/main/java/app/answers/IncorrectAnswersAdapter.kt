package app.answers

import android.view.ViewGroup
import app.oxidation.ElementViewHolder
import app.oxidation.IncorrectCategoryHolder
import app.oxidation.IncorrectMassHolder
import app.oxidation.IncorrectNameHolder
import app.oxidation.IncorrectNegativityHolder
import app.oxidation.IncorrectNumberHolder
import app.oxidation.IncorrectPeriodHolder
import app.oxidation.IncorrectSolubilityHolder
import app.oxidation.IncorrectStabilityHolder
import app.oxidation.IncorrectSymbolHolder
import app.oxidation.IncorrectOxidationHolder
import app.stats.AnswerStat
import androidx.recyclerview.widget.RecyclerView
import io.realm.RealmResults

/**
 * The wrong answers of a game on the second statistics page, one row per answer, in the row
 * holder of the game's chapter (category). Element numbers are stored from 1, the holders take
 * indexes from 0. Chapters without a holder of their own (valence, restore order) show names.
 */
class IncorrectAnswersAdapter(
    private val category: Int,
    private val answers: RealmResults<AnswerStat>
) : RecyclerView.Adapter<ElementViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder =
        when (category) {
            1 -> IncorrectSymbolHolder(parent)
            2 -> IncorrectNumberHolder(parent)
            3 -> IncorrectPeriodHolder(parent)
            4 -> IncorrectMassHolder(parent)
            5 -> IncorrectCategoryHolder(parent)
            7 -> IncorrectOxidationHolder(parent)
            8 -> IncorrectNegativityHolder(parent)
            9 -> IncorrectStabilityHolder(parent)
            10 -> IncorrectSolubilityHolder(parent)
            else -> IncorrectNameHolder(parent)
        }

    override fun onBindViewHolder(holder: ElementViewHolder, position: Int) {
        val answer = answers[position]
        holder.bind(holder.itemView, answer.elementNumber - 1, answer.userElementNumber - 1)
    }

    override fun getItemCount() = answers.size
}
