package app.screens

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.logging.DebugLog.log as logDebug
import app.provider.Singletons
import app.quiz.callbacks.StatsViewModel
import app.quiz.elements.ElementGroups
import app.billing.DispatchingListener
import app.entities.GameResultEntity
import app.stats.AnswerStat
import august.mendeleev.quiz.R
import io.realm.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Фрагмент со статистикой результатов
class StatisticFragment2 : Fragment(R.layout.fragment_statistic_2) {

    companion object {
        /**
         * Passed as a drawable id, and 0 tells the TextView to show no icon.
         */
        private const val DEFAULT_STATE = 0
    }

    @JvmField
    var checkJob: Job? = null
    private var comboJob : Job? = null
    /**
     * Only views that were found are cached, so a missing id is looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private val elementNames by lazy { resources.getStringArray(R.array.element_name) }
    private val statsViewModel: StatsViewModel by activityViewModels()

    override fun onDestroyView() {
        // These jobs run in the fragment's scope, which outlives the view, so they are stopped
        // before the layout goes away.
        checkJob?.cancel()
        comboJob?.cancel()
        super.onDestroyView()
        // Cleared with the view so a recreated layout never gets views from the old hierarchy.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page is drawn by DispatchingListener's default branch from the game stored in
        // stats.realm.
        getStatisticViewModel().statsData.observe(viewLifecycleOwner, DispatchingListener(this, 0))
        /* The observer of another version of this page, kept as it was: it reads a stats object
           (quizTimes, betAnswer, firstAttempts, timeRecords, ...) that this version never builds.
        getStatisticViewModel().statsData.observe(viewLifecycleOwner) { data ->
            logStat("fetch", data)
            // Быстрый ответ
            val ind = data.quizTimes.indexOfFirst { it.time == data.betAnswer?.time }
            bindTimeView(
                findCachedView(R.id.fastAnswer) as AppCompatTextView,
                data.betAnswer?.time,
                arrowIconFor(data.betAnswer ?: return@observe, data.prevBet, data.prevBetTime)
            )
            // Остальные
            data.quizTimes.take(2).forEachIndexed { index, time ->
                val attemptContainer =
                    findCachedView(if (index == 0) R.id.firstAttempt else R.id.secondAttempt)
                attemptContainer?.isVisible = true
                attemptContainer?.findViewById<TextView>(R.id.attemptItem)?.text =
                    formatRoundTitle(data.timeRecords, time.number, time.quizMode)
                val textView = attemptContainer?.findViewById<AppCompatTextView>(R.id.userItem)
                bindTimeView(
                    textView ?: return@forEachIndexed,
                    time.time,
                    arrowIconFor(time, ind, ind)
                )
            }

            // The empty placeholders are only hidden here and are never shown again by this
            // observer.
            if (data.betTimes.isNotEmpty()) {
                findCachedView(R.id.emptyAttemptTitle)?.isVisible = false
                findCachedView(R.id.emptyAttemptList)?.isVisible = false
            }

            // Index 0 is read directly, unlike 1 and 2, so firstAttempts must hold at least one
            // entry here.
            data.firstAttempts[0]?.let {
                findCachedView(R.id.attemptOne)?.isVisible = true
                findCachedView(R.id.attemptOneTitle)?.isVisible = false
                (findCachedView(R.id.attemptItemOne) as AppCompatTextView).text =
                    formatRoundTitle(data.timeRecords, it.number, it.quizMode)
                bindTimeView(
                    (findCachedView(R.id.userTimeOne) as AppCompatTextView),
                    it.time,
                    0
                )
            }
            data.firstAttempts.getOrNull(1)?.let {
                findCachedView(R.id.attemptTwo)?.isVisible = true
                findCachedView(R.id.attemptTwoTitle)?.isVisible = false
                (findCachedView(R.id.attemptItemTwo) as AppCompatTextView).text =
                    formatRoundTitle(data.timeRecords, it.number, it.quizMode)
                bindTimeView(
                    (findCachedView(R.id.userTimeTwo) as AppCompatTextView),
                    it.time,
                    0
                )
            }
            data.firstAttempts.getOrNull(2)?.let {
                findCachedView(R.id.attemptThree)?.isVisible = true
                findCachedView(R.id.attemptThreeTitle)?.isVisible = false
                (findCachedView(R.id.attemptItemThree) as AppCompatTextView).text =
                    formatRoundTitle(data.timeRecords, it.number, it.quizMode)
                bindTimeView(
                    (findCachedView(R.id.userTimeThree) as AppCompatTextView),
                    it.time,
                    0
                )
            }

            // Without betTime, the rows above are still bound but no reward is granted or shown.
            if (data.betTime == null) return@observe
            when (data.state) {
                StatsViewModel.REWARD_COMBO -> {
                    val reward =
                        if (data.betAnswer?.time!! < 5000) 10 * data.quizTimes.size else 0
                    showComboView(data.quizTimes.size, reward)
                }
                StatsViewModel.REWARD_FAST -> {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // Runs on IO in the fragment's scope. Every later await returns the same
                        // value, so calculateReward runs once per launch.
                        val reward = lifecycleScope.async(Dispatchers.IO) {
                            Singletons.repository.calculateReward(
                                100, true, 0, data.ratio
                            )
                        }
                        // The root is passed only for layout params. The view is attached to
                        // statFragment2 later.
                        val textSign = layoutInflater.inflate(
                            R.layout.include_reward_text,
                            view as ViewGroup,
                            false
                        )
                        val rewardTv = textSign.findViewById<TextView>(R.id.reward)
                        val spanned = HtmlCompat.fromHtml(
                            "+${reward.await()}<font color='#EC9A29'>A</font>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        rewardTv.text = spanned
                        textSign.id = View.generateViewId()
                        // The set below needs a unique id to target this view. It stays INVISIBLE
                        // until the set makes it visible under a transition.
                        textSign.visibility = View.INVISIBLE
                        (findCachedView(R.id.statFragment2) as ConstraintLayout).addView(
                            textSign
                        )
                        checkRecord(textSign)
                        val wallet = reward.await()
                        // The label text is parsed back into the count-up target. With a reward of
                        // 25 the text is "+25A", which becomes "25A" after the plus sign and then
                        // 25 once the last character is dropped.
                        val animationWallet =
                            rewardTv.text.toString().substringAfter("+").dropLast(1).toInt()
                        val animationRate = (wallet.toDouble() / animationWallet).toInt()
                        val rate = if (animationRate < 0) -1 else animationRate
                        // Counts from 0 through the target, one frame every 50 ms. A reward of 25
                        // gives 26 frames, about 1.3 s. A negative target runs no frames.
                        repeat(animationWallet + 1) {
                            rewardTv.text = (if (rate < 0) "-" else "+") + "$it" + "A"
                            delay(50L)
                        }
                        // This credit runs only after the count-up finishes. If
                        // viewLifecycleOwner's scope is cancelled during the animation, the
                        // balance is not increased.
                        Singletons.repository.balance += reward.await()
                    }

                }
                StatsViewModel.REWARD_SAME_RECORDS -> {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val reward = lifecycleScope.async(Dispatchers.IO) {
                            Singletons.repository.calculateReward(
                                100, false, 0, data.ratio
                            )
                        }
                        val textSign = layoutInflater.inflate(
                            R.layout.include_reward_text,
                            view as ViewGroup,
                            false
                        )
                        val rewardTv = textSign.findViewById<TextView>(R.id.reward)
                        rewardTv.text = "+${reward.await()}A"
                        textSign.id = View.generateViewId()
                        textSign.visibility = View.INVISIBLE
                        (findCachedView(R.id.statFragment2) as ConstraintLayout).addView(
                            textSign
                        )
                        checkRecord(textSign)
                        Singletons.repository.balance += reward.await()
                    }
                }
                else -> {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val reward = lifecycleScope.async(Dispatchers.IO) {
                            Singletons.repository.calculateReward(
                                data.betTime, true, data.betRound, data.ratio
                            )
                        }
                        val textSign = layoutInflater.inflate(
                            R.layout.include_reward_text,
                            view as ViewGroup,
                            false
                        )
                        val rewardTv = textSign.findViewById<TextView>(R.id.reward)
                        rewardTv.text = "+${reward.await()}A"
                        textSign.id = View.generateViewId()
                        textSign.visibility = View.INVISIBLE
                        (findCachedView(R.id.statFragment2) as ConstraintLayout).addView(
                            textSign
                        )
                        checkRecord(textSign)
                        Singletons.repository.balance += reward.await()
                    }
                }
            }
        }
        */
    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun arrowIconFor(statistic: GameResultEntity, thisAttempt: Int?, currentAttempt: Int?): Int {
        currentAttempt ?: return DEFAULT_STATE
        thisAttempt ?: return DEFAULT_STATE
        if (currentAttempt < 0) return DEFAULT_STATE
        // Fast answers under 5000 ms without a bonus never get an arrow.
        if (statistic.time < 5000 && !statistic.hasBonus()) return DEFAULT_STATE
        return when {
            thisAttempt > currentAttempt -> R.drawable.ic_arrow_up
            thisAttempt < currentAttempt -> R.drawable.ic_arrow_down
            thisAttempt == currentAttempt -> DEFAULT_STATE
            else -> DEFAULT_STATE
        }
    }

