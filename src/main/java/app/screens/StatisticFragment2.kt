/*
 * Shows the statistics page of a finished game and adds short animated signs to it. The page is
 * filled when the shared StatsViewModel's statsData emits, and the helpers here turn stored
 * results into round titles, time labels and trend arrows. checkRecord and showComboView each pin
 * a sign to an anchor view through a ConstraintSet, fade it in, and remove it after a delay. Their
 * coroutine jobs and the cache of found views belong to the current view and are cleared in
 * onDestroyView.
 */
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
         * Zero stands for no arrow; setCompoundDrawablesRelativeWithIntrinsicBounds, which
         * bindTimeView calls with its icon, treats 0 as no drawable.
         */
        private const val DEFAULT_STATE = 0
    }

    /**
     * Holds the job started by the latest checkRecord call, so onDestroyView can cancel it.
     */
    @JvmField
    var checkJob: Job? = null
    private var comboJob : Job? = null
    /**
     * Maps view ids to views found in the current layout; only non-null results are stored, so an
     * id that is not found is searched again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Resolved on first access, so it needs the fragment attached to its resources.
     */
    private val elementNames by lazy { resources.getStringArray(R.array.element_name) }
    private val statsViewModel: StatsViewModel by activityViewModels()

    override fun onDestroyView() {
        // lifecycleScope follows the fragment rather than its view, so the animation jobs are
        // cancelled here to stop them touching a destroyed layout.
        checkJob?.cancel()
        comboJob?.cancel()
        super.onDestroyView()
        // Cleared so the next view's lookups do not return views of the old hierarchy.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page is drawn by DispatchingListener's default branch from the game stored in
        // stats.realm.
        getStatisticViewModel().statsData.observe(viewLifecycleOwner, DispatchingListener(this, 0))
    }

    /**
     * Returns the cached view, or looks it up in the current view and caches it; returns null
     * before onViewCreated or after the view is gone.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Chooses the trend arrow by comparing the two attempt values: 7 against 5 gives the up arrow,
     * 5 against 7 the down arrow, equal values give no arrow. A null or negative currentAttempt, a
     * null thisAttempt, or a time under 5000 without a bonus also give no arrow.
     */
    fun arrowIconFor(statistic: GameResultEntity, thisAttempt: Int?, currentAttempt: Int?): Int {
        currentAttempt ?: return DEFAULT_STATE
        thisAttempt ?: return DEFAULT_STATE
        if (currentAttempt < 0) return DEFAULT_STATE
        if (statistic.time < 5000 && !statistic.hasBonus()) return DEFAULT_STATE
        return when {
            thisAttempt > currentAttempt -> R.drawable.ic_arrow_up
            thisAttempt < currentAttempt -> R.drawable.ic_arrow_down
            thisAttempt == currentAttempt -> DEFAULT_STATE
            else -> DEFAULT_STATE
        }
    }

    fun formatRoundTitle(records: RealmList<AnswerStat>, time: Int, mode: Int): String {
        // Takes the first answer whose time equals the given time; the !! throws if no answer
        // matches.
        val timeRecord = records.where().equalTo("time", time).findFirst()!!
        val elementIndex = timeRecord.elementNumber

        // Mode 10 names an element group and mode 11 a numbered round; in other modes
        // elementNumber counts from 1, so element 1 reads elementNames[0].
        return when (mode) {
            10 -> ElementGroups[elementIndex]
            11 -> getString(R.string.restore_order_round) + " $elementIndex"
            else -> elementNames[elementIndex - 1]
        }
    }

    // Показывает подпись с наградой под быстрым ответом и затем убирает её
    fun checkRecord(textSign: View) {
        // After one second, the sign is pinned centred under fastAnswer and shifted 8 dp down,
        // then removed two seconds later.
        checkJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(1000L)
            val constraints = ConstraintSet()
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
            // The transition must begin before applyTo so the constraint change is animated;
            // targeting only the sign keeps other views from animating.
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
        // The reward is added to the balance at once, before the sign is shown.
        Singletons.getRepository().balance += reward
        // The root view is passed only to build layout params; the sign is added to statFragment2
        // below.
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
        // ConstraintSet addresses views by id, so the inflated sign needs a unique one; it stays
        // invisible until the constraints are applied.
        comboSign.id = View.generateViewId()
        comboSign.visibility = View.INVISIBLE
        (findCachedView(R.id.statFragment2) as ConstraintLayout).addView(comboSign)
        // Анимация
        comboJob = lifecycleScope.launch(Dispatchers.Main) {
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
            // The bottom of the sign sits 80 dp above the top of b3; at a density of 2.0 that is a
            // 160 px margin, truncated to an int.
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

    /**
     * activityViewModels scopes the model to the host activity, so fragments of that activity
     * share one instance.
     */
    fun getStatisticViewModel() : StatsViewModel {
        return statsViewModel
    }
    /**
     * Writes the message to the debug log behind a "STAT " prefix.
     */
    fun logStat(message: String, arg: Any?) {
        logDebug("STAT $message")
    }

    /**
     * Shows a time in milliseconds as seconds with two decimals and the first letter of
     * statistic_popup_seconds, so 1500 becomes 1.50 followed by that letter; null shows "----".
     * The icon is set as the start drawable.
     */
    fun bindTimeView(textView: AppCompatTextView, time: Int?, icon: Int) {
        val readable = time?.let {
            val seconds = time / 1000.0
            "%.2f %s".format(seconds, getString(R.string.statistic_popup_seconds)[0])
        } ?: "----"
        textView.text = readable
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

}
