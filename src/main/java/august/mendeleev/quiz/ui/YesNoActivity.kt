/*
 * Runs a timed yes/no card quiz on one swipe-card screen and turns its answers into a score, coins
 * and play time. onCreate reads the category and difficulty from the intent, wires buttons, swipe
 * transitions and view-model observers, configures the view model, and starts the timer. A
 * coroutine timer ticks once a second, counting down from 30 or, in infinity mode, counting up.
 * launchGameEnd stops that timer, adds to the stored play time and coin balance, and opens the end
 * screen with the recorded answers and timestamps.
 */
package august.mendeleev.quiz.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModelProvider
import august.mendeleev.quiz.R
import app.billing.ResultDispatcher
import app.quiz.callbacks.BaseQuizActivity
import app.quiz.callbacks.NoTransitionAction
import app.quiz.callbacks.SwipeTransitionListener
import app.quiz.callbacks.YesNoActivityObserver
import app.quiz.callbacks.YesNoCardObserver
import app.quiz.callbacks.YesNoCloseListener
import app.quiz.callbacks.YesTransitionAction
import elements.GameCatalog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.provider.Singletons
import kotlin.math.roundToInt
import viewmodel.YesNoViewModel
import utils.ActivityWindowUtils
import callbacks.ClickListenerAdapter
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class YesNoActivity : BaseQuizActivity() {
    /**
     * Timestamps in milliseconds; element 0 is written by startTimer, and launchGameEnd measures
     * play time from it to the last element.
     */
    @JvmField
    val answerTimeCodes = arrayListOf<Long>()
    /**
     * Always holds the job of the latest tick, because each tick launches a new coroutine and
     * reassigns this field.
     */
    private lateinit var timer: Job

    /**
     * Obtained through ViewModelProvider, so the same instance is returned to this activity across
     * configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[YesNoViewModel::class.java]
    }
    /**
     * In normal mode it is divided by difficulty; in infinity mode it is multiplied by the
     * per-answer reward.
     */
    @JvmField
    var correctCount = 0

    /** GAME_DIFFICULT: the card count, or -3 for infinity mode. */
    @JvmField
    var difficulty = 0
    /**
     * Stays -1 when the intent has no GAME_CATEGORY extra.
     */
    @JvmField
    var gameCategory = -1
    /**
     * Registered while the activity is being constructed, which registerForActivityResult
     * requires, before launchGameEnd passes it to GameEndActivity.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        YesNoActivityObserver(
            this
        )
    )

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_swipe_card)
        ActivityWindowUtils.hideSystemBars(this)
        gameCategory = intent.getIntExtra("GAME_CATEGORY", -1)
        // A missing extra gives -1, which getMaxElement rejects with an error later in this
        // method.
        difficulty = intent.getIntExtra("GAME_DIFFICULT", -1)
        findViewById<ImageButton>(R.id.backBtn).setOnClickListener(YesNoCloseListener(this))
        findViewById<TextView>(R.id.titleTv).text =
            getString(R.string.game_card_yes) + " / " + getString(R.string.game_card_no)
        if (isInfinityMode(difficulty)) {
            findViewById<ImageButton>(R.id.infinityDoneBtn).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.infinityDoneBtn).setOnClickListener(
                ClickListenerAdapter {
                    // A size of 1 means only startTimer's entry exists, so the screen closes
                    // without an end screen.
                    if (answerTimeCodes.size == 1) {
                        finish()
                    } else {
                        launchGameEnd()
                    }
                },
            )
        }
        findViewById<MotionLayout>(R.id.motionLayout).setTransitionListener(
            SwipeTransitionListener(this),
        )
        findViewById<View>(R.id.topCard)
            .findViewById<Button>(R.id.btnYes)
            .setOnClickListener(ClickListenerAdapter(YesTransitionAction(this)))
        findViewById<View>(R.id.topCard)
            .findViewById<Button>(R.id.btnNo)
            .setOnClickListener(ClickListenerAdapter(NoTransitionAction(this)))
        viewModel.currentCard.observe(
            this,
            YesNoCardObserver(this, 0),
        )
        viewModel.cardIndex.observe(
            this,
            ResultDispatcher(this, 4),
        )
        viewModel.livesLeft.observe(
            this,
            YesNoActivityObserver(this),
        )
        viewModel.lastAnswerRight.observe(
            this,
            YesNoCardObserver(this, 1),
        )
        // getMaxElement is evaluated here, so an unknown difficulty throws during onCreate.
        viewModel.setup(
            cardCount = resolveCount(difficulty = difficulty),
            category = gameCategory,
            maxElement = getMaxElement(),
        )
        // Runs last so that element 0 of answerTimeCodes is taken after setup.
        startTimer()
    }

    /**
     * Upper limit handed to the view model. The infinity value -3 shares the hard limit of 127.
     */
    fun getMaxElement() =
        when (difficulty) {
            GameCatalog.electronNegativity.easyDiff -> 80
            GameCatalog.electronNegativity.middleDiff.id -> 90
            GameCatalog.electronNegativity.hardDiff.id, -3 -> 127
            else -> error("YesNoActivity. Unknown game difficult: $difficulty")
        }

    /**
     * One tick: it shows the remaining time, ends the game at 0, and otherwise decrements and
     * schedules the next tick.
     */
    private fun startDecrementTimer(
        timerFormat: SimpleDateFormat,
        leftTime: Ref.IntRef,
    ) {
        timer =
            GlobalScope.launch(Dispatchers.Main) {
                // Seconds become milliseconds under a UTC mm:ss format, so 30 shows as 00:30 and 5
                // as 00:05.
                findViewById<AppCompatTextView>(R.id.timeTv).text = timerFormat.format(leftTime.element * 1000)
                if (leftTime.element < 1) {
                    answerTimeCodes.add(System.currentTimeMillis())
                    // A placeholder -100 answer is stored for the card that ran out of time.
                    viewModel.userElementNumbers.add(-100)
                    // launchGameEnd cancels timer, which is this running job, so the following
                    // delay throws and no next tick is launched.
                    launchGameEnd()
                } else {
                    if (leftTime.element < 6) {
                        // From 5 seconds down the text turns red; it is never reset, so it stays
                        // red until the end.
                        findViewById<AppCompatTextView>(R.id.timeTv).setTextColor(Color.parseColor("#ff0000"))
                    }
                    leftTime.element -= 1
                }
                delay(1000L)
                // Stops the chain once the activity is finishing or destroyed.
                if (!isDestroyed && !isFinishing) startDecrementTimer(timerFormat, leftTime)
            }
    }

    /**
     * Same recursive scheme as the countdown, but it counts up with no limit, so only cancellation
     * or finishing stops it.
     */
    private fun startIncrementTimer(
        timerFormat: SimpleDateFormat,
        leftTime: Ref.IntRef,
    ) {
        timer =
            GlobalScope.launch(Dispatchers.Main) {
                val text = timerFormat.format(leftTime.element * 1000)
                findViewById<AppCompatTextView>(R.id.timeTv).text = text
                leftTime.element += 1
                delay(1000L)
                if (!isDestroyed && !isFinishing) startIncrementTimer(timerFormat, leftTime)
            }
    }

    fun startTimer() {
        answerTimeCodes.add(System.currentTimeMillis())
        // UTC keeps the local offset out of the formatted duration.
        val timerFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // One shared mutable counter carried through every recursive tick.
        val leftTime = Ref.IntRef()
        if (isInfinityMode(difficulty)) {
            leftTime.element = 0
            startIncrementTimer(timerFormat, leftTime)
        } else {
            leftTime.element = 30
            startDecrementTimer(timerFormat, leftTime)
        }
    }

    // -3 marks the infinity game mode
    fun isInfinityMode(gameDifficult: Int) = gameDifficult == -3

    fun resolveCount(difficulty: Int): Int =
        if (isInfinityMode(difficulty)) {
            30
        } else {
            // Outside infinity mode the difficulty value itself is passed, and launchGameEnd also
            // divides the correct count by it.
            difficulty
        }

    // game end.
    fun launchGameEnd() {
        timer.cancel()
        with(Singletons.getRepository()) {
            // Adds the elapsed milliseconds, e.g. a start at 10000 and a last timestamp of 55000
            // add 45000.
            playTime = (
                playTime + (answerTimeCodes.last() - answerTimeCodes[0]).toInt()
            )
        }
        val isVictory: Boolean
        val gainCoins: Int
        if (isInfinityMode(difficulty)) {
            // livesLeft must already hold a value here, or the !! throws.
            isVictory = viewModel.livesLeft.value!! > 0
            gainCoins = GameCatalog.electronNegativity.startInfinityReward * correctCount
        } else {
            //score for up to one decimal place
            val result = ((correctCount.toFloat() / difficulty * 10).roundToInt() / 10f)
            // Any other difficulty, including -3, gives a base of 0.
            val coinForDifficulty =
                when (difficulty) {
                    GameCatalog.electronNegativity.easyDiff -> 150
                    GameCatalog.electronNegativity.middleDiff.id -> 200
                    GameCatalog.electronNegativity.hardDiff.id -> 300
                    else -> 0
                }
            // A result of 0.6 or below earns nothing. Up to 0.7 it earns coins without a victory,
            // so 0.8 at 200 gives 160.
            isVictory = result > 0.7f
            gainCoins =
                if (result >= 0.0f && result <= 0.6f) {
                    0
                } else {
                    (result * coinForDifficulty).toInt()
                }
        }
        // Coins are credited before the end screen opens, independent of its result.
        with(Singletons.getRepository()) {
            balance = balance + gainCoins
        }
        // The element ids and user answers are passed as parallel arrays, together with every
        // answer timestamp.
        GameEndActivity.start(
            quizActivity = this,
            resultLauncher,
            isVictory,
            gainCoins,
            gameCategory,
            GameCatalog.electronNegativity.id,
            difficulty,
            viewModel.getElementIds(),
            viewModel.userElementNumbers.toIntArray(),
            answerTimeCodes,
        )
    }

    /** The view with this id in the screen. */
    fun findCachedView(id: Int): View = findViewById(id)

    /**
     * Focus returns after dialogs or app switches, and the system bars are hidden again each time.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            ActivityWindowUtils.hideSystemBars(this)
        }
    }
}
