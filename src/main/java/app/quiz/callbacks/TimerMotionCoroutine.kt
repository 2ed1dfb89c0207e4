/*
 * Waits 100 milliseconds, then plays the timer MotionLayout's transition through to its end state.
 */
package app.quiz.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.TestingActivity
import kotlinx.coroutines.delay

suspend fun TestingActivity.animateTimerMotion() {
    delay(100)
    findViewById<MotionLayout>(R.id.timerMotion).run {
        transitionToEnd()
    }
}
