/*
 * Runs a timed game in which the player finds elements in a square grid whose column count comes
 * from the difficulty extra, with difficulty -3 selecting infinity mode and four columns. onCreate
 * wires the view model's LiveData to the grid adapter and to this activity, starts a step-by-step
 * countdown with initPreparing, and fills the round through prepareElements. Once the countdown
 * reaches DEFAULT_INDEX, the overlay stops blocking touches and the round starts with either a
 * count-up timer (infinity) or a MotionLayout countdown. finishGame stops the timer, adds play
 * time and earned score to the repository, and opens GameEndActivity through resultLauncher.
 */
package august.mendeleev.quiz.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import elements.GameCatalog
import app.islands.TableAdapter
import app.billing.DispatchingListener
import app.billing.TaskCallbacks
import app.provider.Singletons
import app.quiz.callbacks.BaseQuizActivity
import app.quiz.callbacks.BlockTouchListener
import app.quiz.callbacks.CountdownTransition
import app.quiz.callbacks.RestoreOrderTouchListener
import app.quiz.callbacks.SearchInTableObserver
import app.quiz.callbacks.SearchResultHandler
import app.quiz.elements.QuestionPicker
import utils.ActivityWindowUtils
import callbacks.ClickListenerAdapter
import app.viewmodels.GameViewModel
import august.mendeleev.quiz.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.random.Random

/** Game where the player searches elements in a periodic table grid */
class SearchInTableActivity : BaseQuizActivity() {

    /**
     * Loaded from resources only on first access, so reading them is deferred until after the
     * activity has its resources.
     */
    @JvmField val elNames = lazy { resources.getStringArray(R.array.element_name) }
    @JvmField val elSymbols = lazy { resources.getStringArray(R.array.element_symbol) }

    val viewModel: GameViewModel by viewModels()

    /**
     * Formats a millisecond count as minutes and seconds; the UTC zone keeps the local offset from
     * shifting the value, so 75000 ms shows as 01:15.
     */
    @JvmField val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Holds the job of the most recent count-up tick; each tick replaces it, so cancelling it
     * stops the chain.
     */
    private var incrementJob: Job? = null

