/*
 * Briefly tints the answerOverlay view with one of two colors, picked by whether the answer was
 * right, then clears its background after 100 ms.
 */
package app.quiz.callbacks

import android.graphics.Color
import android.view.View
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.YesNoActivity
import kotlinx.coroutines.delay

suspend fun YesNoActivity.flashAnswerOverlay(
    isRight: Boolean
) {
    val answerOverlay = findViewById<View>(R.id.answerOverLay)

    answerOverlay.apply {
        if (isRight) setBackgroundColor(Color.parseColor("#3b81c784"))
        else setBackgroundColor(Color.parseColor("#3be57373"))
    }

    delay(100L)

    answerOverlay.apply {
        setBackgroundResource(0)
    }
}
