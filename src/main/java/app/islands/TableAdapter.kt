package app.islands

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.game.model.SearchInTableHelper
import app.viewmodels.GameViewModel
import august.mendeleev.quiz.R

/**
 * The search-in-table grid: one cell per element, a tap answers the view model's question. Cells
 * show the symbol, or the name when the element is asked by its symbol (category 1). A right answer
 * stays green (outside infinity mode, where every element is asked again); a wrong one flashes red.
 */
class TableAdapter(private val viewModel: GameViewModel, private val category: Int) :
    RecyclerView.Adapter<TableAdapter.Cell>() {

    /** Element numbers in grid order. */
    @JvmField
    val items = ArrayList<Int>()

    private val found = HashSet<Int>()

    class Cell(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.cellText)
    }

    fun refresh() {
        found.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Cell(LayoutInflater.from(parent.context).inflate(R.layout.item_search_cell, parent, false))

    override fun onBindViewHolder(holder: Cell, position: Int) {
        val number = items[position]
        val res = holder.itemView.resources
        holder.text.text = if (category == 1) res.getStringArray(R.array.element_name)[number - 1]
            else res.getStringArray(R.array.element_symbol)[number - 1]
        holder.itemView.setBackgroundColor(if (position in found) RIGHT else DEFAULT)
        holder.itemView.setOnClickListener { viewModel.answer(number, holder.bindingAdapterPosition) }
    }

    override fun onBindViewHolder(holder: Cell, position: Int, payloads: MutableList<Any>) {
        val answer = payloads.lastOrNull() as? SearchInTableHelper
        if (answer == null) return onBindViewHolder(holder, position)
        if (answer.isRightAnswer && !answer.isInfinity) found.add(position)
        holder.itemView.setBackgroundColor(if (answer.isRightAnswer) RIGHT else WRONG)
        holder.itemView.postDelayed({
            holder.itemView.setBackgroundColor(if (position in found) RIGHT else DEFAULT)
        }, 400L)
    }

    private companion object {
        val DEFAULT = Color.parseColor("#238AAF")
        val RIGHT = Color.parseColor("#0B9248")
        val WRONG = Color.parseColor("#C41E3D")
    }
}
