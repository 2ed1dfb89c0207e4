/*
 * Runs one timed quiz round: onCreate reads difficulty, mode index and category from the intent,
 * sets the question text and starts the view model's game. After the optional tip dialog it starts
 * the timer, registers the observers and wires the four answer buttons, each of which is handed
 * this activity. openResults then turns correctCount, answerTimeCodes and the lives left into play
 * time, balance and a score, and opens GameEndActivity. Infinity mode replaces the timer animation
 * with a seconds counter and adds a done button.
 */
package august.mendeleev.quiz.ui

import adapter.ItemAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.provider.Singletons
import august.mendeleev.quiz.R
import app.quiz.callbacks.AnswerClickHandler
import app.quiz.callbacks.BaseQuizActivity
import app.quiz.callbacks.TestingResultHandler
import app.quiz.callbacks.animateTimerMotion
import app.quiz.callbacks.TimerTickListener
import extensions.onClick
import extensions.visible
import elements.GameCatalog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.billing.ResultDispatcher as AnswerObserver
import app.billing.TaskCallbacks as QuestionObserver
import callbacks.ClickListenerAdapter
import utils.ActivityWindowUtils
import viewmodel.TestViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class TestingActivity : BaseQuizActivity() {

    // The test game's entry in the game catalogue.
    private object GameData {
        val gameModel = GameCatalog.atomRadioactivity
    }

    @JvmField
    var category: Int = -1
    @JvmField
    var difficulty: Int = -1
    var gameDifficultyIndex: Int = -1
    @JvmField
    var correctCount: Int = 0
    // Formats elapsed milliseconds, so the local time zone must not shift the minutes
    @JvmField
    val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * ViewModelProvider scopes the view model to this activity, so the game state outlives
     * configuration changes.
     */
    val viewModel: TestViewModel by lazy {
        ViewModelProvider(this)[TestViewModel::class.java]
    }
    @JvmField
    var finished: Boolean = false

    lateinit var timer: Job

    /**
     * Registering in a field initializer meets the rule that result launchers are registered
     * before the activity starts.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TestingResultHandler(this)
    )

    /**
     * Upper element number passed to startGame: 80 or 90 when difficulty matches the easy or
     * middle id, otherwise 127.
     */
    val maxElement: Int
        get() = if (difficulty == GameData.gameModel.easyDiff) 80 else if (difficulty == GameData.gameModel.middleDiff.id) 90 else 127

    /**
     * Epoch milliseconds. The first entry is the start time, added once the tip is gone, so a size
     * of 1 means nothing else has been recorded yet.
     */
    @JvmField
    val answerTimeCodes = arrayListOf<Long>()

    // The layout's views, which the removed synthetic view properties gave.
    private val backBtn: View get() = findCachedView(R.id.backBtn)
    private val infinityDoneBtn: View get() = findCachedView(R.id.infinityDoneBtn)
    private val questionTvQuestion: TextView get() = findViewById(R.id.questionTvQuestion)
    private val answerBtn1: AppCompatTextView get() = findViewById(R.id.answerBtn1)
    private val answerBtn2: AppCompatTextView get() = findViewById(R.id.answerBtn2)
    private val answerBtn3: AppCompatTextView get() = findViewById(R.id.answerBtn3)
    private val answerBtn4: AppCompatTextView get() = findViewById(R.id.answerBtn4)
    private val timerMotion: MotionLayout get() = findViewById(R.id.timerMotion)
    private val timeTv: TextView get() = findViewById(R.id.timeTv)

    fun findCachedView(id: Int): View = findViewById(id)

    // -3 marks the endless mode
    val isInfinityMode: Boolean
        get() = gameDifficultyIndex == -3

    /**
     * Infinity mode always asks startGame for 30 questions; otherwise difficulty itself is the
     * count.
     */
    fun resolveCount(count: Int): Int = if (isInfinityMode) 30 else count

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_test)

        ActivityWindowUtils.hideSystemBars(this)

        difficulty = this.intent.getIntExtra("GAME_DIFFICULT", -1)
        gameDifficultyIndex = this.intent.getIntExtra("GDI", -1)
        category = this.intent.getIntExtra("GAME_CATEGORY", -1)


        backBtn.onClick { onBackPressed() }

        if (isInfinityMode) {
            infinityDoneBtn.visible()
            infinityDoneBtn.onClick {
                // With only the start time recorded there is nothing to score, so the screen just
                // closes.
                if (answerTimeCodes.size == 1) finish() else openResults()
            }
        }

        when (category) {
            0 -> {
                questionTvQuestion.setText(R.string.question_element_name)
            }
            2 -> {
                questionTvQuestion.setText(R.string.chapter_el_number)
            }
            3 -> {
                questionTvQuestion.setText(R.string.chapter_el_period)
            }
            5 -> {
                questionTvQuestion.setText(R.string.chapter_el_category)
            }
            6 -> {
                questionTvQuestion.setText(R.string.chapter_el_valence)
            }
            7 -> {
                questionTvQuestion.setText(R.string.chapter_el_oxid_sates)
            }
            8 -> {
                questionTvQuestion.setText(R.string.chapter_el_electro_negativity)
            }
            10 -> {
                questionTvQuestion.setText(R.string.solubility)
                ViewCompat.setBackgroundTintList(answerBtn1, ColorStateList.valueOf(-14302872))
                ViewCompat.setBackgroundTintList(answerBtn2, ColorStateList.valueOf(-14046))
                ViewCompat.setBackgroundTintList(answerBtn3, ColorStateList.valueOf(-57314))
                ViewCompat.setBackgroundTintList(answerBtn4, ColorStateList.valueOf(-16732431))
            }

        }

        // The game must start before the tip dialog, because the dialog lists
        // viewModel.getElementNumbers().
        viewModel.startGame(resolveCount(difficulty), category, maxElement)

        showTipDialog {
            timerMotion.visibility = View.VISIBLE
            timerMotion.setTransition(R.id.startPos, R.id.endPos)
            // The timer bar animates over 35 seconds.
            timerMotion.getTransition(R.id.transition_timer).setDuration(35000)

            timerMotion.setTransitionListener(TimerTickListener(this))

            if (isInfinityMode) {
                // A fresh counter starts the seconds display at 00:00.
                startTimer(Ref.IntRef())
            } else {
                lifecycleScope.launch(Dispatchers.Main) { animateTimerMotion() }
            }

            // Stamped only after the tip, so time spent reading it is not counted as play time.
            answerTimeCodes.add(System.currentTimeMillis())

            // Observers are registered only now, so nothing reacts to game data before the timer
            // runs.
            viewModel.question.observe(
                this,
                QuestionObserver(this, 4)
            )

            viewModel.curQuestionIndex.observe(
                this,
                AnswerObserver(this, 3)
            )

            viewModel.livesLeft.observe(
                this,
                TestingResultHandler(this)
            )

            // The same array goes to every handler, so each one can reach all four buttons.
            val buttons =
                arrayOf(answerBtn1, answerBtn2, answerBtn3, answerBtn4)

            for (btn in buttons) {
                btn.setOnClickListener(
                    ClickListenerAdapter(
                        AnswerClickHandler(
                            btn,
                            this,
                            buttons
                        )
                    )
                )
            }
        }
    }

    fun showTipDialog(onFinish: () -> Unit) {

        // The tip is shown only for the solubility quiz
        if (isInfinityMode || category != 10) {
            onFinish()
            return
        }

        // Not cancelable, so the tip can only close when the countdown ends.
        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.dialog_game_tip)
            .create()

        // Views from setView exist only once the dialog is shown, so show must come before the
        // findViewById calls.
        dialog.show()
        dialog.findViewById<RecyclerView>(R.id.list)!!.adapter = ItemAdapter(viewModel.getElementNumbers())

        val progress = dialog.findViewById<ProgressBar>(R.id.progress)!!
        // The progress bar drains from 100 to 0 over 5 seconds; at the end TipAnimationListener
        // closes the dialog and runs onFinish.
        val animator = ValueAnimator.ofInt(100, 0)
        animator.duration = 5000
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { progress.progress = it.animatedValue as Int }
        animator.addListener(TipAnimationListener(dialog, onFinish))
        animator.start()
    }

    fun openResults() {
        // A wrong last answer on the last heart reaches here twice: once from the hearts, once from
        // the question counter.
        if (finished) return
        if (isInfinityMode) {
            // timer is assigned only in infinity mode, so it is cancelled only there.
            timer.cancel()
        }

        timerMotion.visibility = View.INVISIBLE
        // Set before any scoring, so a second call returns at the guard above.
        finished = true
        val isVictory: Boolean
        val score: Int

        val repository = Singletons.getRepository()
        val currentTimeSpent = repository.playTime

        // Time from the start stamp to the last recorded stamp, added to the stored total play
        // time.
        val answerTimeCodesRange = answerTimeCodes.last() - answerTimeCodes[0]
        repository.playTime = (
            currentTimeSpent + answerTimeCodesRange.toInt()
        )

        if (isInfinityMode) {
            // In infinity mode any lives left count as a victory.
            isVictory = viewModel.livesLeft.value!! > 0
            score = GameData.gameModel.startInfinityReward * correctCount
        } else {
            // difficulty is the divisor, which outside infinity mode is the count given to
            // startGame. The ratio is rounded to one decimal place: 8 of 10 gives 0.8, and 13 of
            // 20 gives 6.5, which rounds to 7 and so to 0.7.
            var percent = (correctCount.toFloat() / difficulty) * 10
            percent = percent.roundToInt() / 10f
            val isEasy = gameDifficultyIndex == GameData.gameModel.easyDiff
            val isMiddle = gameDifficultyIndex == GameData.gameModel.middleDiff.id
            // A mode index matching no difficulty id gives a maximum of 0, so the score is 0.
            val maxScore = if (isEasy) 150 else if (isMiddle) 200 else if (gameDifficultyIndex == GameData.gameModel.hardDiff.id) 300 else 0
            // With a 150 maximum, 0.8 scores 120, while 0.5 falls in the zero band. isVictory
            // needs more than 0.70, so exactly 0.7 is not a victory.
            score = if (percent in 0.0f..0.55f) 0 else (maxScore * percent).toInt()
            isVictory = percent > 0.70f
        }

        val scoreRepository = Singletons.getRepository()
        // The score is added to the stored balance before the end screen opens.
        scoreRepository.balance = scoreRepository.balance + score
        val gameModel = GameData.gameModel
        GameEndActivity.start(
            this,
            resultLauncher,
            isVictory,
            score,
            category,
            gameModel.id,
            when {
                // For the solubility quiz, question counts 6, 8 and 10 map to the easy, middle and
                // hard ids; any other count maps to -3.
                category == 10 -> when (difficulty) {
                    6 -> gameModel.easyDiff
                    8 -> gameModel.middleDiff.id
                    10 -> gameModel.hardDiff.id
                    else -> -3
                }
                else -> difficulty
            },
            viewModel.getElementNumbers(),
            with(viewModel) { IntArray(userElementNumbers.size) { userElementNumbers[it] } },
            answerTimeCodes
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hidden system bars can come back when focus returns, so they are hidden again.
        if (hasFocus) {
            ActivityWindowUtils.hideSystemBars(this)
        }
    }

    /**
     * Each tick shows the counter, increments it and relaunches itself a second later. timer is
     * reassigned on every tick, so cancelling it stops the chain. For example, a counter of 75
     * shows 01:15.
     */
    fun startTimer(counter: Ref.IntRef) {
        timer = lifecycleScope.launch(Dispatchers.Main) {
            timeTv.text = timeFormat.format(counter.element * 1000)
            counter.element++
            delay(1000L)
            // The chain stops once the activity is finishing or destroyed.
            if (!isDestroyed && !isFinishing) {
                startTimer(counter)
            }
        }
    }
}
