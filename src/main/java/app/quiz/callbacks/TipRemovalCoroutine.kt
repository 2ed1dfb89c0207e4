/*
 * Waits six seconds, then removes the tip popup from islandParent with a default transition
 * animating the change; if the coroutine is cancelled during the wait, the popup stays.
 */
package app.quiz.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.IslandActivity
import kotlinx.coroutines.delay

suspend fun IslandActivity.removeTipAfterDelay(
    tipPopup: View,
) {
    delay(6000L)

    TransitionManager.beginDelayedTransition(
        findViewById<ConstraintLayout>(R.id.islandParent),
        null)

    findViewById<ConstraintLayout>(R.id.islandParent).run {
        removeView(tipPopup)
    }
}
