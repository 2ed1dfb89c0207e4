/*
 * Shows the end-of-game screen. start packs a finished game's results into a GameEndModel and
 * launches this activity for a result, and onCreate reads that model back from the intent into the
 * view model. onCreate then stores the game through a Realm transaction, starts looping decor and
 * pager animations, and fills in difficulty, title and win or lose text. The two buttons close the
 * screen with different result codes so the caller can tell quitting from playing again.
 */
package august.mendeleev.quiz.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.game.model.GameType
import app.game.model.GameEndModel
import app.islands.GameEndPagerAdapter
import app.quiz.callbacks.BaseQuizActivity
import app.quiz.callbacks.CapturedTaskRunner
import app.quiz.callbacks.GameEndCardsAnimator
import app.quiz.callbacks.GameEndPageChangeListener
import app.quiz.callbacks.startPagerAnimation
import app.quiz.callbacks.StatsViewModel
import utils.ActivityWindowUtils
import callbacks.ClickListenerAdapter
import august.mendeleev.quiz.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameEndActivity: BaseQuizActivity() {

    private val viewModel: StatsViewModel by viewModels()

    /**
     * Reads the view model's value again on every access instead of caching it, and throws if that
     * value is null.
     */
    private val gameData get() = viewModel.statsData.value!!

    companion object {

        // Builds the end-of-game data and launches this screen with it through the given launcher.
        fun start(
            quizActivity: Context,
            launcher: ActivityResultLauncher<Intent>,

            isUserWin: Boolean,
            winReward: Int,
            gameCategory: Int,
            gameId: String,
            difficultId: Int,
            questionsData: IntArray,
            answerData: IntArray,
            answerTimeCodes: List<Long>
        ) {

            // Stamps the model with the wall-clock time in milliseconds at the moment start is
            // called.
            val gameEndModel = GameEndModel(
                System.currentTimeMillis(),
                isUserWin,
                winReward,
                gameCategory,
                gameId,
                difficultId,
                questionsData,
                answerData,
                answerTimeCodes
            )

            launcher.launch(
                Intent(quizActivity, GameEndActivity::class.java).apply {
                    // This key must match the one onCreate reads with getParcelableExtra.
                    putExtra("GAME_DATA", gameEndModel)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_game_end)

        ActivityWindowUtils.setupWindow(this)
        ActivityWindowUtils.hideSystemBars(this)

        // The !! makes the screen fail at once if it is opened without a GAME_DATA extra, for
        // instance other than through start.
        viewModel.statsLiveData.value = intent.getParcelableExtra<GameEndModel>("GAME_DATA")!!

        // Stores the game in one Realm transaction; the second argument holds the gaps in
        // milliseconds between each pair of consecutive answer time codes, narrowed to Int.
        viewModel.realm.executeTransaction(
            CapturedTaskRunner(
                gameData,
                gameData.answerTimeCodes
                    .foldIndexed(mutableListOf<Int>()) { index, acc, elem ->
                        if (index > 0) acc += (elem - gameData.answerTimeCodes[index - 1]).toInt()
                        // For time codes [1000, 2500, 4200] index 0 adds nothing and the result is
                        // [1500, 1700]; n codes give n - 1 gaps, and zero or one code gives an
                        // empty list.
                        acc
                    })
        )

        val decorList = listOf(
            findViewById<ImageView>(R.id.decor1),
            findViewById(R.id.decor2),
            findViewById(R.id.decor3),
            findViewById(R.id.decor4),
            findViewById(R.id.decor5),
            findViewById(R.id.decor6),
            findViewById(R.id.decor7),
            findViewById(R.id.decor8),
            findViewById(R.id.decor9),
            findViewById(R.id.decor10),
            findViewById(R.id.decor11),
            findViewById(R.id.decor12),
            findViewById(R.id.decor13),
            findViewById(R.id.decor14),
            findViewById(R.id.decor15)
        )

        // Sweeps a value from -100 to 100 over 10 seconds and back again forever;
        // GameEndCardsAnimator receives every update together with the fifteen decor views.
        ValueAnimator.ofInt(-100, 100).also { valueAnimator ->
            valueAnimator.addUpdateListener(GameEndCardsAnimator(this, valueAnimator, decorList))
            valueAnimator.duration = 10000
            valueAnimator.repeatCount = ValueAnimator.INFINITE
            valueAnimator.repeatMode = ValueAnimator.REVERSE
            valueAnimator.start()
        }

        // valueOf throws IllegalArgumentException when gameId is not the exact name of a
        // GameType constant.
        val game = GameType.valueOf(gameData.gameId)
        val gameModel = game.model()

        // -3 marks the endless difficulty
        findViewById<TextView>(R.id.gameDiff).apply {
            // Branches are tried in order, so if two difficulty ids were equal the earlier one
            // would win; this when and the color when below must list the same cases.
            text = getString(
                when (gameData.difficult) {
                    gameModel.easyDiff -> R.string.difficult_popup_easy
                    gameModel.middleDiff.id -> R.string.difficult_popup_normal
                    gameModel.hardDiff.id -> R.string.difficult_popup_hard
                    -3 -> R.string.difficult_popup_infinity
                    else -> throw IllegalArgumentException("GameModel. Unknown difficultId ${gameData.difficult}")
                }
            )
        }
        findViewById<TextView>(R.id.gameDiff).setTextColor(
            when (gameData.difficult) {
                // These ARGB literals exceed Int range, so Kotlin types them as Long; toInt keeps
                // the same 32 bits for setTextColor.
                gameModel.easyDiff -> 0xFF0A7F42
                gameModel.middleDiff.id -> 0xFFEC9A29
                gameModel.hardDiff.id -> 0xFFF63E1E
                -3 -> 0xFF238AAF
                else -> throw IllegalArgumentException("GameModel. Unknown difficultId ${gameData.difficult}")
            }.toInt()
        )

        findViewById<TextView>(R.id.gameName).apply {
            setText(game.title)
        }

        findViewById<ViewPager2>(R.id.statPager).apply {
            adapter = GameEndPagerAdapter(this@GameEndActivity)
            registerOnPageChangeCallback(GameEndPageChangeListener(this@GameEndActivity))
        }

        (findViewById<ImageView>(R.id.pic2).drawable as Animatable).start()

        // Runs on the main thread in the lifecycle scope, so the pager animation is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) { startPagerAnimation() }

        if (gameData.isUserWin) {
            findViewById<TextView>(R.id.tv1).text = getString(R.string.victory)
        }
        else {
            findViewById<TextView>(R.id.tv1).text = getString(R.string.lose)

            // INVISIBLE hides the confetti but keeps its space in the layout.
            findViewById<RelativeLayout>(R.id.confetti).apply {
                visibility = View.INVISIBLE
            }
        }

        findViewById<Button>(R.id.quitBtn).apply {
            setOnClickListener(ClickListenerAdapter {
                // Returning a flag from this Activity
                setResult(
                    RESULT_CANCELED,
                    Intent().putExtra("GAME_STATE", gameData.isUserWin)
                )

                finish()
            })
        }

        // RESULT_OK with no extras tells the caller to play again, unlike quitBtn, which returns
        // RESULT_CANCELED with GAME_STATE.
        findViewById<Button>(R.id.againBtn).apply {
            setOnClickListener(ClickListenerAdapter {
                setResult(RESULT_OK)

                finish()
            })
        }
    }

    // The pager's page-change listener looks its views up through this.
    fun findViewCached(id: Int): View? = findViewById(id)

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again every time the window regains focus, not only once in
        // onCreate.
        if (hasFocus) ActivityWindowUtils.hideSystemBars(this)
    }
}
