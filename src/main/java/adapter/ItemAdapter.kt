package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quiz.elements.ElementGroups
import august.mendeleev.quiz.R

/**
 * The solubility tip's list: each compound the coming questions ask about, with its solubility in
 * the colour of the answer button that stands for it.
 */
class ItemAdapter(private val groups: IntArray) : RecyclerView.Adapter<ItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val labels = intArrayOf(R.string.rastvor_group1, R.string.rastvor_group2, R.string.rastvor_group3, R.string.rastvor_group4)

    // The answer buttons' tints, in answer order.
    private val colors = intArrayOf(-14302872, -14046, -57314, -16732431)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_tip, parent, false))

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = groups[position]
        // Solubility 1..4 is the number of the right answer.
        val solubility = ElementGroups.solubilityGroups[group] - 1
        holder.itemView.findViewById<TextView>(R.id.name).text = ElementGroups.nameOf(group)
        holder.itemView.findViewById<TextView>(R.id.solubilityTv).apply {
            setText(labels[solubility])
            setBackgroundColor(colors[solubility])
        }
    }
}