    /**
     * Registered while the activity is being constructed, since AndroidX requires registration
     * before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        SearchResultHandler(this) as ActivityResultCallback<ActivityResult>)

    @JvmField var gameCategory: Int = -1
    @JvmField var gameDifficulty: Int = 3
    /**
     * Set to false when a round is prepared and to true in finishGame.
     */
    @JvmField var finished: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_search_in_table)
        ActivityWindowUtils.hideSystemBars(this)

        gameCategory = intent.getIntExtra("GAME_CATEGORY", -1)
        gameDifficulty = intent.getIntExtra("GAME_DIFFICULT", 3)

        findViewById<ImageButton>(R.id.backBtn).setOnClickListener(ClickListenerAdapter { onBackPressed() })

        if (isInfinityMode(gameDifficulty)) {
            findViewById<ImageButton>(R.id.infinityDoneBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.infinityScore).visibility = View.VISIBLE
            findViewById<TextView>(R.id.infinityScore).text = getString(R.string.search_in_table_infinity_score, 0)
            findViewById<ImageButton>(R.id.infinityDoneBtn)
                .setOnClickListener(
                    ClickListenerAdapter {
                        // With at most one time code recorded (none during the starting countdown),
                        // the activity just closes and no score or play time is saved. Otherwise
                        // finishGame runs, which needs that first entry as the start time.
                        if (viewModel.answerTimeCodes.size <= 1)
                            finish()
                        else
                            finishGame()
                    })

            // Only set in infinity mode; other modes leave the view model's default.
            viewModel.isInfinity = true
        }

        val adapter = TableAdapter(viewModel, gameCategory)

        // The countdown starts from the column count, so a four-column grid shows 4, 3, 2, 1, 0.
        // Its coroutine is dispatched rather than run inline, so prepareElements below fills the
        // round before the countdown body runs.
        initPreparing(resolveColumns(gameDifficulty))

        (findViewById<RecyclerView>(R.id.tableRecycler).layoutManager as GridLayoutManager)
            .spanCount = resolveColumns(gameDifficulty)

        findViewById<RecyclerView>(R.id.tableRecycler).adapter = adapter

        // Each observer receives values only once the activity is started, including those set by
        // prepareElements during onCreate.
        viewModel.shuffledElements.observe(this, DispatchingListener(adapter, 2))
        viewModel.animationTask.observe(this, TaskCallbacks(adapter, 1))
        viewModel.currentElement.observe(this, SearchInTableObserver(this, 0))
        viewModel.gameResult.observe(this, SearchResultHandler(this))
        viewModel.points.observe(this, TaskCallbacks(this, 2))
        viewModel.triesLeft.observe(this, SearchInTableObserver(this, 1))

        prepareElements()
    }

    /**
     * Resets all round state in the view model, so the method can be called again to start a fresh
     * round.
     */
    fun prepareElements() {
        finished = false
        val gridRange = resolveColumns(gameDifficulty) * resolveColumns(gameDifficulty)
        // Upper bound passed to QuestionPicker.nextUniqueIndex; infinity mode (-3) shares the hard
        // bound, and any other difficulty throws.
        val max = when (gameDifficulty) {
            GameCatalog.atomName.easyDiff -> 80
            GameCatalog.atomName.middleDiff.id -> 90
            GameCatalog.atomName.hardDiff.id, -3 -> 127
            else -> throw IllegalStateException("TestingActivity. Unknown game difficult: $gameDifficulty")
        }

        viewModel.elementNumbers.clear()
        viewModel.userElementNumbers.clear()
        viewModel.answerTimeCodes.clear()
        viewModel.currentIndex = 0
        viewModel.points.value = 0
        viewModel.triesLeft.value = 3
        viewModel.isLocked.value = false

        val numbers = ArrayList<Int>()
        // usedIndices is cleared first so previous draws do not affect this round; one number is
        // drawn for each grid cell.
        QuestionPicker.usedIndices.clear()
        for (i in 0 until gridRange) /* generate random indices */
            numbers.add(QuestionPicker.nextUniqueIndex(max))

        // elementNumbers keeps the draw order, which is the order in which elements are asked,
        // while the shuffled copy below sets the grid layout.
        viewModel.elementNumbers.addAll(numbers)

        /**
         * Random shuffle array with elements,
         * than set new shuffled array (random shuffled) in LiveData
         */
        val shuffled = viewModel.shuffledElements
        val indices = ArrayList<Int>()
        val shuffledValues = ArrayList<Int>()

        // Picks a random position not yet taken and retries until a free one is found. For
        // example, numbers [a, b, c] with picks 2, 0, 1 give [c, a, b]. Retries become more
        // frequent as positions fill up.
        for (i in numbers.indices) {
            /* Find random element index that not in indices */
            var r = Random.nextInt(numbers.size)
            while (indices.contains(r)) r = Random.nextInt(numbers.size)
            /* When found, add to indices and add that element to result */
            indices.add(r)
            shuffledValues.add(numbers[r])
        }
        shuffled.value = shuffledValues
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initPreparing(preparingIndex: Int) {
        // Blocks touches on the table while the countdown runs; they are passed through again once
        // the countdown reaches DEFAULT_INDEX.
        findViewById<View>(R.id.tablePlaceOverLay).setOnTouchListener(BlockTouchListener.instance)

        lifecycleScope.launch(Dispatchers.Main) {
            val string = preparingIndex.toString()
            // Step 0 is checked separately because the when has no branch for it; steps above 3
            // keep whatever text color the view already has.
            if (preparingIndex == DEFAULT_INDEX) {
                findViewById<TextView>(R.id.elementName).apply {
                    setTextColor(context.resources.getColor(R.color.white))
                }
            } else when (preparingIndex) {
                1 -> findViewById<TextView>(R.id.elementName).apply {
                    setTextColor(Color.parseColor("#0b9248"))
                }
                2 -> findViewById<TextView>(R.id.elementName).apply {
                    setTextColor(Color.parseColor("#f5be25"))
                }
                3 -> findViewById<TextView>(R.id.elementName).apply {
                    setTextColor(Color.parseColor("#C41E3D"))
                }
            }
            // Both text views get the same number, so the background copy animates together with
            // the front one.
            animateText(findViewById(R.id.elementName), string)
            animateText(findViewById(R.id.elementNameBackground), string)
            // Each step waits one second and then calls itself with the next lower index in a new
            // coroutine, so a count from 4 lasts about five seconds.
            delay(1000L)

            if (preparingIndex == DEFAULT_INDEX) {
                findViewById<View>(R.id.tablePlaceOverLay)
                    .setOnTouchListener(RestoreOrderTouchListener.PASS_TOUCH)

                viewModel.startRound()
                // currentIndex was reset to 0 in prepareElements, so the first question is the
                // first number drawn.
                viewModel.currentElement.value = viewModel.elementNumbers[viewModel.currentIndex]
                /* infinity mode counts time up, other modes run a countdown */
                if (isInfinityMode(gameDifficulty)) {
                    findViewById<MotionLayout>(R.id.timerMotion).visibility = View.VISIBLE
                    startTimer(this@SearchInTableActivity, Ref.IntRef())
                } else {
                    // A difficulty that matches none of these gives 0 seconds, so the transition
                    // has zero duration.
                    val timeOutSeconds = when (gameDifficulty) {
                        GameCatalog.atomName.easyDiff -> 30
                        GameCatalog.atomName.middleDiff.id -> 60
                        GameCatalog.atomName.hardDiff.id -> 90
                        else -> 0
                    }

                    findViewById<TextView>(R.id.timeTv).setTextColor(Color.WHITE)
                    findViewById<MotionLayout>(R.id.timerMotion).visibility = View.VISIBLE
                    findViewById<MotionLayout>(R.id.timerMotion).apply {
                        val completedId = R.id.endPos
                        val initialId = R.id.startPos

                        setTransition(initialId, completedId)
                        getTransition(R.id.transition_timer)
                            .setDuration(timeOutSeconds * 1000)
                        setTransitionListener(CountdownTransition(timeOutSeconds,
                            this@SearchInTableActivity))
                        transitionToEnd()
                    }
                }
            } else initPreparing(preparingIndex - 1)
        }
    }

    /**
     * Difficulty -3 is the only value that selects infinity mode.
     */
    private fun isInfinityMode(gameDifficulty: Int): Boolean {
        return gameDifficulty == -3
    }

    /**
     * For normal modes the difficulty value is the column count, so difficulty 5 gives a 5 × 5
     * grid of 25 cells; infinity mode always uses 4 columns.
     */
    fun resolveColumns(gameDifficulty: Int): Int {
        return if (isInfinityMode(gameDifficulty)) 4 else gameDifficulty
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) ActivityWindowUtils.hideSystemBars(this)
    }

    /**
     * The text is swapped when the animation starts, while the view is transparent and at half
     * scale, so the new value grows into view over 500 ms, half of one countdown step.
     */
    fun animateText(tv: TextView, text: String) {
        val fadeIn = ObjectAnimator.ofFloat(tv, "alpha", 0f, 1f)
        val scaleXIn = ObjectAnimator.ofFloat(tv, "scaleX", 0.5f, 1f)
        val scaleYIn = ObjectAnimator.ofFloat(tv, "scaleY", 0.5f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.play(fadeIn).with(scaleXIn).with(scaleYIn)
        animatorSet.duration = 500L
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                tv.text = text
            }
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Each tick shows the elapsed seconds, increments the shared counter, waits a second, and
     * launches the next tick. For example, a counter of 75 shows 01:15.
     */
    private fun startTimer(ctx: SearchInTableActivity, r: Ref.IntRef) {
        incrementJob = lifecycleScope.launch(Dispatchers.Main) {
            findViewById<TextView>(R.id.timeTv).text =
                timeFormat.format(r.element * 1000)
            r.element += 1
            delay(1000L)
            startTimer(ctx, r)
        }
    }

    fun finishGame() {
        // Only infinity mode starts the count-up job; normal modes run the MotionLayout countdown
        // instead.
        if (isInfinityMode(gameDifficulty)) incrementJob?.cancel()
        finished = true

        /**
         *  Calculate time for playing and add it to the stored time played
         */
        val repo = Singletons.getRepository()
        // Adds the milliseconds elapsed since the first answer time code, converted to Int, to the
        // stored play time.
        repo.playTime = (
            repo.playTime +
                    /* currentTimeMillis - startTime */
                    (System.currentTimeMillis() - viewModel.answerTimeCodes[0]
                                                       .toLong()).toInt()
        )

        findViewById<TextView>(R.id.elementName).text = ""
        findViewById<TextView>(R.id.elementNameBackground).text = ""
        findViewById<MotionLayout>(R.id.timerMotion).visibility = View.INVISIBLE

        val isWin: Boolean
        var scoreEarned: Int

        /* calculate isWin and scoreEarned */ run {
            if (isInfinityMode(gameDifficulty)) {
                // In infinity mode any remaining try counts as a win, and the score is
                // startInfinityReward multiplied by the points.
                isWin = viewModel.triesLeft.value !!.toInt() > 0
                scoreEarned =
                    GameCatalog
                        .atomName
                        .startInfinityReward
                        .times(viewModel.points.value !!.toInt())
            } else {
                // Points divided by the cell count, rounded to one decimal. For example, 13 points
                // on a 4 × 4 grid give 0.8125, then 8.125, rounded to 8, giving 0.8.
                val ratio: Float =
                    viewModel.points.value !!.toFloat().div(gameDifficulty.times(gameDifficulty))
                val finalPercent = (ratio * 10).roundToInt().div(10.0f)

                val baseScore: Int = when (gameDifficulty) {
                    GameCatalog.atomName.easyDiff -> 150
                    GameCatalog.atomName.middleDiff.id -> 200
                    GameCatalog.atomName.hardDiff.id -> 300
                    else -> 0
                }

                // The range is inclusive, so 0.6 earns nothing. With the 0.7 win threshold below,
                // a result of exactly 0.7 earns score but is not a win.
                scoreEarned = when (finalPercent) {
                    in 0.0f..0.6f -> 0
                    else ->
                        baseScore.times(finalPercent).toInt()
                }

                /* category bonus */
                when (gameCategory) {
                    // The bonus is applied after truncation, so 240 becomes 360 for category 1 and
                    // 480 for category 2.
                    1 -> scoreEarned = scoreEarned.times(1.5f).toInt()
                    2 -> scoreEarned = scoreEarned.times(2)
                }
                isWin = finalPercent > 0.7f
            }

            /* increment score */
            val repo = Singletons.getRepository()
            // The balance is increased whether or not the game was won.
            repo.balance = repo.balance + scoreEarned
        }

        // The asked and answered numbers are copied into IntArrays in list order, while
        // answerTimeCodes is passed as is.
        GameEndActivity.start(
            this, resultLauncher, isWin, scoreEarned, gameCategory,
            GameCatalog.atomName.id, gameDifficulty,
            IntArray(viewModel.elementNumbers.size) { i -> viewModel.elementNumbers[i] },
            IntArray(viewModel.userElementNumbers.size) { i -> viewModel.userElementNumbers[i] },
            viewModel.answerTimeCodes
        )
    }

    /**
     * Delegates directly to findViewById on each call.
     */
    fun findViewCachedById(id: Int): View? = findViewById(id)

    companion object {
        // The last countdown step; reaching it starts the round instead of recursing further.
        const val DEFAULT_INDEX = 0
    }
}
