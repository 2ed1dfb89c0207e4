/*
 * Runs an element-ordering quiz round by round: the adapter reports a correct arrangement, which
 * locks the grid, animates the cells, stops the timer and enables the next button. The next button
 * either ends a fixed-length game or builds a new sequence and restarts the timer. LiveData
 * observers react to view-model state, and the view-model state is observed before startGame runs.
 */
package august.mendeleev.quiz.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.quiz.R
import app.quiz.callbacks.BaseQuizActivity
import app.quiz.callbacks.GameRestoreResultHandler
import app.quiz.callbacks.RestoreOrderObserver
import app.quiz.callbacks.RestoreOrderStateObserver
import app.quiz.callbacks.RestoreOrderTouchListener
import app.quiz.elements.ElementSequences
import adapters.RestoreOrderAdapter
import callbacks.ClickListenerAdapter as ClickListener
import app.restore.RestoreOrderViewModel
import utils.Messages
import kotlin.random.Random

class GameRestoreOrderActivity : BaseQuizActivity() {

    val viewModel: RestoreOrderViewModel by viewModels()
    /**
     * Holds only views that were found, so a missing id is looked up again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    // Looks a view up once and keeps it only if it was found
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_game_restore_order)

        // Runs once the player's order is correct. It reaches the adapter through the
        // RecyclerView, which is the same object once it is assigned at the end of onCreate.
        val adapter = RestoreOrderAdapter(onCorrectPlacement = {
            Messages.showMessage(this, getString(R.string.success_round), false)
            findCachedView(R.id.listOverlay)!!.setOnTouchListener(RestoreOrderTouchListener.BLOCK_TOUCH)
            val rv = findCachedView(R.id.list) as RecyclerView
            val ad = rv.adapter as RestoreOrderAdapter
            // Stagger each cell's animation by its row and column
            repeat(ad.restoreOrderModel.items.size) { i ->
                ad.animateItem(
                    i,
                    (i / ad.restoreOrderModel.columns) * 200L + (i % ad.restoreOrderModel.columns) * 200L
                )
            }
            viewModel.timestamps += System.currentTimeMillis() - viewModel.elapsedTime
            if (!viewModel.job.isCompleted) viewModel.job.cancel()
            (findCachedView(R.id.nextBtn) as Button).isEnabled = true
            (findCachedView(R.id.hintBtn) as Button).isEnabled = false
        })

        (findCachedView(R.id.backBtn) as ImageButton).setOnClickListener(ClickListener { onBackPressed() })

        (findCachedView(R.id.hintBtn) as Button).setOnClickListener(ClickListener {
            // Lowers the limit only while it is above zero, so it never goes negative; a null
            // value would throw.
            if (viewModel.limit.value!! > 0) viewModel.limit.value = viewModel.limit.value!! - 1
        })

        (findCachedView(R.id.nextBtn) as Button).setOnClickListener(ClickListener {
            // In fixed-length mode, reaching the last round ends the game instead of building
            // another sequence; random-length mode never ends here.
            if (viewModel.position == viewModel.total && !viewModel.randomLength) {
                viewModel.running.value = false
                return@ClickListener Unit
            }
            viewModel.position++
            viewModel.elapsedTime = System.currentTimeMillis() - viewModel.timestamps.last()
            viewModel.timerSeconds.value = 0
            // nextInt(3, 6) excludes 6, so a random length is 3, 4 or 5.
            viewModel.sequence.value = ElementSequences.create(
                if (viewModel.randomLength)
                    Random.nextInt(3, 6) else viewModel.length
            )
            viewModel.initTimer()
            viewModel.updateProgressText()
        })

        (findCachedView(R.id.infinityDoneBtn) as ImageButton).setOnClickListener(ClickListener {
            // Gives random-length games a way to finish, since the next button never ends them.
            viewModel.running.value = false
        })

        with(viewModel) {
            sequenceData.observe(
                this@GameRestoreOrderActivity,
                RestoreOrderStateObserver(this@GameRestoreOrderActivity, 0)
            )
            progressTextData.observe(
                this@GameRestoreOrderActivity,
                RestoreOrderObserver(this@GameRestoreOrderActivity, 0)
            )
            timerSecondsData.observe(
                this@GameRestoreOrderActivity,
                GameRestoreResultHandler(this@GameRestoreOrderActivity)
            )
            runningData.observe(
                this@GameRestoreOrderActivity,
                RestoreOrderStateObserver(this@GameRestoreOrderActivity, 1)
            )
            limitData.observe(
                this@GameRestoreOrderActivity,
                RestoreOrderObserver(this@GameRestoreOrderActivity, 1)
            )
            // Difficulty defaults to 3 when the intent has no extra.
            startGame(intent.getIntExtra("GAME_DIFFICULT", 3))
            // Checked after startGame, so it reads the mode that startGame leaves.
            if (randomLength) (findCachedView(R.id.infinityDoneBtn) as ImageButton).visibility = View.VISIBLE
        }

        (findCachedView(R.id.list) as RecyclerView).adapter = adapter
    }

    /**
     * Registered as a property, so it exists before the activity starts, which the Activity Result
     * API requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GameRestoreResultHandler(this@GameRestoreOrderActivity) as ActivityResultCallback<ActivityResult>
    )
}
