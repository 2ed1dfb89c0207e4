/*
 * Handles two observed values of the restore-order game, chosen by kind. Kind 0 receives a new
 * Sequence: it sets the grid's columns, loads the sequence into the adapter with no items placed,
 * lets touches through the overlay, disables Next and enables Hint only if hints remain. Any other
 * kind receives a running flag. When that flag is false, it credits the reward and play time to
 * the repository and opens GameEndActivity with the round results.
 */
package app.quiz.callbacks

import adapters.RestoreOrderAdapter
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.GameEndActivity
import august.mendeleev.quiz.ui.GameRestoreOrderActivity
import app.quiz.elements.ElementSequences
import app.provider.Singletons
import elements.GameCatalog

class RestoreOrderStateObserver(
    private val activity: GameRestoreOrderActivity,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val state: ElementSequences.Sequence = value as ElementSequences.Sequence
                activity.apply {
                    state.let { newState ->
                        (findViewById<RecyclerView>(R.id.list).layoutManager as GridLayoutManager).apply {
                            // The span count follows the sequence, so a 4-column sequence lays out
                            // four items per row.
                            spanCount = newState.columns
                        }
                        findViewById<RecyclerView>(R.id.list).also { list ->
                            (list.adapter as RestoreOrderAdapter).apply {
                                restoreOrderModel = newState
                                // The placed count restarts at 0 together with the new model, and
                                // notifyDataSetChanged rebinds every cell.
                                placedCount = 0
                                notifyDataSetChanged()
                            }
                        }
                        // The overlay lets touches through to the list.
                        findViewById<View>(R.id.listOverlay).setOnTouchListener(
                            SearchTouchListener.PASS_TOUCH
                        )
                        // Next starts disabled for each new sequence.
                        findViewById<Button>(R.id.nextBtn).isEnabled = false
                        findViewById<Button>(R.id.hintBtn).apply {
                            // The !! requires hintsLeft to already hold a value; if it is null,
                            // this throws.
                            isEnabled = viewModel.hintsLeft.value!! > 0
                        }
                    }
                }
            }
            else -> {
                val running: Boolean = value as Boolean
                activity.apply {
                    // Only a false value ends the game; true does nothing.
                    if (!running) {
                        // One time stamp per solved round follows the start.
                        val solved = viewModel.timestamps.size - 1
                        // The third argument reports whether any round was solved. For example, 4
                        // timestamps give 3 solved rounds, so it is true.
                        GameEndActivity.start(
                            this,
                            resultLauncher,
                            solved > 0,
                            viewModel.let {
                                // 200 per solved round: the rounds solved when length is random, else
                                // the set length. E.g. length 10 gives 2000.
                                val reward = (if (it.randomLength) {
                                    solved
                                } else {
                                    it.length
                                }) * 200
                                // The balance is credited here, before the end screen opens, and
                                // again on every false emission.
                                val repository = Singletons.getRepository()
                                repository.balance = repository.balance + reward
                                // Adds the milliseconds since the first timestamp, truncated to
                                // Int; 90 seconds of play adds 90000.
                                repository.playTime = repository.playTime +
                                        (System.currentTimeMillis() - it.timestamps.first()).toInt()
                                // The reward is the value of let, so the same number that was
                                // credited is passed on to the end screen.
                                reward
                            },
                            11,
                            GameCatalog.elementEnergyLevels.id,
                            viewModel.lengthSetting,
                            IntArray(viewModel.position) { i -> (i + 1) },
                            IntArray(viewModel.position) { i -> (i + 1) },
                            viewModel.timestamps,
                        )
                    }
                }
            }
        }
    }
}
