package app.quiz.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager as TransitionHelper
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.IslandActivity
import kotlinx.coroutines.delay

suspend fun IslandActivity.TipRemovalCoroutine(
    tipPopup: View,
) {
    // The tip stays on screen for six seconds.
    delay(6000L)

    // The transition must start before removeView so the removal is animated.
    TransitionHelper.beginDelayedTransition(
        findViewById<ConstraintLayout>(R.id.islandParent),
        null)

    findViewById<ConstraintLayout>(R.id.islandParent).run {
        removeView(tipPopup)
    }
}
