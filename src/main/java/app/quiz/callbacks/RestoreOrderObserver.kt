/*
 * An observer for the restore-order game in which kind chooses the job. Kind 0 writes the current
 * round into its label. Any other kind reacts to a new hint count: it picks a list position to
 * reveal, possibly swapping an item into place through the adapter, passes that position to
 * showHint, and toasts how many hints are left.
 */
package app.quiz.callbacks

import adapters.RestoreOrderAdapter
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.GameRestoreOrderActivity
import utils.showToast
import kotlin.random.Random

class RestoreOrderObserver(private val activity: GameRestoreOrderActivity, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // A null round is shown as the text "null" after the label.
                val round: String? = o as String?
                activity.apply {
                    findViewById<TextView>(R.id.currentPartTv).text =
                        getString(R.string.restore_order_round) + " $round"
                }
            }
            else -> {
                val count: Int? = o as Int?
                activity.apply {
                    // Nothing happens while the count still equals initialHints, so only a used
                    // hint triggers a reveal.
                    if (count != viewModel.initialHints) {
                        // At zero the button is disabled, but this last hint is still shown below.
                        if (count == 0) {
                            findViewById<Button>(R.id.hintBtn).isEnabled = false
                        }
                        findViewById<RecyclerView>(R.id.list).also { list ->
                            (list.adapter as RestoreOrderAdapter).apply {
                                val availableHints = ArrayList<Int>()

                                // Collects positions that already hold their correct value; a 0
                                // entry is never counted as correct.
                                restoreOrderModel.rightOrder.withIndex().forEach { (index, answer) ->
                                    if ((answer == restoreOrderModel.currentOrder[index]) && (restoreOrderModel.currentOrder[index] != 0)) {
                                        availableHints.add(index)
                                    }
                                }

                                val hintIndex: Int
                                // The swap branch runs when nothing is correct, when every correct
                                // position was already hinted, or when the coin flip comes up
                                // false.
                                if ((availableHints.size <= 0 || usedHints.containsAll(availableHints)) || !Random.nextBoolean()) {
                                    // Keeps drawing until it lands on a nonzero position whose
                                    // value is out of place.
                                    var i = Random.nextInt(0, restoreOrderModel.rightOrder.size)
                                    while (availableHints.contains(i) || restoreOrderModel.currentOrder[i] == 0) {
                                        i = Random.nextInt(0, restoreOrderModel.rightOrder.size)
                                    }
                                    // For example, with rightOrder [3,1,2] and currentOrder
                                    // [1,3,2], drawing i = 0 (value 1) gives hintIndex 1, and the
                                    // swap then puts 1 in its place.
                                    hintIndex = restoreOrderModel.rightOrder.indexOf(restoreOrderModel.currentOrder[i])
                                    usedHints.add(hintIndex)
                                    swap(i, hintIndex)
                                } else {
                                    // This branch re-hints a position that is already correct and
                                    // not yet used, so no swap is needed.
                                    var i = Random.nextInt(0, availableHints.size)
                                    // usedHints records list positions, as in the branch above.
                                    while (usedHints.contains(availableHints[i])) {
                                        i = Random.nextInt(0, availableHints.size)
                                    }
                                    usedHints.add(availableHints[i])
                                    hintIndex = availableHints[i]
                                }
                                showHint(hintIndex, 0L)
                            }
                            // The toast shows the count just received, not the one before it.
                            val message = getString(R.string.hints_left, count)
                            showToast(activity, message, false)
                        }
                    }
                }
            }
        }
    }
}
