package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.quiz.elements.ElementSequences
import august.mendeleev.quiz.R
import java.util.Collections

/**
 * The restore-order grid: element cells (symbols) the player drags into order. When the cells
 * stand in the right order, [onCorrectPlacement] runs. Hinted cells are highlighted.
 */
class RestoreOrderAdapter(private val onCorrectPlacement: () -> Unit) :
    RecyclerView.Adapter<RestoreOrderAdapter.Cell>() {

    /** The puzzle shown; a new one clears the hints. */
    var restoreOrderModel = ElementSequences.Sequence(ArrayList(), 1, emptyList())
        set(value) {
            field = value
            usedHints.clear()
            hinted.clear()
        }

    /** Positions already given as hints in this puzzle. */
    val usedHints = ArrayList<Int>()

    /** Cells standing in their right place. */
    var placedCount = 0

    private val hinted = HashSet<Int>()
    private var recycler: RecyclerView? = null

    class Cell(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.cellText)
    }

    override fun getItemCount() = restoreOrderModel.currentOrder.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Cell(LayoutInflater.from(parent.context).inflate(R.layout.item_restore_cell, parent, false))

    override fun onBindViewHolder(holder: Cell, position: Int) {
        val number = restoreOrderModel.currentOrder[position]
        holder.text.text = holder.itemView.resources.getStringArray(R.array.element_symbol)[number - 1]
        holder.itemView.setBackgroundColor(if (position in hinted) HINT else DEFAULT)
    }

    /** Swaps two cells (a hint puts a cell in place this way). */
    fun swap(from: Int, to: Int) {
        Collections.swap(restoreOrderModel.currentOrder, from, to)
        notifyItemChanged(from)
        notifyItemChanged(to)
        checkOrder()
    }

    /** Highlights the cell at [position] after [delay] ms. */
    fun showHint(position: Int, delay: Long) {
        hinted.add(position)
        recycler?.postDelayed({ notifyItemChanged(position) }, delay)
    }

    /** The success bounce of the cell at [position], after [delay] ms. */
    fun animateItem(position: Int, delay: Long) {
        val view = recycler?.findViewHolderForAdapterPosition(position)?.itemView ?: return
        view.animate().setStartDelay(delay).scaleX(1.15f).scaleY(1.15f).setDuration(200L)
            .withEndAction { view.animate().setStartDelay(0L).scaleX(1f).scaleY(1f).setDuration(200L).start() }
            .start()
    }

    private fun checkOrder() {
        val order = restoreOrderModel
        placedCount = order.currentOrder.indices.count { order.currentOrder[it] == order.rightOrder[it] }
        if (placedCount == order.rightOrder.size) onCorrectPlacement()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recycler = recyclerView
        dragHelper.attachToRecyclerView(recyclerView)
    }

    /** Dragging a cell onto another moves it there; the order is checked when the drag ends. */
    private val dragHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            val fromPos = from.bindingAdapterPosition
            val toPos = to.bindingAdapterPosition
            if (fromPos < toPos) for (i in fromPos until toPos) Collections.swap(restoreOrderModel.currentOrder, i, i + 1)
            else for (i in fromPos downTo toPos + 1) Collections.swap(restoreOrderModel.currentOrder, i, i - 1)
            notifyItemMoved(fromPos, toPos)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(rv, viewHolder)
            checkOrder()
        }
    })

    private companion object {
        val DEFAULT = Color.parseColor("#238AAF")
        val HINT = Color.parseColor("#EC9A29")
    }
}