    fun formatRoundTitle(records: RealmList<AnswerStat>, time: Int, mode: Int): String {
        // The !! throws if no record has this time. For modes other than 10 and 11, number is
        // 1-based, so number 1 maps to elementNames[0].
        val timeRecord = records.where().equalTo("time", time).findFirst()!!
        val elementIndex = timeRecord.elementNumber

        return when (mode) {
            10 -> ElementGroups[elementIndex]
            11 -> getString(R.string.restore_order_round) + " $elementIndex"
            else -> elementNames[elementIndex - 1]
        }
    }

    // Показывает подпись с наградой под быстрым ответом и затем убирает её
    fun checkRecord(textSign: View) {
        // The timeline is 1 s hidden, then shown under fastAnswer with an 8 dp offset, then
        // removed 2 s later. This uses the fragment's lifecycleScope, not the view's, so
        // onDestroyView cancels it.
        checkJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(1000L)
            val constraints = ConstraintSet()
            // The clone must come after the view is added, or the set would not contain its id.
            constraints.clone(findCachedView(R.id.statFragment2) as ConstraintLayout)
            constraints.connect(
                textSign.id,
                ConstraintSet.START,
                R.id.fastAnswer,
                ConstraintSet.START
            )
            constraints.connect(
                textSign.id,
                ConstraintSet.END,
                R.id.fastAnswer,
                ConstraintSet.END
            )
            constraints.connect(
                textSign.id,
                ConstraintSet.TOP,
                R.id.fastAnswer,
                ConstraintSet.BOTTOM
            )
            constraints.setTranslationY(
                textSign.id,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8F,
                    Resources.getSystem().displayMetrics
                )
            )
            constraints.setVisibility(textSign.id, View.VISIBLE)
            val showTransition = AutoTransition()
            showTransition.addTarget(textSign)
            TransitionManager.beginDelayedTransition(
                findCachedView(R.id.statFragment2) as ConstraintLayout,
                showTransition
            )
            constraints.applyTo(findCachedView(R.id.statFragment2) as ConstraintLayout)
            delay(2000L)
            val transition = AutoTransition()
            transition.addTarget(textSign)
            TransitionManager.beginDelayedTransition(
                findCachedView(R.id.statFragment2) as ConstraintLayout,
                transition
            )
            (findCachedView(R.id.statFragment2) as ConstraintLayout).removeView(
                textSign
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun showComboView(comboBet: Int, reward: Int) {
        // The combo reward is credited immediately, before any animation, even when it is 0.
        Singletons.getRepository().balance += reward
        val comboSign = layoutInflater.inflate(
            R.layout.include_combo_tip,
            requireView() as ViewGroup,
            false
        )
        val rewardTv = comboSign.findViewById<TextView>(R.id.reward)
        val spanned = HtmlCompat.fromHtml(
            "+${reward}<font color='#EC9A29'>A</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        rewardTv.text = spanned

        val comboTv = comboSign.findViewById<TextView>(R.id.comboTv)
        comboTv.text = getString(R.string.combo, comboBet)
        comboSign.id = View.generateViewId()
        comboSign.visibility = View.INVISIBLE
        (findCachedView(R.id.statFragment2) as ConstraintLayout).addView(comboSign)
        // Анимация
        comboJob = lifecycleScope.launch(Dispatchers.Main) {
            // The timeline is 1.5 s hidden, then shown centred on b3 with its bottom 80 dp above
            // b3's top, then removed after 3 s.
            delay(1500L)
            val constraints = ConstraintSet()
            constraints.clone(findCachedView(R.id.statFragment2) as ConstraintLayout)
            constraints.connect(
                comboSign.id,
                ConstraintSet.START,
                R.id.b3,
                ConstraintSet.START
            )
            constraints.connect(
                comboSign.id,
                ConstraintSet.END,
                R.id.b3,
                ConstraintSet.END
            )
            constraints.connect(
                comboSign.id,
                ConstraintSet.BOTTOM,
                R.id.b3,
                ConstraintSet.TOP,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    80F,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            constraints.setTranslationY(
                comboSign.id,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8F,
                    Resources.getSystem().displayMetrics
                )
            )
            constraints.setVisibility(comboSign.id, View.VISIBLE)
            val showTransition = AutoTransition()
            showTransition.addTarget(comboSign)
            TransitionManager.beginDelayedTransition(
                findCachedView(R.id.statFragment2) as ConstraintLayout,
                showTransition
            )
            constraints.applyTo(findCachedView(R.id.statFragment2) as ConstraintLayout)
            delay(3000L)
            val transition = AutoTransition()
            transition.addTarget(comboSign)
            TransitionManager.beginDelayedTransition(
                findCachedView(R.id.statFragment2) as ConstraintLayout,
                transition
            )
            (findCachedView(R.id.statFragment2) as ConstraintLayout).removeView(
                comboSign
            )

        }

    }

    fun getStatisticViewModel() : StatsViewModel {
        return statsViewModel
    }
    fun logStat(message: String, arg: Any?) {
        logDebug("STAT $message")
    }

    fun bindTimeView(textView: AppCompatTextView, time: Int?, icon: Int) {
        val readable = time?.let {
            // Milliseconds are shown as seconds with two decimals plus the first character of the
            // unit string. For example, 4321 becomes "4.32" followed by that character. The
            // decimal separator follows the default locale.
            val seconds = time / 1000.0
            "%.2f %s".format(seconds, getString(R.string.statistic_popup_seconds)[0])
        } ?: "----"
        textView.text = readable
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

}
